/*
 * Listener for events from the Android billing client library: SKU detail responses, query
 * results, acknowledgement results and purchase updates.
 */
package billing.core;

import app.payment.model.BillingCode;
import app.payment.model.PurchaseResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface PurchaseCallback {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);

    void onQueryResult(BillingCode result);

    void onAcknowledged(PurchaseResult purchaseResult);

    void onPurchasesUpdated(Purchase.PurchasesResult purchasesResult);
}
