/*
 * Gson model for payment details nested in PaymentDetails.extras. All four values are held as
 * strings with no parsing.
 */
package billing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentInfo {
    @SerializedName("PaymentGateway")
    @Expose
    public String paymentGateway;
    /**
     * Gson reads either " PaymentMethod" (with a leading space) or "PaymentMethod", but writes
     * only the first, leading space included. paymentDetails below works the same way, while
     * PaymentGateway has no alternate name.
     */
    @SerializedName(value = " PaymentMethod", alternate = {"PaymentMethod"})
    @Expose
    public String paymentMethod;
    @SerializedName(value = " PaymentDetails", alternate = {"PaymentDetails"})
    @Expose
    public String paymentDetails;
    @SerializedName("mode")
    @Expose
    public String mode;

    public String getMode() {
        return this.mode;
    }

    public String getPaymentDetails() {
        return this.paymentDetails;
    }

    public String getPaymentGateway() {
        return this.paymentGateway;
    }

    public String getPaymentMethod() {
        return this.paymentMethod;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPaymentDetails(String paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setPaymentGateway(String paymentGateway) {
        this.paymentGateway = paymentGateway;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
}
