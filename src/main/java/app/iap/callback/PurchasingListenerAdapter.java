/*
 * Receives the Amazon in-app purchase service's asynchronous responses, checks each status, logs
 * it and turns it into a call on a PurchaseEventListener with a fixed message string. IapManager
 * registers one of these with PurchasingService, passing itself as the listener, and then maps
 * these calls to numbered error responses or successes for its stored ResultCallback. Each of the
 * four handlers catches Throwable and logs it, so an exception while handling a response is logged
 * instead of propagating. User data responses are only logged, while purchase-update responses may
 * issue another getPurchaseUpdates call to page through receipts.
 */
package app.iap.callback;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.List;
import java.util.Set;

import app.billing.util.Logger;

/**
 * An adapter class that takes in an PurchaseEventListener object. Those function calls will be routed to the PurchaseEventListener object.
 */
public class PurchasingListenerAdapter implements PurchasingListener {

    /**
     * May be null; every forwarding call checks it first, so with a null listener the adapter only
     * logs, and purchase-update paging also stops because it sits inside that check.
     */
    public final PurchaseEventListener listener;

    public PurchasingListenerAdapter(final PurchaseEventListener listener) {
        this.listener = listener;
    }

    /**
     * A successful product-data response is reported only through its set of unavailable SKUs; the
     * item data for valid SKUs is not passed on, and IapManager hands that set to its callback as
     * a success.
     */
    @Override
    public void onProductDataResponse(final ProductDataResponse response) {
        try {
            Logger.logDebug("onProductDataResponse >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

            if (response != null) {
                final ProductDataResponse.RequestStatus status = response.getRequestStatus();
                Logger.logDebug("requestStatus= " + status);
                // A null status skips the switch, so no listener method is called for this
                // response.
                if (status != null) {
                    switch (status) {
                        case SUCCESSFUL:
                            Logger.logDebug("onProductDataResponse: successful.  The item data map in this response includes the valid SKUs");

                            final Set<String> unavailableSkus = response
                                    .getUnavailableSkus();
                            Logger.logDebug("onProductDataResponse: " + unavailableSkus.size() + " unavailable skus");
                            if (listener != null) {
                                listener.onUnavailableSkus(unavailableSkus);
                            }
                            break;
                        // Both statuses share one path and one fixed message, which IapManager
                        // turns into error code 10001.
                        case FAILED:
                        case NOT_SUPPORTED:
                            Logger.logDebug("onProductDataResponse: failed, should retry request");
                            if (listener != null) {
                                listener.onProductDataError("Fetch SKU Failed");
                            }
                            break;
                    }
                }
            }
        } catch (Throwable e) {
            Logger.logException(e.getMessage(), e);
        }
    }

    /**
     * Maps the purchase outcomes to listener calls; IapManager then reports already-purchased as
     * 10002, invalid SKU as 10003 and failed or unsupported as 10004.
     */
    @Override
    public void onPurchaseResponse(final PurchaseResponse response) {
        try {
            Logger.logDebug("onPurchaseResponse >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

            if (response != null) {
                final PurchaseResponse.RequestStatus status = response.getRequestStatus();
                Logger.logDebug("requestStatus= " + status);
                Logger.logDebug("requestId= " + response.getRequestId());
                final UserData userData = response.getUserData();
                if (userData != null) {
                    Logger.logDebug("userId= " + userData.getUserId());
                }
                switch (status) {
                    case SUCCESSFUL:
                        final Receipt receipt = response.getReceipt();
                        // A null receipt is still forwarded below, where IapManager's
                        // onPurchaseSuccess returns without calling its callback.
                        if (receipt != null) {
                            Logger.logDebug("receipt json=" + receipt.toJSON());
                        }
                        if (listener != null) {
                            // Without a request id the success is dropped, so no callback fires
                            // for this purchase.
                            if (response.getRequestId() != null) {
                                listener.onPurchaseSuccess(response.getRequestId().toString(), receipt, userData);
                            }
                        }
                        break;
                    case ALREADY_PURCHASED:
                        Logger.logDebug("onPurchaseResponse: already purchased");
                        if (listener != null) {
                            listener.onAlreadyPurchased("Already Purchased");
                        }
                        break;
                    case INVALID_SKU:
                        Logger.logDebug("onPurchaseResponse: invalid SKU!");
                        if (listener != null) {
                            listener.onInvalidSku("Invalid SKU");
                        }
                        break;
                    case FAILED:
                    case NOT_SUPPORTED:
                        Logger.logDebug("onPurchaseResponse: failed");
                        if (listener != null) {
                            listener.onPurchaseFailed("Purchase Failed");
                        }
                        break;
                }
            }
        } catch (Throwable e) {
            Logger.logException(e.getMessage(), e);
        }
    }

    /**
     * Each receipt in a successful page becomes a separate onPurchaseSuccess call, so one request
     * can produce several callbacks, all carrying the single request id IapManager stored.
     */
    @Override
    public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse response) {
        try {
            Logger.logDebug("onPurchaseUpdatesResponse >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");

            if (response != null) {
                final PurchaseUpdatesResponse.RequestStatus status = response.getRequestStatus();
                Logger.logDebug("requestStatus= " + status);
                Logger.logDebug("requestId= " + response.getRequestId());
                final UserData userData = response.getUserData();
                if (userData != null) {
                    Logger.logDebug("userId= " + userData.getUserId());
                }
                switch (status) {
                    case SUCCESSFUL:
                        if (listener != null) {
                            final List<Receipt> receipts = response.getReceipts();
                            if (receipts != null && !receipts.isEmpty()) {
                                for (Receipt receipt : receipts) {
                                    Logger.logDebug("receipt json= " + receipt.toJSON());
                                    if (response.getRequestId() != null) {
                                        listener.onPurchaseSuccess(response.getRequestId().toString(), receipt, userData);
                                    }
                                }
                            } else {
                                // A null or empty page reports unavailability, which IapManager
                                // sends as error 10005, and the break leaves before the hasMore
                                // check, so paging stops here.
                                listener.onPurchaseUpdatesUnavailable("Purchase updates not available");
                                break;
                            }

                            // More receipts remain, so the next page is requested with reset false
                            // and arrives as another call to this method; for example, a history
                            // split into three pages yields three calls here, the last with
                            // hasMore false.
                            if (response.hasMore()) {
                                PurchasingService.getPurchaseUpdates(false);
                            }
                        }
                        break;
                    case FAILED:
                    case NOT_SUPPORTED:
                        Logger.logDebug("onPurchaseUpdatesResponse: failed, should retry request");
                        if (listener != null) {
                            listener.onPurchaseUpdatesUnavailable("Purchase updates not available");
                        }
                        break;
                }
            }
        } catch (Throwable e) {
            Logger.logException(e.getMessage(), e);
        }
    }

    /**
     * Only logs the user id and marketplace; nothing is forwarded, so IapManager.requestUserData
     * gets no result through a callback.
     */
    @Override
    public void onUserDataResponse(final UserDataResponse response) {
        try {
            Logger.logDebug("onUserDataResponse >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
            if (response != null) {
                Logger.logDebug("requestId= " + response.getRequestId());
                final UserDataResponse.RequestStatus status = response.getRequestStatus();
                Logger.logDebug("requestStatus= " + status);
                if (status != null) {
                    switch (status) {
                        case SUCCESSFUL:
                            if (response.getUserData() != null) {
                                Logger.logDebug("userId= " + response.getUserData().getUserId());
                                Logger.logDebug("marketplace= " + response.getUserData().getMarketplace());
                            }
                            break;
                        case FAILED:
                        case NOT_SUPPORTED:
                            Logger.logDebug("onUserDataResponse: failed, should retry request");
                            break;
                    }
                }
            }
        } catch (Throwable e) {
            Logger.logException(e.getMessage(), e);
        }
    }

    /**
     * Implemented by IapManager, which keeps only subscription receipts from onPurchaseSuccess and
     * sends errors and the unavailable-SKU set to its single stored ResultCallback.
     */
    public interface PurchaseEventListener {
        void onPurchaseSuccess(String requestId, Receipt receipt, UserData userData);

        void onProductDataError(String message);

        void onAlreadyPurchased(String message);

        void onInvalidSku(String message);

        void onUnavailableSkus(Set<String> skuSet);

        void onPurchaseUpdatesUnavailable(String message);

        void onPurchaseFailed(String message);
    }
}
