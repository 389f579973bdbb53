/*
 * Collects card payment input through a mutable builder and freezes it into an immutable model.
 * Callers chain the with methods in any order, then call build, which copies the card and amount
 * values into final fields. Later builder changes do not reach a model that is already built. No
 * value is checked or converted, so amounts, months and years stay as the strings passed in, and
 * any unset field is null.
 */
package app.billing;

public class InputModel {
    public final String amount;
    public final String cardNumber;
    public final String cardholderName;
    public final String cvv;
    public final String expiryMonth;
    public final String expiryYear;

    /**
     * Reads straight from the builder's public fields, so a builder can be filled either by the
     * with methods or by direct assignment.
     */
    public InputModel(InputModelBuilder inputModelBuilder) {
        this.cardNumber = inputModelBuilder.cardNumber;
        this.cardholderName = inputModelBuilder.cardholderName;
        this.cvv = inputModelBuilder.cvv;
        this.expiryMonth = inputModelBuilder.expiryMonth;
        this.expiryYear = inputModelBuilder.expiryYear;
        this.amount = inputModelBuilder.amount;
    }

    public String getAmount() {
        return this.amount;
    }

    public String getCardholderName() {
        return this.cardholderName;
    }

    public String getCardNumber() {
        return this.cardNumber;
    }

    public String getCvv() {
        return this.cvv;
    }

    public String getExpiryMonth() {
        return this.expiryMonth;
    }

    public String getExpiryYear() {
        return this.expiryYear;
    }

    @Override
    public String toString() {
        return "InputModel{mCreditCardNumber='" + this.cardNumber + "', mCreditCardName='" + this.cardholderName + "', mCvv='" + this.cvv + "', mExpiryMonth='" + this.expiryMonth + "', mExpiryYear='" + this.expiryYear + "', mAmount='" + this.amount + "'}";
    }

    public static class InputModelBuilder {

        public String amount;
        public String cardNumber;
        public String cardholderName;
        public String cvv;
        public String expiryMonth;
        public String expiryYear;
        public String extraData;
        public String reference;

        /**
         * Each call makes a new model, so one builder can produce several models that share the
         * values set so far.
         */
        public InputModel build() {
            return new InputModel(this);
        }

        /**
         * Every with method returns this same builder so calls can be chained, and calling one
         * again overwrites the earlier value.
         */
        public InputModelBuilder withAmount(String amount) {
            this.amount = amount;
            return this;
        }

        public InputModelBuilder withCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public InputModelBuilder withCardholderName(String cardholderName) {
            this.cardholderName = cardholderName;
            return this;
        }

        public InputModelBuilder withCvv(String cvv) {
            this.cvv = cvv;
            return this;
        }

        public InputModelBuilder withExpiryMonth(String expiryMonth) {
            this.expiryMonth = expiryMonth;
            return this;
        }

        public InputModelBuilder withExpiryYear(String expiryYear) {
            this.expiryYear = expiryYear;
            return this;
        }

        public InputModelBuilder withExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }

        public InputModelBuilder withReference(String reference) {
            this.reference = reference;
            return this;
        }
    }
}
