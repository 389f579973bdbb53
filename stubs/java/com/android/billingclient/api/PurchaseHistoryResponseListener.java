// Stand-in for Google Play Billing Library 1.x's PurchaseHistoryResponseListener (library not served here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList);
}
