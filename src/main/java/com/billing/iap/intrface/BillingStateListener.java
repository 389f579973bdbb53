/*
 * Generic callback for billing work that reports a typed success, an error message, or
 * purchase-progress changes.
 */
package com.billing.iap.intrface;

public interface BillingStateListener<T> {
    enum PurchaseProgressState {
        PURCHASE_IN_PROGRESS,
        PURCHASE_PROGRESS_ENDED;
    }
    void onSuccess(T response);
    void onError(String errorMessage);
    void onPurchaseStateChanged(PurchaseProgressState state);
}
