// Stand-in for Google Play Billing Library 1.x's SkuDetailsResponseListener (library not served here).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}
