/*
 * Loads Firebase Remote Config and exposes typed settings parsed from its parameters. Construction
 * happens once through the synchronized getInstance: it applies the fetch interval and the bundled
 * XML defaults, then starts an asynchronous fetchAndActivate. Getters called before that completes
 * therefore see the defaults or previously activated values. Each getter reads its parameter
 * string again and parses it with JsonUtils on every call, with no caching. Derived getters chain
 * through these parsers, and numeric getters fall back to a hard-coded value when parsing yields
 * null.
 */
package app.telemetry;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.utils.constants.AppConstants;

import app.config.AdsConfig;
import app.config.AdsUserConfig;
import app.config.AmaConfig;
import app.config.AuthConfig;
import app.config.AuthScreensConfig;
import app.config.ContinueWatchingConfig;
import app.config.FireTvUpSell;
import app.config.FirebaseConfig;
import app.config.KsRefreshConfig;
import app.config.MessagesConfig;
import app.config.MixpanelConfig;
import app.config.PasswordScreen;
import app.config.PlaybackConfig;
import app.config.PlayerConfig;
import app.config.QosConfig;
import app.config.RecommendationConfig;
import app.config.SubscriptionMessageConfig;
import app.config.UpNextConfig;
import app.config.UpSellMessage;
import app.config.VersionPromptConfig;
import app.config.YouboraConfig;
import app.model.config.ClientCredentials;
import app.model.config.ProviderValue;
import app.util.AppUtils;
import app.util.JsonUtils;
import app.util.DebugLog;

public class RemoteConfigManager {

    public static final String TAG = "e";
    /**
     * Assigned in the constructor; most getters still check it for null before reading.
     */
    public FirebaseRemoteConfig remoteConfig;
    public static RemoteConfigManager instance;

    public RemoteConfigManager() {
        setUpRemoteConfig();
    }

