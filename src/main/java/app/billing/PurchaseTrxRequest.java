/*
 * Request body carrying one purchase transaction id, which Gson writes under the key
 * purchaseTrxId; the constructor sets the id and the setter can replace it.
 */
package app.billing;

import com.google.gson.annotations.SerializedName;

public class PurchaseTrxRequest {

    @SerializedName("purchaseTrxId")
    public String purchaseTrxId;

    public PurchaseTrxRequest(String purchaseTrxId) {
        this.purchaseTrxId = purchaseTrxId;
    }

    public String getPurchaseTrxId() {
        return this.purchaseTrxId;
    }

    public void setPurchaseTrxId(String purchaseTrxId) {
        this.purchaseTrxId = purchaseTrxId;
    }
}
