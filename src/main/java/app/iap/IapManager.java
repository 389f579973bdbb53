package app.iap;

import android.content.Context;
import android.text.TextUtils;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;

import java.util.Set;

import app.billing.model.PurchaseReceipt;
import app.billing.model.Response2;
import app.billing.util.Logger;
import app.iap.callback.PurchasingListenerAdapter;
import app.iap.callback.ResultCallback;

/**
 * A manager responsible to communicate with Amazon Application store via its in app purchase API.
 */
public class IapManager implements PurchasingListenerAdapter.PurchaseEventListener {

    public static volatile IapManager instance;

    // Raw type: holds callbacks for both receipts and SKU sets.
    public ResultCallback callback;
    public long requestId = 0;

    public IapManager(Context context) {
        registerListener(context);

    }

    public static IapManager getInstance(Context context) {
        if (instance == null) {
            synchronized (IapManager.class) {
                if (instance == null) {
                    instance = new IapManager(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onPurchaseSuccess(String requestId, Receipt receipt, UserData userData) {
        if (receipt == null) {
            return;
        }
        switch (receipt.getProductType()) {
            case SUBSCRIPTION:
                handleReceipt(receipt, userData);
                break;
            default:
                break;
        }
    }

    @Override
    public void onProductDataError(String message) {
        if (callback != null) {
            callback.onError(requestId, new Response2(10001, message));
        }
    }

    @Override
    public void onAlreadyPurchased(String message) {
        if (callback != null) {
            callback.onError(requestId, new Response2(10002, message));
        }
    }

    @Override
    public void onInvalidSku(String message) {
        if (callback != null) {
            callback.onError(requestId, new Response2(10003, message));
        }
    }

    @Override
    public void onUnavailableSkus(Set<String> skuSet) {
        if (callback != null) {
            callback.onSuccess(requestId, skuSet);
        }
    }

    @Override
    public void onPurchaseUpdatesUnavailable(String message) {
        if (callback != null) {
            callback.onError(requestId, new Response2(10005, message));
        }
    }

    @Override
    public void onPurchaseFailed(String message) {
        if (callback != null) {
            callback.onError(requestId, new Response2(10004, message));
        }
    }

    /**
     * Get Purchase Updates request for returns information of any purchases the Amazon Appstore has.
     *
     * @param reset passed to PurchasingService.getPurchaseUpdates
     * @param callback A listener to wait for results
     */
    public void requestPurchaseUpdates(long requestId, boolean reset,
                                        final ResultCallback<PurchaseReceipt> callback) {
        Logger.logDebug("getPurchasesUpdate reset= " + reset);
        this.requestId = requestId;
        this.callback = callback;
        PurchasingService.getPurchaseUpdates(reset);
    }

    /**
     * Initiate a request with the Amazon Appstore for information about one or more in-app purchase.
     *
     * @param skuSet A Set that includes one or more product identifiers, define in your application.
     * @param callback A listener to wait for results
     */
    public void requestProductData(long requestId, Set<String> skuSet,
                                    ResultCallback<Set<String>> callback) {
        Logger.logDebug("getProductData");
        this.requestId = requestId;
        this.callback = callback;
        if (skuSet == null || skuSet.isEmpty()) {
            onProductDataError("Empty SKU List");
        } else {
            PurchasingService.getProductData(skuSet);
        }
    }

    /**
     * Obtain the UserData associated with the account that is currently signed in.
     */
    public void requestUserData() {
        Logger.logDebug("getUserData");
        PurchasingService.getUserData();
    }

    /**
     * Inform Amazon about the fulfillment state of a purchase.
     *
     * @param receiptId Receipt Id
     * @param fulfilled if item fulfilled set this value to true, otherwise false
     */
    public void notifyFulfillment(final String receiptId, final boolean fulfilled) {
        if (!TextUtils.isEmpty(receiptId)) {
            PurchasingService.notifyFulfillment(receiptId, fulfilled ? FulfillmentResult.FULFILLED
                    : FulfillmentResult.UNAVAILABLE);
        }
    }

    /**
     * Initiate a purchase request from the Amazon App Store for the given SKU.
     *
     * @param sku The SKU of the item that user choose to purchase.
     *
     * @param callback A listener to wait for results
     *
     */
    public void purchaseSubscription(long requestId, final String sku,
                                      ResultCallback<PurchaseReceipt> callback) {
        Logger.logDebug("purchaseSubscription sku= " + sku);
        this.requestId = requestId;
        this.callback = callback;
        if (!TextUtils.isEmpty(sku)) {
            PurchasingService.purchase(sku);
        } else {
            onInvalidSku("Invalid SKU");
        }
    }


    /**
     * Register the PurchasingListener with the Amazon in app purchase service.
     *
     * @param context the application context
     */
    public void registerListener(Context context) {
        Logger.logDebug("setupAmazonIAP");
        PurchasingService.registerListener(context, new PurchasingListenerAdapter(this));
    }

    /**
     * set Log enable or disable
     *
     * @param logEnable true to enable log, otherwise false
     */
    public void setLogEnabled(boolean logEnable) {
        Logger.enabled = logEnable;
    }

    private void handleReceipt(Receipt receipt, UserData userData) {
        try {
            if (callback != null) {
                if (receipt != null && receipt.isCanceled()) {
                    notifyFulfillment(receipt.getReceiptId(), false);
                    callback.onError(requestId, new Response2(10005, "Purchase not available"));
                } else {
                    callback.onSuccess(requestId, new PurchaseReceipt(receipt, userData));
                }
            }
        } catch (Throwable e) {
            Logger.logException(e.getMessage(), e);
        }
    }
}
