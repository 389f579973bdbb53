/*
 * Wraps one integer billing code; getCode returns the value last stored by a constructor or
 * setCode.
 */
package app.payment.model;

import com.android.billingclient.api.Purchase;

public class BillingCode {
  private int code;

  public BillingCode(int code, Purchase purchase) {
    this.code = code;
  }

  public BillingCode(int code) {
    this.code = code;
  }

  public int getCode() {
    return code;
  }

  public void setCode(int code) {
    this.code = code;
  }
}
