/*
 * Gson model for a Transaction's price: amount and totalAmount as floats, plus the currency,
 * currencySign and offerCode strings.
 */
package billing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Price {
    @SerializedName("amount")
    @Expose
    public float amount;
    @SerializedName("currency")
    @Expose
    public String currency;
    @SerializedName("currencySign")
    @Expose
    public String currencySign;
    @SerializedName("totalAmount")
    @Expose
    public float totalAmount;
    @SerializedName("offerCode")
    @Expose
    public String offerCode;

    public float getAmount() {
        return this.amount;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getCurrencySign() {
        return this.currencySign;
    }

    public String getOfferCode() {
        return this.offerCode;
    }

    public float getTotalAmount() {
        return this.totalAmount;
    }

    /**
     * Takes an int and widens it to float, so setAmount(199) stores 199.0f. A fractional amount
     * cannot be set through this setter, while totalAmount has a float setter.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }
}
