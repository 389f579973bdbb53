// Stand-in for Google Play Billing Library 1.x's BillingClientStateListener (library not served here).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
