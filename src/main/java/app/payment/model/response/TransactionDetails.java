/*
 * Gson model of the transaction inside a purchase order: identifiers, SKU, source and status
 * strings, payment gateway data, nested device, platform and amount objects, raw date strings and
 * a map of custom post parameters. Only customPostParams and paymentDetails carry @Expose, so a
 * Gson instance that reads only exposed fields fills those two and leaves the rest at null or
 * false. paymentDetails has no setter and is filled only by Gson.
 */
package app.payment.model.response;

import app.payment.model.detail.DeviceInfo;
import app.payment.model.detail.PlatformInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class TransactionDetails {

  /**
   * Every value is typed as String, so the map holds flat key-value strings with no nested
   * objects.
   */
  @Expose
  @SerializedName("customPostParams")
  private Map<String, String> customPostParams;

  @SerializedName("subscriptionType")
  private String subscriptionType;

  @SerializedName("subscriptionId")
  private String subscriptionId;
  @SerializedName("type")
  private String type;
  /**
   * Upper-case "SKU" key, the same as in SubscriptionDetails.
   */
  @SerializedName("SKU")
  private String sku;
  @SerializedName("source")
  private String source;

  /**
   * Here the key holds a PaymentAmount, while SubscriptionDetails uses the same key for
   * PaymentDetails.
   */
  @Expose
  @SerializedName("paymentDetails")
  private PaymentAmount paymentDetails;

  @SerializedName("device")
  private DeviceInfo device;

  @SerializedName("externalTrxId")
  private String externalTrxId;

  /**
   * These keys use snake_case ("pg_type", "pg_success") unlike the camelCase keys around them, so
   * the annotation, not the field name, must match the payload.
   */
  @SerializedName("pg_type")
  private String pgType;

  /**
   * A missing key leaves pgSuccess false, so false can mean either a failure or no value sent.
   */
  @SerializedName("pg_success")
  private boolean pgSuccess;

  @SerializedName("mode")
  private String mode;

  @SerializedName("platform")
  private PlatformInfo platform;

  @SerializedName("status")
  private String status;

  @SerializedName("paymentGatewayName")
  private String paymentGatewayName;

  @SerializedName("updatedDate")
  private String updatedDate;
  @SerializedName("createdDate")
  private String createdDate;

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

  public void setSubscriptionType(String subscriptionType) {
    this.subscriptionType = subscriptionType;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setUpdatedDate(String updatedDate) {
    this.updatedDate = updatedDate;
  }

  public String getCreatedDate() {
    return createdDate;
  }

  public Map<String, String> getCustomPostParams() {
    return customPostParams;
  }

  public DeviceInfo getDevice() {
    return device;
  }

  public String getExternalTrxId() {
    return externalTrxId;
  }

  public String getMode() {
    return mode;
  }

  public PaymentAmount getPaymentDetails() {
    return paymentDetails;
  }

  public String getPaymentGatewayName() {
    return paymentGatewayName;
  }

  public String getPgType() {
    return pgType;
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

  public String getSubscriptionType() {
    return subscriptionType;
  }

  public String getType() {
    return type;
  }

  public String getUpdatedDate() {
    return updatedDate;
  }


  public boolean isPgSuccess() {
    return pgSuccess;
  }

  public void setCreatedDate(String createdDate) {
    this.createdDate = createdDate;
  }

  public void setCustomPostParams(Map<String, String> customPostParams) {
    this.customPostParams = customPostParams;
  }

  public void setDevice(DeviceInfo device) {
    this.device = device;
  }

  public void setExternalTrxId(String externalTrxId) {
    this.externalTrxId = externalTrxId;
  }

  public void setMode(String mode) {
    this.mode = mode;
  }

  public void setPaymentGatewayName(String paymentGatewayName) {
    this.paymentGatewayName = paymentGatewayName;
  }

  public void setPgSuccess(boolean pgSuccess) {
    this.pgSuccess = pgSuccess;
  }

  public void setPgType(String pgType) {
    this.pgType = pgType;
  }

  public void setPlatform(PlatformInfo platform) {
    this.platform = platform;
  }

  @Override
  public String toString() {
    // Leaves out customPostParams, subscriptionType, paymentDetails, pgType, pgSuccess and mode;
    // device and platform print through Object's toString, as DeviceInfo and PlatformInfo define
    // none, giving class name and hash or null.
    return "TransactionDetails{"
        + "createdDate='"
        + createdDate
        + '\''
        + ", externalTrxId='"
        + externalTrxId
        + '\''
        + ", source='"
        + source
        + '\''
        + ", updatedDate='"
        + updatedDate
        + '\''
        + ", sKU='"
        + sku
        + '\''
        + ", subscriptionId='"
        + subscriptionId
        + '\''
        + ", type='"
        + type
        + '\''
        + ", device="
        + device
        + ", platform="
        + platform
        + ", status='"
        + status
        + '\''
        + ", paymentGatewayName='"
        + paymentGatewayName
        + '\''
        + '}';
  }
}
