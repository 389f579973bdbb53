/*
 * Gson model for one billing transaction, as returned by getLatestTransaction and inside each
 * PageList. It nests ItemDetails, Price and PaymentDetails, plus separate StartDate, EndDate and
 * TransactionDate objects, each holding a timestamp and a GMT string. The only constructor takes a
 * transactionId. With no no-argument constructor, Gson creates instances without running any
 * constructor. Absent keys then leave ints at 0, booleans at false and references null.
 */
package billing.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Transaction {
    /**
     * id and billingRef are ints, so a missing or null value reads as 0, the same as a real 0.
     */
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("transactionId")
    @Expose
    public String transactionId;
    @SerializedName("transactionDate")
    @Expose
    public TransactionDate transactionDate;
    @SerializedName("action")
    @Expose
    public String action;
    @SerializedName("itemDetails")
    @Expose
    public ItemDetails itemDetails;
    @SerializedName("price")
    @Expose
    public Price price;
    @SerializedName("paymentDetails")
    @Expose
    public PaymentDetails paymentDetails;
    @SerializedName("startDate")
    @Expose
    public StartDate startDate;
    @SerializedName("endDate")
    @Expose
    public EndDate endDate;
    @SerializedName("billingRef")
    @Expose
    public int billingRef;
    @SerializedName("remarks")
    @Expose
    public String remarks;
    @SerializedName("trialPeriodInd")
    public boolean trialPeriodInd;
    @SerializedName("purchaseTrxId")
    public String purchaseTrxId;
    /**
     * display and trialPeriodInd read as false when their keys are absent.
     */
    @SerializedName("display")
    public boolean display;

    /**
     * Used when code builds a Transaction directly. Only transactionId is set, and every other
     * field keeps its default until a setter assigns it.
     */
    public Transaction(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTrialPeriodInd(boolean trialPeriodInd) {
        this.trialPeriodInd = trialPeriodInd;
    }

    public String getAction() {
        return this.action;
    }

    public int getBillingRef() {
        return this.billingRef;
    }

    public EndDate getEndDate() {
        return this.endDate;
    }

    public int getId() {
        return this.id;
    }

    public ItemDetails getItemDetails() {
        return this.itemDetails;
    }

    public PaymentDetails getPaymentDetails() {
        return this.paymentDetails;
    }

    public Price getPrice() {
        return this.price;
    }

    public String getPurchaseTrxId() {
        return this.purchaseTrxId;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public StartDate getStartDate() {
        return this.startDate;
    }

    public TransactionDate getTransactionDate() {
        return this.transactionDate;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public boolean isDisplay() {
        return this.display;
    }

    public boolean isTrialPeriodInd() {
        return this.trialPeriodInd;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBillingRef(int billingRef) {
        this.billingRef = billingRef;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public void setEndDate(EndDate endDate) {
        this.endDate = endDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemDetails(ItemDetails itemDetails) {
        this.itemDetails = itemDetails;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public void setPurchaseTrxId(String purchaseTrxId) {
        this.purchaseTrxId = purchaseTrxId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStartDate(StartDate startDate) {
        this.startDate = startDate;
    }

    public void setTransactionDate(TransactionDate transactionDate) {
        this.transactionDate = transactionDate;
    }
}
