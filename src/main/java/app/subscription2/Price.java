/*
 * Gson model for a price: an amount, a country id, a currency string, a currency sign and an
 * optional original amount.
 */
package app.subscription2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Price {
    /**
     * Primitive double, so a missing amount reads as 0.0 and cannot be told apart from a real
     * zero.
     */
    @SerializedName("amount")
    @Expose
    public double amount;
    @SerializedName("countryId")
    @Expose
    public int countryId;
    @SerializedName("currency")
    @Expose
    public String currency;
    @SerializedName("currencySign")
    @Expose
    public String currencySign;
    @SerializedName("originalAmount")
    public Double originalAmount;

    public double getAmount() {
        return amount;
    }

    public int getCountryId() {
        return countryId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrencySign() {
        return currencySign;
    }

    public Double getOriginalAmount() {
        return originalAmount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrencySign(String currencySign) {
        this.currencySign = currencySign;
    }

    public void setOriginalAmount(Double originalAmount) {
        this.originalAmount = originalAmount;
    }

    @Override
    public String toString() {
        return "Price{" +
                "amount=" + amount +
                ", countryId=" + countryId +
                ", currency='" + currency + '\'' +
                ", currencySign='" + currencySign + '\'' +
                '}';
    }
}
