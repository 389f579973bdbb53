/*
 * Request body whose single "details" key wraps a SubscriptionDetails.
 */
package app.payment.model.detail;

import com.google.gson.annotations.SerializedName;

public class PurchaseOrderRequest {

  @SerializedName("details")
  private SubscriptionDetails details;

  public PurchaseOrderRequest() {
  }

  public SubscriptionDetails getDetails() {
    return details;
  }

  public void setDetails(SubscriptionDetails details) {
    this.details = details;
  }

  @Override
  public String toString() {
    // SubscriptionDetails defines no toString, so details prints as its class name and hash, or as
    // null.
    return "PurchaseOrderRequestModel{" + "details = '" + details + '\'' + '}';
  }
}
