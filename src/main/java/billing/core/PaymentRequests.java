/*
 * Request contract that AppComponentHolder implements through the raw type. There is one method
 * per backend request, and each delivers its result through the given callback instead of
 * returning it.
 */
package billing.core;

import app.payment.model.detail.PurchaseOrderRequest;
import app.billing.PurchaseTrxRequest;
import app.billing.sdk.model.update.request.UpdatePurchaseRequest;

import java.util.Map;

public interface PaymentRequests<T> {
    void createOrder(String txnId, String sessionId, String orderId, PurchaseOrderRequest orderRequest, ApiCallback<T> callback);

    void fetchSubscriptionPlans(String txnId, boolean env, String orderId, ApiCallback<T> callback);

    void launchPayment(String txnId, String sessionId, boolean env, String orderId, ApiCallback<T> callback);

    /**
     * The implementation treats the fourth string as a table name that goes into the request param
     * map.
     */
    void updateOrder(String txnId, String sessionId, String orderId, String orderId1, UpdatePurchaseRequest paramMap, ApiCallback callback);

    /**
     * The implementation treats the third string as an order id and the fourth as a table name.
     */
    void launchNetBanking(String txnId, String sessionId, String sessionId1, String orderId, ApiCallback callback);

    void fetchOffers(String txnId, ApiCallback<T> callback);

    void fetchTransactions(String txnId, Map<String, String> requestMap, ApiCallback<T> callback);

    void requestRefund(String txnId, String sessionId, Map<String, String> paramMap, PurchaseTrxRequest request, ApiCallback<T> callback);

    void fetchBinInfo(String txnId, ApiCallback<T> callback);
}
