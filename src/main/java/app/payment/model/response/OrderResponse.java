/*
 * Gson envelope whose singular "result" key holds a PurchaseOrder, unlike ResultWrapper, which
 * reads the plural "results".
 */
package app.payment.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderResponse {

  @Expose
  @SerializedName("result")
  private PurchaseOrder result;

  public PurchaseOrder getResult() {
    return result;
  }

  public void setResult(PurchaseOrder result) {
    this.result = result;
  }

}
