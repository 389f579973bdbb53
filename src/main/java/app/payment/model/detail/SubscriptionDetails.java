/*
 * Gson model of a subscription order: identifiers, type, SKU and source strings, nested payment,
 * device and platform objects, and status and date strings. Every field carries @Expose, so it is
 * written even by a Gson instance that serializes only exposed fields.
 */
package app.payment.model.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubscriptionDetails {

  @Expose
  @SerializedName("subscriptionId")
  private String subscriptionId;

  @Expose
  @SerializedName("type")
  private String type;

  /**
   * The JSON key is upper-case "SKU", as in TransactionDetails, so renaming the field is harmless
   * but changing the annotation changes the payload.
   */
  @Expose
  @SerializedName("SKU")
  private String sku;

  @Expose
  @SerializedName("source")
  private String source;


  /**
   * Here paymentDetails is a PaymentDetails; the same JSON key holds a PaymentAmount in
   * TransactionDetails and a PaymentGateway in PurchaseOrder, so each enclosing type decides its
   * shape.
   */
  @Expose
  @SerializedName("paymentDetails")
  private PaymentDetails paymentDetails;

  @Expose
  @SerializedName("device")
  private DeviceInfo device;

  @Expose
  @SerializedName("platform")
  private PlatformInfo platform;

  @Expose
  @SerializedName("status")
  private String status;

  /**
   * Dates are held as raw strings and never parsed here, so whatever format the other side uses
   * passes through unchanged.
   */
  @Expose
  @SerializedName("updatedDate")
  private String updatedDate;
  
  @Expose
  @SerializedName("createdDate")
  private String createdDate;

  public SubscriptionDetails() {
  }

  public String getCreatedDate() {
    return createdDate;
  }

  public DeviceInfo getDevice() {
    return device;
  }

  public PaymentDetails getPaymentDetails() {
    return paymentDetails;
  }

  public PlatformInfo getPlatform() {
    return platform;
  }

  public String getSku() {
    return sku;
  }

  public String getSource() {
    return source;
  }

  public String getStatus() {
    return status;
  }

  public String getSubscriptionId() {
    return subscriptionId;
  }

  public String getType() {
    return type;
  }

  public String getUpdatedDate() {
    return updatedDate;
  }

  public void setCreatedDate(String createdDate) {
    this.createdDate = createdDate;
  }

  public void setDevice(DeviceInfo device) {
    this.device = device;
  }

  public void setPaymentDetails(PaymentDetails paymentDetails) {
    this.paymentDetails = paymentDetails;
  }

  public void setPlatform(PlatformInfo platform) {
    this.platform = platform;
  }

  public void setSku(String sku) {
    this.sku = sku;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public void setSubscriptionId(String subscriptionId) {
    this.subscriptionId = subscriptionId;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUpdatedDate(String updatedDate) {
    this.updatedDate = updatedDate;
  }
}
