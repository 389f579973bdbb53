/*
 * Gson model for how a Transaction was paid: a method string, nested PaymentInfo extras and a
 * receipt code.
 */
package billing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetails {
    @SerializedName("method")
    @Expose
    public String method;
    @SerializedName("extras")
    @Expose
    public PaymentInfo extras;
    /**
     * The JSON key is spelled recieptCode while the field is receiptCode. The key must match what
     * the server sends; if it is changed, the field stays null on read.
     */
    @SerializedName("recieptCode")
    @Expose
    public String receiptCode;

    public PaymentInfo getExtras() {
        return this.extras;
    }

    public String getMethod() {
        return this.method;
    }

    public String getReceiptCode() {
        return this.receiptCode;
    }

    public void setExtras(PaymentInfo paymentInfo) {
        this.extras = paymentInfo;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setReceiptCode(String receiptCode) {
        this.receiptCode = receiptCode;
    }
}
