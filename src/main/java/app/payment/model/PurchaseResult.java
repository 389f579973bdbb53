/*
 * Pairs a billing response code with the Play Billing Purchase it concerns, so both travel
 * together as one value; both stay mutable after construction.
 */
package app.payment.model;

import com.android.billingclient.api.Purchase;

public class PurchaseResult {
  private int responseCode;
  private Purchase purchase;

  public PurchaseResult(int responseCode, Purchase purchase) {
    this.responseCode = responseCode;
    this.purchase = purchase;
  }

  public int getResponseCode() {
    return responseCode;
  }

  public Purchase getPurchase() {
    return purchase;
  }

  public void setResponseCode(int responseCode) {
    this.responseCode = responseCode;
  }

  public void setPurchase(Purchase purchase) {
    this.purchase = purchase;
  }
}
