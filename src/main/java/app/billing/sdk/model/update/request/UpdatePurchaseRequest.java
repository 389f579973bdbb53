/*
 * Body of the updateOrder PUT: a single PurchaseDetails serialized under the key details.
 */
package app.billing.sdk.model.update.request;

import com.google.gson.annotations.SerializedName;

public class UpdatePurchaseRequest {

    @SerializedName("details")
    public PurchaseDetails details;

    public PurchaseDetails getDetails() {
        return details;
    }

    public void setDetails(PurchaseDetails details) {
        this.details = details;
    }

    /**
     * PurchaseDetails does not override toString, so details prints as its class name and hash
     * code.
     */
    @Override
    public String toString() {
        return "UpdatePurchaseRequestModel{" +
                "details = '" + details + '\'' +
                '}';
    }

}
