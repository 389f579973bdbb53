/*
 * Holds six billing values and fills them through a nested builder. Callers chain the Builder
 * setters in any order and then call build(), which passes the builder to the BillingDetails
 * constructor. That constructor reads each value back through the Builder's static accessors. The
 * @SerializedName keys equal the field names, so Gson reads and writes the same six keys.
 */
package app.billing;

import com.google.gson.annotations.SerializedName;

public class BillingDetails {
    @SerializedName("billingAmount")
    public String billingAmount;
    @SerializedName("billingCurrency")
    public String billingCurrency;
    @SerializedName("billingCycle")
    public String billingCycle;
    @SerializedName("billingInterval")
    public int billingInterval;
    @SerializedName("paymentStartDate")
    public String paymentStartDate;
    @SerializedName("paymentEndDate")
    public String paymentEndDate;

    /**
     * Copies the builder's values as they are at this moment. Later setter calls on the same
     * builder change neither this object nor any object built earlier, but a new build() sees
     * them. A value that was never set arrives as null, or as 0 for billingInterval.
     */
    public BillingDetails(Builder builder) {
        this.billingAmount = Builder.getBillingAmount(builder);
        this.billingCurrency = Builder.getBillingCurrency(builder);
        this.billingCycle = Builder.getBillingCycle(builder);
        this.billingInterval = Builder.getBillingInterval(builder);
        this.paymentStartDate = Builder.getPaymentStartDate(builder);
        this.paymentEndDate = Builder.getPaymentEndDate(builder);
    }

    /**
     * Every setter returns this. For example, setBillingAmount("10").setBillingInterval(1).build()
     * yields one object with those two values and null in the four string fields left unset.
     */
    public static class Builder {
        public String billingAmount;
        public String billingCurrency;
        public String billingCycle;
        public int billingInterval;
        public String paymentStartDate;
        public String paymentEndDate;

        public Builder() {

        }

        /**
         * These static accessors take the builder as an argument rather than acting on this, and
         * the outer constructor calls all six of them.
         */
        public static String getBillingAmount(Builder builder) {
            return builder.billingAmount;
        }

        public static String getBillingCurrency(Builder builder) {
            return builder.billingCurrency;
        }

        public static String getBillingCycle(Builder builder) {
            return builder.billingCycle;
        }

        public static int getBillingInterval(Builder builder) {
            return builder.billingInterval;
        }

        public static String getPaymentStartDate(Builder builder) {
            return builder.paymentStartDate;
        }

        public static String getPaymentEndDate(Builder builder) {
            return builder.paymentEndDate;
        }

        public Builder setBillingAmount(String billingAmount) {
            this.billingAmount = billingAmount;
            return this;
        }

        public Builder setBillingCurrency(String billingCurrency) {
            this.billingCurrency = billingCurrency;
            return this;
        }

        public Builder setBillingCycle(String billingCycle) {
            this.billingCycle = billingCycle;
            return this;
        }

        public Builder setBillingInterval(int billingInterval) {
            this.billingInterval = billingInterval;
            return this;
        }

        /**
         * Each call returns a new, separate BillingDetails, so one builder can produce several
         * objects.
         */
        public BillingDetails build() {
            return new BillingDetails(this);
        }

        public Builder setPaymentEndDate(String paymentEndDate) {
            this.paymentEndDate = paymentEndDate;
            return this;
        }

        public Builder setPaymentStartDate(String paymentStartDate) {
            this.paymentStartDate = paymentStartDate;
            return this;
        }
    }

    public String getBillingAmount() {
        return billingAmount;
    }

    public String getBillingCurrency() {
        return billingCurrency;
    }

    public String getBillingCycle() {
        return billingCycle;
    }

    public int getBillingInterval() {
        return billingInterval;
    }

    public String getPaymentEndDate() {
        return paymentEndDate;
    }

    public String getPaymentStartDate() {
        return paymentStartDate;
    }
}
