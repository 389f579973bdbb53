/*
 * Holds one purchase as four public fields: user id, receipt id, SKU and product type. Values come
 * from the in-app purchasing library's Receipt and UserData objects, or can be filled one by one
 * through the no-argument constructor and setters.
 */
package app.billing.model;

import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;

/**
 * Receipt POJO class.
 */
public class PurchaseReceipt {

    public String userId;
    public String receiptId;
    public String sku;
    public ProductType productType;

    public PurchaseReceipt() {

    }

    /**
     * Constructor that accepts Receipt and UserData.
     * @param receipt {@link Receipt}
     * @param data {@link UserData}
     */
    public PurchaseReceipt(Receipt receipt, UserData data) {
        // The receipt and the user data are checked separately. A null receipt still keeps the
        // user id, a null UserData still keeps the receipt fields, and whatever is missing stays
        // null.
        if (receipt != null) {
            this.receiptId = receipt.getReceiptId();
            this.sku = receipt.getSku();
            this.productType = receipt.getProductType();
        }
        if (data != null) {
            this.userId = data.getUserId();
        }
    }

    public String getUserId() {
        return userId;
    }

    public ProductType getProductType() {
        return productType;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public String getSku() {
        return sku;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }
}
