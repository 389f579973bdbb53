// Stand-in for Google Play Billing Library 1.x's BillingClient (library not served here): a store with no
// products and no purchases. It connects, answers queries with empty results, and ends every purchase flow
// with BILLING_UNAVAILABLE; it never grants a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Posted callbacks run on the main looper after the calling method returns, and startConnection
 * always reports OK, setting ready only then. Before that, or after endConnection, which only
 * clears ready, queries and the purchase flow give SERVICE_DISCONNECTED. When ready, queries give
 * OK with empty lists, and launchBillingFlow returns BILLING_UNAVAILABLE, the same code it posts
 * to the listener with a null purchase list.
 */
public class BillingClient {

    /** Response codes of the 1.x API. */
    public interface BillingResponse {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                if (stateListener != null) {
                    stateListener.onBillingSetupFinished(BillingResponse.OK);
                }
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    /** No purchases are ever owned here. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<Purchase>());
    }

    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener historyListener) {
        final int code = ready ? BillingResponse.OK : BillingResponse.SERVICE_DISCONNECTED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (historyListener != null) {
                    historyListener.onPurchaseHistoryResponse(code, new ArrayList<Purchase>());
                }
            }
        });
    }

    /** The store sells nothing: no SKU has details. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener detailsListener) {
        final int code = ready ? BillingResponse.OK : BillingResponse.SERVICE_DISCONNECTED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (detailsListener != null) {
                    detailsListener.onSkuDetailsResponse(code, new ArrayList<SkuDetails>());
                }
            }
        });
    }

    /** Every purchase flow ends unpaid: the listener gets BILLING_UNAVAILABLE and no purchase. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        final int code = ready ? BillingResponse.BILLING_UNAVAILABLE : BillingResponse.SERVICE_DISCONNECTED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPurchasesUpdated(code, null);
                }
            }
        });
        return code;
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context, listener);
        }
    }
}
