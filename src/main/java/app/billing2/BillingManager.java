/*
 * Wraps a Play Billing client and reports outcomes to one shared PurchaseCallback. Each public
 * query or purchase call is packaged as a Runnable and handed to executeWhenReady. That method
 * runs it at once on a ready client, or first opens a connection and runs it only after a
 * successful setup. Purchase-flow results come back through onPurchasesUpdated, and connection
 * failures go to onQueryResult. disconnect ends the connection and drops the callback, after which
 * the callback hears nothing further.
 */
package app.billing2;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import app.payment.model.BillingCode;
import app.payment.model.PurchaseResult;

import billing.core.PurchaseCallback;

import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {

    public static final String TAG = BillingManager.class.getSimpleName();
    /**
     * Built once with this object as the purchases-updated listener, so results of
     * launchBillingFlow come back to onPurchasesUpdated.
     */
    private final BillingClient client;

    /**
     * Can become null after disconnect, which is why every use is null-checked.
     */
    private PurchaseCallback listener;

    public BillingManager(Application app, PurchaseCallback updateListener) {
        client = BillingClient.newBuilder(app.getApplicationContext()).setListener(this).build();
        listener = updateListener;
    }

    /**
     * When the client is not ready, the action waits until setup finishes. If setup fails or the
     * service disconnects, the action is dropped and only an error code is reported, so callers
     * must retry themselves.
     */
    private void executeWhenReady(final Runnable action) {
        if (client.isReady()) {
            if (action != null) {
                action.run();
            }
        } else {
            client.startConnection(new BillingClientStateListener() {

                @Override
                public void onBillingServiceDisconnected() {
                    // A lost connection is reported as BillingCode(-1), kept apart from the setup
                    // response codes.
                    if (listener != null) {
                        listener.onQueryResult(new BillingCode(-1));
                    }
                }

                @Override
                public void onBillingSetupFinished(int billingResponse) {
                    if (billingResponse == BillingClient.BillingResponse.OK) {
                        if (action != null) {
                            action.run();
                        }
                    } else {
                        if (listener != null) {
                            listener.onQueryResult(new BillingCode(billingResponse));
                        }
                    }
                }
            });
        }
    }

    /**
     * Does nothing while the client is not ready; in that case the listener is kept and can still
     * receive callbacks.
     */
    public void disconnect() {
        if (client != null && client.isReady()) {
            client.endConnection();
            listener = null;
        }
    }

    @Override
    public void onPurchasesUpdated(int resultCode, @Nullable List<Purchase> purchases) {
        // A null purchase list is treated as a failure even with an OK code. With an OK code and
        // two purchases, onAcknowledged is called twice, each PurchaseResult carrying the OK code
        // and one purchase.
        if (resultCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                BillingLog.log(TAG, "Purchase Original Json " + purchase.getOriginalJson());
                if(listener != null) {
                    PurchaseResult purchaseResult = new PurchaseResult(resultCode, purchase);
                    listener.onAcknowledged(purchaseResult);
                }
            }
        } else {
            if(listener != null){
                listener.onQueryResult(new BillingCode(resultCode));
            }
        }
    }

    public void queryPurchases2(final String type) {
        executeWhenReady(new Runnable() {
            @Override
            public void run() {
                // queryPurchases returns its result synchronously, so it is forwarded whole within
                // this Runnable.
                Purchase.PurchasesResult result = client.queryPurchases(type);
                if (listener != null) {
                    listener.onPurchasesUpdated(result);
                }
            }
        });
    }

    public void queryPurchaseHistory(final String type, final PurchaseHistoryResponseListener
            historyListener) {
        executeWhenReady(new Runnable() {
            @Override
            public void run() {
                // Unlike the other queries, results go straight to the caller-supplied
                // historyListener instead of the shared PurchaseCallback.
                client.queryPurchaseHistoryAsync(type, historyListener);
            }
        });
    }

    public void querySkuDetails(final String itemType, final List<String> skuList) {
        executeWhenReady(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(skuList)
                        .setType(itemType)
                        .build();

                // The response code is logged and forwarded unchanged with the list, so the
                // callback must handle non-OK codes itself.
                client.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetails) {
                        BillingLog.log(TAG, "Response code " + responseCode);
                        if (listener != null) {
                            listener.onSkuDetailsResponse(responseCode, skuDetails);
                        }
                    }
                });
            }
        });
    }

    public void launchPurchaseFlow(@NonNull final Activity activity, @NonNull final String sku, @NonNull final String
            itemType, @NonNull final String accountId) {
        executeWhenReady(new Runnable() {
            @Override
            public void run() {
                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setType(itemType)
                        .setAccountId(accountId)
                        .setSku(sku)
                        .build();

                // The outcome of the flow is not returned here; it arrives asynchronously at
                // onPurchasesUpdated.
                client.launchBillingFlow(activity, params);
            }
        });
    }
}
