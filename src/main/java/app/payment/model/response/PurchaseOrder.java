/*
 * Parcelable Gson model of a created order: order id, user id, the gateway under "paymentDetails"
 * and the TransactionDetails under "details". Gson fills every field from JSON, while the Parcel
 * form carries only the two id strings.
 */
package app.payment.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseOrder implements Parcelable {
  /**
   * Typed PaymentGateway, so this JSON key holds only a gateway name here.
   */
  @Expose
  @SerializedName("paymentDetails")
  private PaymentGateway paymentDetails;
  @Expose
  @SerializedName("orderId")
  private String orderId;
  @Expose
  @SerializedName("details")
  private TransactionDetails details;
  @Expose
  @SerializedName("userId")
  private String userId;

  /**
   * Reads orderId then userId, the exact order writeToParcel writes them; swapping either side
   * swaps the ids.
   */
  public PurchaseOrder(Parcel in) {
    orderId = in.readString();
    userId = in.readString();
  }

  public TransactionDetails getDetails() {
    return details;
  }

  public String getOrderId() {
    return orderId;
  }

  public PaymentGateway getPaymentDetails() {
    return paymentDetails;
  }

  @Override public int describeContents() {
    return 0;
  }

  public String getUserId() {
    return userId;
  }

  public void setDetails(TransactionDetails details) {
    this.details = details;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setPaymentDetails(PaymentGateway paymentDetails) {
    this.paymentDetails = paymentDetails;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * Only orderId and userId are written; a field added here must also be read in the Parcel
   * constructor at the same position.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(orderId);
    dest.writeString(userId);
  }

  public static final Creator<PurchaseOrder> CREATOR = new Creator<PurchaseOrder>() {
    @Override public PurchaseOrder createFromParcel(Parcel in) {
      return new PurchaseOrder(in);
    }

    @Override public PurchaseOrder[] newArray(int size) {
      return new PurchaseOrder[size];
    }
  };
}
