/*
 * Holds the purchase fields sent inside UpdatePurchaseRequest.details when updateOrder PUTs an
 * order. Gson maps each field to the JSON key in its @SerializedName, which here equals the field
 * name. Under Gson's default settings, null fields are left out of the output. The setters store
 * values without any checks.
 */
package app.billing.sdk.model.update.request;

import com.google.gson.annotations.SerializedName;

import app.payment.model.detail.DeviceInfo;
import app.payment.model.detail.PlatformInfo;

public class PurchaseDetails {
    @SerializedName("subscriptionId")
    public String subscriptionId;
    @SerializedName("type")
    public String type;
    @SerializedName("status")
    public String status;
    @SerializedName("receiptId")
    public String receiptId;
    @SerializedName("packageName")
    public String packageName;
    /**
     * device and platform are written as nested JSON objects using the mappings of their own
     * classes.
     */
    @SerializedName("device")
    public DeviceInfo device;
    @SerializedName("platform")
    public PlatformInfo platform;
    /**
     * Set like any other string field; nothing here ties it to the other fields or requires it.
     */
    @SerializedName("amazonUserId")
    public String amazonUserId;

    /**
     * Explicit no-argument constructor, which Gson uses when it builds instances from JSON.
     */
    public PurchaseDetails() {
    }

    public String getAmazonUserId() {
        return this.amazonUserId;
    }

    public DeviceInfo getDevice() {
        return this.device;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public PlatformInfo getPlatform() {
        return this.platform;
    }

    public String getReceiptId() {
        return this.receiptId;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSubscriptionId() {
        return this.subscriptionId;
    }

    public String getType() {
        return this.type;
    }

    public void setAmazonUserId(String amazonUserId) {
        this.amazonUserId = amazonUserId;
    }

    public void setDevice(DeviceInfo deviceInfo) {
        this.device = deviceInfo;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlatform(PlatformInfo platformInfo) {
        this.platform = platformInfo;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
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
}
