/*
 * Holds the reply to a purchase transaction call as Gson reads it: the transaction id, a status
 * string and an ApiError. Any key absent from the JSON leaves its field null, so each value needs
 * a null check before use.
 */
package app.billing;

import com.google.gson.annotations.SerializedName;

import app.payment.model.ApiError;

public class PurchaseTrxResponse {

    @SerializedName("error")
    public ApiError error;

    @SerializedName("purchaseTrxId")
    public String purchaseTrxId;
    @SerializedName("status")
    public String status;

    public ApiError getError() {
        return this.error;
    }

    public String getPurchaseTrxId() {
        return this.purchaseTrxId;
    }

    public String getStatus() {
        return this.status;
    }

    public void setError(ApiError apiError) {
        this.error = apiError;
    }

    public void setPurchaseTrxId(String purchaseTrxId) {
        this.purchaseTrxId = purchaseTrxId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
