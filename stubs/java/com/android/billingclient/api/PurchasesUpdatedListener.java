// Stand-in for Google Play Billing Library 1.x's PurchasesUpdatedListener (library not served here).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