    /**
     * The settings and defaults calls are started without waiting for them, and the fetch begins
     * straight after. The completion listener only logs, and newly activated values reach callers
     * simply because every getter reads again.
     */
    private void setUpRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(AppConstants.intervalSeconds)
                .build();

        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (task != null && task.isSuccessful()) {
                        DebugLog.debugTagged(TAG, "FirebaseRemoteConfig ::: params updated: " + task.getResult());
                        PlayerConfig playerConfig = getPlayerConfig();
                        if (playerConfig != null) {
                            DebugLog.debugTagged(TAG, "FirebaseRemoteConfig ::: time config: " + playerConfig.getAgeRatingFadeOutTime());
                        }
                    } else {
                        DebugLog.errorTagged(TAG, "FirebaseRemoteConfig ::: OnComplete task not successful::");
                    }
                });
    }

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        return instance;
    }

    /**
     * Returns milliseconds: the configured value is in seconds and defaults to 5, so with no
     * PLAYER_CONFIG the result is 5 * 1000 = 5000.
     */
    public long getPlayerControlsDisplayTime() {
        long timeInSeconds = 5;
        PlayerConfig playerConfig = getPlayerConfig();
        if (playerConfig != null) {
            timeInSeconds = playerConfig.getPlayerControlsDisplayTimeInSeconds();
        }
        DebugLog.debugTagged(TAG, "getPlayerControlsDisplayTime ::: " + timeInSeconds);
        return timeInSeconds * 1000;
    }

    /**
     * Null when remoteConfig is null or when JsonUtils yields null for the QOS_CONFIG string;
     * getYouboraConfig and getAmaConfig build on this.
     */
    public QosConfig getQosConfig() {
        if (remoteConfig != null) {
            return JsonUtils.parseJson(remoteConfig.getString(RemoteConfigKeys.qosConfigKey), QosConfig.class);
        }
        return null;
    }

    public MessagesConfig getSubscriptionConfig() {
        if (remoteConfig != null) {
            return JsonUtils.parseJson(remoteConfig.getString(RemoteConfigKeys.subscriptionConfigKey), MessagesConfig.class);
        }
        return null;
    }

    /**
     * Null when PLAYER_CONFIG yields no config; otherwise it passes through whatever that config
     * holds.
     */
    public UpNextConfig getUpNextConfig() {
        PlayerConfig playerConfig = getPlayerConfig();
        if (playerConfig != null) {
            return playerConfig.getUpNextConfig();
        }
        return null;
    }

    /**
     * Chains through getSubscriptionConfig, so it is null whenever the subscription JSON yields
     * nothing.
     */
    public UpSellMessage getUpSellConfig() {
        MessagesConfig messagesConfig = getSubscriptionConfig();
        if (messagesConfig != null) {
            return messagesConfig.getUpSell();
        }
        return null;
    }

    public YouboraConfig getYouboraConfig() {
        QosConfig qosConfig = getQosConfig();
        if (qosConfig != null) {
            return qosConfig.getYouboraConfig();
        }
        return null;
    }

    /**
     * Parses the parameter named by kalturaConfigKey into KsRefreshConfig and falls back to 10080
     * when that yields null.
     */
    public long getKsRefreshInterval() {
        KsRefreshConfig ksRefreshConfig = JsonUtils.parseJson(remoteConfig.getString(RemoteConfigKeys.kalturaConfigKey), KsRefreshConfig.class);
        long ksRefreshInterval = 10080;
        if (ksRefreshConfig != null) {
            ksRefreshInterval = ksRefreshConfig.getKsRefreshInterval();
        }
        DebugLog.debugTagged(TAG, "getksRefreshInterval ::: " + ksRefreshInterval);
        return ksRefreshInterval;
    }

    /**
     * Defaults to true, so without a SubscriptionMessageConfig the flag reports disabled.
     */
    public boolean isImaDisabled() {
        SubscriptionMessageConfig jioConfig = getJioConfig();
        if (jioConfig != null) {
            return jioConfig.isImaDisabled();
        }
        return true;
    }

    /**
     * False unless remoteConfig exists and MIXPANEL_CONFIG parses into a config that enables tray
     * view events.
     */
    public boolean isTraysViewEventEnabled() {
        if (remoteConfig != null) {
            MixpanelConfig mixpanelConfig = JsonUtils.parseJson(remoteConfig.getString(RemoteConfigKeys.mixpanelConfigKey), MixpanelConfig.class);
            if (mixpanelConfig != null) {
                return mixpanelConfig.isTraysViewEventEnabled();
            }
        }
        return false;
    }

    /**
     * PerformanceTracer checks this before starting or stopping traces; it is false when
     * FIREBASE_CONFIG yields no config.
     */
    public boolean isPerfCustomTracesEnabled() {
        FirebaseConfig firebaseConfig = JsonUtils.parseJson(remoteConfig.getString(RemoteConfigKeys.firebaseConfigKey), FirebaseConfig.class);
        if (firebaseConfig != null) {
            return firebaseConfig.getPerfCustomTracesEnabled();
        }
        return false;
    }

    /**
     * Only clears the static reference; the next getInstance builds a new manager, which sets up
     * Remote Config and fetches again, while existing references keep working.
     */
    public void reset() {
        instance = null;
    }

    public AmaConfig getAmaConfig() {
        QosConfig qosConfig = getQosConfig();
        if (qosConfig != null) {
            return qosConfig.getAmaConfig();
        }
        return null;
    }

    public AuthScreensConfig getAccountConfig() {
        if (remoteConfig != null) {
            return JsonUtils.parseJson(remoteConfig.getString(RemoteConfigKeys.accountConfigKey), AuthScreensConfig.class);
        }
        return null;
    }

    public AdsConfig getAdsConfig() {
        if (remoteConfig != null) {
            return JsonUtils.parseJson(remoteConfig.getString(RemoteConfigKeys.adsConfigKey), AdsConfig.class);
        }
        return null;
    }

    /**
     * Picks the SVOD user config when AppUtils.isSubscriber is true and the AVOD one otherwise;
     * null without an ads config.
     */
    public AdsUserConfig getUserConfig() {
        AdsConfig adsConfig = getAdsConfig();
        if (adsConfig != null) {
            if (AppUtils.isSubscriber()) {
                return adsConfig.getSvodUserConfig();
            } else {
                return adsConfig.getAvodUserConfig();
            }
        }
        return null;
    }

    public VersionPromptConfig getUpdateUsersConfig() {
        if (remoteConfig != null) {
            return JsonUtils.parseJson(remoteConfig.getString(RemoteConfigKeys.updateUsersKey), VersionPromptConfig.class);
        }
        return null;
    }

    /**
     * Read as a plain long, not JSON; a value missing from both the fetched set and the defaults
     * gives Remote Config's static default of 0.
     */
    public long getClickstreamHeartbeatInterval() {
        return remoteConfig.getLong(RemoteConfigKeys.clickstreamHeartbeatKey);
    }

    /**
     * Falls back to 30 assets when no continue-watching config is available.
     */
    public int getMaxAssetsLimit() {
        int maxAssetsLimit = 30;
        ContinueWatchingConfig continueWatchingConfig = getContinueWatchingConfig();
        if (continueWatchingConfig != null) {
            maxAssetsLimit = continueWatchingConfig.getMaxAssetsLimit();
        }
        return maxAssetsLimit;
    }

    public ContinueWatchingConfig getContinueWatchingConfig() {
        if (remoteConfig != null) {
            return JsonUtils.parseJson(remoteConfig.getString(RemoteConfigKeys.continueWatchingConfigKey), ContinueWatchingConfig.class);
        }
        return null;
    }

    /**
     * Falls back to 4 * 60 * 60 = 14400 without a continue-watching config.
     */
    public long getContinueWatchingRefreshDuration() {
        long duration = 4 * 60 * 60;
        ContinueWatchingConfig continueWatchingConfig = getContinueWatchingConfig();
        if (continueWatchingConfig != null) {
            duration = continueWatchingConfig.getCwRefreshDuration();
        }
        return duration;
    }

    /**
     * Falls back to a factor of 0.98 without a continue-watching config.
     */
    public double getContinueWatchingThresholdFactor() {
        double factor = 0.98;
        ContinueWatchingConfig continueWatchingConfig = getContinueWatchingConfig();
        if (continueWatchingConfig != null) {
            factor = continueWatchingConfig.getCwThresholdFactor();
        }
        return factor;
    }

    /**
     * Falls back to 30 without PLAYER_CONFIG, and the value is returned as configured, without
     * conversion.
     */
    public long getDvrLiveEdgeDiff() {
        long diff = 30;
        PlayerConfig playerConfig = getPlayerConfig();
        if (playerConfig != null) {
            diff = playerConfig.getDvrLiveEdgeDiff();
        }
        DebugLog.debugTagged(TAG, "getDvrLiveEdgeDiff ::: " + diff);
        return diff;
    }

    /**
     * Unlike getPlayerControlsDisplayTime, this returns the configured seconds unconverted,
     * defaulting to 3.
     */
    public long getFadeOutTime() {
        long timeInSeconds = 3;
        PlayerConfig playerConfig = getPlayerConfig();
        if (playerConfig != null) {
            timeInSeconds = playerConfig.getAgeRatingFadeOutTime();
        }
        DebugLog.debugTagged(TAG, "getFadeOutTime ::: " + timeInSeconds);
        return timeInSeconds;
    }

    public FireTvUpSell getFiretvUpSell() {
        UpSellMessage upSell = getUpSellConfig();
        if (upSell != null) {
            return upSell.getFiretvUpSell();
        }
        return null;
    }

    /**
     * Reads TV_HOME_CONFIG as a RecommendationConfig and falls back to 20 when it yields null.
     */
    public long getHomeRecommendationCount() {
        long count = 20;
        RecommendationConfig recommendationConfig = JsonUtils.parseJson(remoteConfig.getString(RemoteConfigKeys.tvHomeConfigKey), RecommendationConfig.class);
        if (recommendationConfig != null) {
            count = recommendationConfig.getRecommendationCount();
        }
        DebugLog.debugTagged(TAG, "getHomeRecommendationCount ::: " + count);
        return count;
    }

    /**
     * Always returns a new two-slot array: index 0 holds the client id value and index 1 the API
     * key value. Each slot stays null when its part of LOGIN_CONFIG is missing.
     */
    public String[] getAuthCredentials() {
        String[] credentials = new String[2];
        AuthConfig authConfig = getLoginConfig();
        if (authConfig != null) {
            ClientCredentials clientCredentials = authConfig.getAuthCustomTokenSecretKeys();
            if (clientCredentials != null) {
                ProviderValue clientId = clientCredentials.getClientId();
                ProviderValue apiKey = clientCredentials.getApiKey();
                if (clientId != null) {
                    credentials[0] = clientId.getValue();
                }
                if (apiKey != null) {
                    credentials[1] = apiKey.getValue();
                }
            }
        }
        return credentials;
    }

    public SubscriptionMessageConfig getJioConfig() {
        if (remoteConfig != null) {
            return JsonUtils.parseJson(remoteConfig.getString(RemoteConfigKeys.jioConfigKey), SubscriptionMessageConfig.class);
        }
        return null;
    }

    /**
     * Falls back to 6 * 60 * 60 = 21600 when no SubscriptionMessageConfig is available.
     */
    public int getJioExpireTime() {
        int expireTime = 6 * 60 * 60;
        SubscriptionMessageConfig jioConfig = getJioConfig();
        if (jioConfig != null) {
            expireTime = jioConfig.getExpireTime();
        }
        return expireTime;
    }

    /**
     * Returns null both for a missing config and for an empty message, so callers need only a null
     * check.
     */
    public String getSubscribedUserMessage() {
        SubscriptionMessageConfig jioConfig = getJioConfig();
        if (jioConfig != null) {
            String subscribedUserMessage = jioConfig.getSubscribedUserMessage();
            if (!TextUtils.isEmpty(subscribedUserMessage)) {
                return subscribedUserMessage;
            }
        }
        return null;
    }

    /**
     * Same rule: a missing config or an empty message both give null.
     */
    public String getUnsubscribedUserMessage() {
        SubscriptionMessageConfig jioConfig = getJioConfig();
        if (jioConfig != null) {
            String unsubscribedUserMessage = jioConfig.getUnsubscribedUserMessage();
            if (!TextUtils.isEmpty(unsubscribedUserMessage)) {
                return unsubscribedUserMessage;
            }
        }
        return null;
    }

    /**
     * Empty URLs are turned into null in the same way as the message getters above.
     */
    public String getJioUpSellQrCodeUrl() {
        SubscriptionMessageConfig jioConfig = getJioConfig();
        if (jioConfig != null) {
            String jioUpSellQrCodeUrl = jioConfig.getJioUpSellQrCodeUrl();
            if (!TextUtils.isEmpty(jioUpSellQrCodeUrl)) {
                return jioUpSellQrCodeUrl;
            }
        }
        return null;
    }

    /**
     * Same empty-to-null rule applies to this URL.
     */
    public String getJioUpsellUrl() {
        SubscriptionMessageConfig jioConfig = getJioConfig();
        if (jioConfig != null) {
            String jioUpsellUrl = jioConfig.getJioUpsellUrl();
            if (!TextUtils.isEmpty(jioUpsellUrl)) {
                return jioUpsellUrl;
            }
        }
        return null;
    }

    /**
     * Source for getAuthCredentials; null when remoteConfig is null or LOGIN_CONFIG yields no
     * config.
     */
    public AuthConfig getLoginConfig() {
        if (remoteConfig != null) {
            return JsonUtils.parseJson(remoteConfig.getString(RemoteConfigKeys.loginConfigKey), AuthConfig.class);
        }
        return null;
    }

    /**
     * Chains through getAccountConfig, so it is null when the account JSON yields nothing.
     */
    public PasswordScreen getPasswordScreenConfig() {
        AuthScreensConfig authScreensConfig = getAccountConfig();
        if (authScreensConfig != null) {
            return authScreensConfig.getPasswordScreenConfig();
        }
        return null;
    }

    public PlaybackConfig getPlaybackConfig() {
        if (remoteConfig != null) {
            return JsonUtils.parseJson(remoteConfig.getString(RemoteConfigKeys.playbackConfigKey), PlaybackConfig.class);
        }
        return null;
    }

    /**
     * Base parser for every player getter above; each call parses PLAYER_CONFIG afresh, so two
     * calls can differ if new values are activated in between.
     */
    public PlayerConfig getPlayerConfig() {
        if (remoteConfig != null) {
            return JsonUtils.parseJson(remoteConfig.getString(RemoteConfigKeys.playerConfigKey), PlayerConfig.class);
        }
        return null;
    }

}
