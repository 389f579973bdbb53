/*
 * Subscription message text, two URLs and two flags read from JSON, with most keys mapped from
 * snake_case through SerializedName.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

public class SubscriptionMessageConfig {

    /**
     * Has no SerializedName, so Gson binds it by the field name expireTime.
     */
    public int expireTime;

    /**
     * The JSON key is ima_disable while the accessor is isImaDisabled; it is false when the key is
     * absent.
     */
    @SerializedName("ima_disable")
    public boolean imaDisable;

    @SerializedName("jio_upsell_qr_code_url")
    public String jioUpSellQrCodeUrl;

    @SerializedName("jio_upsell_url")
    public String jioUpsellUrl;

    /**
     * Both message strings are null when their keys are missing.
     */
    @SerializedName("subscribed_user_message")
    public String subscribedUserMessage;

    @SerializedName("unsubscribed_user_message")
    public String unsubscribedUserMessage;


    public int getExpireTime() {
        return expireTime;
    }

    public String getJioUpSellQrCodeUrl() {
        return jioUpSellQrCodeUrl;
    }

    public String getJioUpsellUrl() {
        return jioUpsellUrl;
    }

    public String getSubscribedUserMessage() {
        return subscribedUserMessage;
    }

    public String getUnsubscribedUserMessage() {
        return unsubscribedUserMessage;
    }

    public boolean isImaDisabled() {
        return imaDisable;
    }
}
