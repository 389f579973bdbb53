/*
 * Carries the outcome of one payment step as a mutable holder: a status code, an optional token
 * and extras Bundle, and two flags telling whether the step was cancelled or finished.
 */
package app.payment.model;

import android.os.Bundle;

/**
 * Result of a payment step: status code, token, extras and the cancelled / finished flags.
 */

public class ActionResult {
  private boolean cancelled = false;
  private boolean finished = false;
  /**
   * Stays -1 when the no-argument constructor is used and setStatusCode is never called, so
   * readers see -1 until a code is set.
   */
  private int statusCode = -1;
  private Bundle extras;
  private String token;

  public ActionResult() {
  }

  public ActionResult(int statusCode) {
    this.statusCode = statusCode;
  }

  public String getToken() {
    return token;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public Bundle getExtras() {
    return extras;
  }

  public boolean isFinished() {
    return finished;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setFinished(boolean finished) {
    this.finished = finished;
  }

  public void setCancelled(boolean cancelled) {
    this.cancelled = cancelled;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public void setExtras(Bundle extras) {
    this.extras = extras;
  }
}
