/*
 * Lazily created singleton that sets up one PlayKit player and the IMA, Youbora and Akamai
 * analytics plugins around it. Each plugin is gated by remote config and device or user checks.
 * registerPlugins registers the allowed plugin factories. createPlayer writes each plugin's config
 * into the given PKPluginConfigs, loads the player, keeps it in player, and applies network and
 * subtitle defaults. Later calls such as applyBitrateAndBuffer, applySubtitleSize and
 * disableYouboraParam act on that stored player; releasePlayer destroys it and clears the saved
 * Youbora config.
 */
package playback.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.kaltura.playkit.PKLog;
import com.kaltura.playkit.PKMediaFormat;
import com.kaltura.playkit.ads.AdTagType;
import com.kaltura.playkit.player.SubtitleStyleSettings;
import com.kaltura.playkit.plugins.ima.IMAConfig;
import com.kaltura.playkit.plugins.ima.IMAPlugin;
import com.kaltura.playkit.plugins.youbora.YouboraPlugin;
import com.quanoza.tv.voot.R;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.model.VTMediaType;

import com.akamai.android.kaltura_plugin_android.AkamaiAnalyticsPlugin;
import com.kaltura.playkit.PKPluginConfigs;
import com.kaltura.playkit.PKRequestParams;
import com.kaltura.playkit.PlayKitManager;
import com.kaltura.playkit.Player;
import com.kaltura.playkit.player.PKSubtitlePosition;
import com.kaltura.playkit.player.ABRSettings;

import app.analytics.MixpanelHelper;
import app.session.youbora.YouboraConfig;
import app.util.AppFlags;
import app.util.AppUtils;
import app.util.DebugLog;
import app.util.UserPrefs;
import app.telemetry.RemoteConfigManager;
import app.config.AmaConfig;
import app.config.AdsUserConfig;
import app.asset.model.Asset;
import app.model.config.PlayerBufferConfig;
import app.player.bitrate.BitrateProfiles;
import e.k.b.r.ads.AdTagUrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PlayerPluginManager {
    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    public static volatile PlayerPluginManager instance;
    public Player player;
    public static final String TAG = "y";
    /**
     * Last Youbora config built by configureYoubora, kept so disableYouboraParam can resend it
     * with one change.
     */
    public YouboraConfig youboraConfig;

    public PlayerPluginManager() {
        // PlayKit logging stays on only in debug builds.
        if (!AppFlags.isDebugBuild()) {
            PKLog.setGlobalLevel(PKLog.Level.off);
        }
    }

    public static PlayerPluginManager getInstance() {
        if (instance == null) {
            synchronized (PlayerPluginManager.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new PlayerPluginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false when the plugin is disabled, the config is absent, the report type is anything
     * other than 0, 1 or 2, or reading the config throws.
     */
    private boolean isAnalyticsAllowed() {
        try {
            AmaConfig amaConfig = RemoteConfigManager.getInstance().getAmaConfig();
            if (amaConfig != null && amaConfig.getEnablePlugin()) {
                // Report type: 0 all users, 1 subscribers only, 2 non-subscribers only
                int reportUserType = amaConfig.getReportUserType();
                if (reportUserType == 0) {
                    return true;
                } else if (reportUserType == 1) {
                    return AppUtils.isSubscriber();
                } else if (reportUserType == 2) {
                    return !AppUtils.isSubscriber();
                }
            }
        } catch (Throwable th) {
            DebugLog.errorTaggedWithThrowable(TAG, th.getMessage(), th);
        }
        return false;
    }

    /**
     * IMA is allowed by default when no user config exists. Cloudwalker devices read their own
     * flag instead of the general one.
     */
    private boolean isImaAllowed() {
        AdsUserConfig adsUserConfig = RemoteConfigManager.getInstance().getUserConfig();
        boolean isIMAConfigAllowed = true;
        if (adsUserConfig != null) {
            if (AppUtils.isCloudwalkerDevice()) {
                isIMAConfigAllowed = adsUserConfig.getCloudwalkerEnableIMA();
            } else {
                isIMAConfigAllowed = adsUserConfig.getEnableIMA();
            }
        }

        // On Jio devices a separate remote switch can still turn IMA off. For example, enableIMA
        // true with isImaDisabled true gives false.
        if (isIMAConfigAllowed && AppUtils.isJioDevice(false)) {
            isIMAConfigAllowed = !RemoteConfigManager.getInstance().isImaDisabled();
        }

        DebugLog.debugTagged(TAG, "isIMAConfigAllowed::" + isIMAConfigAllowed);
        return isIMAConfigAllowed;
    }

    /**
     * Same gating rules as isAnalyticsAllowed, read from the Youbora section of remote config.
     */
    private boolean isYouboraAllowed() {
        try {
            app.config.YouboraConfig youboraConfig = RemoteConfigManager.getInstance().getYouboraConfig();
            if (youboraConfig != null && youboraConfig.getEnablePlugin()) {
                // Report type: 0 all users, 1 subscribers only, 2 non-subscribers only
                int reportUserType = youboraConfig.getReportUserType();
                if (reportUserType == 0) {
                    return true;
                } else if (reportUserType == 1) {
                    return AppUtils.isSubscriber();
                } else if (reportUserType == 2) {
                    return !AppUtils.isSubscriber();
                }
            }
        } catch (Throwable th) {
            DebugLog.errorTaggedWithThrowable(TAG, th.getMessage(), th);
        }
        return false;
    }

    /**
     * Only drops the reference; the next getInstance builds a fresh manager. Any player held by
     * the old instance is not destroyed here.
     */
    public static void reset() {
        instance = null;
    }

    /**
     * When isDefaultPlayerUsed is true, the config goes to the already loaded player. Otherwise it
     * is written into customPlayer so loadPlayer picks it up. Any exception is logged and skipped,
     * leaving the plugin unconfigured.
     */
    public void configureAma(boolean isDefaultPlayerUsed, PKPluginConfigs customPlayer, Asset currentMediaItem) {
        try {
            AmaConfig amaConfig = RemoteConfigManager.getInstance().getAmaConfig();

            // JIO channel items never get Akamai analytics, matching the same check in
            // registerPlugins.
            if (!VTMediaType.isJIOChannel(currentMediaItem)
                    && amaConfig != null
                    && isAnalyticsAllowed()) {
                JsonObject configuration = new JsonObject();
                String configurationURL = VootTVApplication.getInstance().getString(R.string.AMA_BEACON_API);
                DebugLog.debugTagged(TAG, "beacon url : " + configurationURL);
                configuration.addProperty("configuration", configurationURL);
                configuration.addProperty("enableAds", amaConfig.getEnableAds());

                // Feature config
                JsonObject featureConfig = new JsonObject();
                featureConfig.addProperty("locationReporting", amaConfig.getLocationReporting());
                featureConfig.addProperty("serverAddressReporting", amaConfig.getServerAddressReporting());
                featureConfig.addProperty("logsReporting", amaConfig.getLogsReporting());
                featureConfig.addProperty("viewerId", MixpanelHelper.getMixpanelInstance().getDistinctId());
                configuration.add("feature", featureConfig);

                // Without an asset the config still carries the beacon URL and feature block, but
                // no dimensions.
                if (currentMediaItem != null) {

                    // Dimension config
                    JsonObject dimensionConfig = new JsonObject();
                    dimensionConfig.addProperty("category", currentMediaItem.getMediaType());
                    dimensionConfig.addProperty("subCategory", currentMediaItem.getDefaultGenre());
                    dimensionConfig.addProperty("show", currentMediaItem.getSeasonName());
                    if (currentMediaItem.isLive()) {
                        // Delivery type is L for live and O for on-demand assets.
                        dimensionConfig.addProperty("deliveryType", "L");
                    } else {
                        dimensionConfig.addProperty("deliveryType", "O");
                    }
                    dimensionConfig.addProperty("playerId", "3.0.0");
                    // Joins season name and short title with " | ". For example, "Season 1" and
                    // "Ep 3" give "Season 1 | Ep 3".
                    dimensionConfig.addProperty("title", currentMediaItem.getSeasonName() + " | " + currentMediaItem.getShortTitle());
                    dimensionConfig.addProperty("eventName", currentMediaItem.getShowName());
                    dimensionConfig.addProperty("mediaId", currentMediaItem.getId());
                    configuration.add("dimensions", dimensionConfig);
                }

                String pluginName = AkamaiAnalyticsPlugin.factory.getName();
                if (isDefaultPlayerUsed) {
                    if (player != null) {
                        player.updatePluginConfig(pluginName, configuration);
                    }
                } else {
                    if (customPlayer != null) {
                        customPlayer.setPluginConfig(pluginName, configuration);
                    }
                }
            }
        } catch (Throwable th) {
            DebugLog.errorTaggedWithThrowable(TAG, th.getMessage(), th);
        }
    }

    /**
     * Unlike the other configure methods, this one has no try/catch and no null check on
     * customPlayer when isDefaultPlayerUsed is false.
     */
    public void configureIma(boolean isDefaultPlayerUsed, Context context, PKPluginConfigs customPlayer, Asset currentMediaItem) {

        if (isImaAllowed()) {
            String adTagUrl = null;

            // Jio users get a null ad tag URL; the IMA config is still built and set.
            if (!UserPrefs.isJioUser()) {
                adTagUrl = AdTagUrlBuilder.buildAdTagUrl(context, currentMediaItem, false);
            }

            DebugLog.debugTagged(TAG, "adTagUrl::" + adTagUrl);

            List<String> videoMimeTypes = new ArrayList<>();
            videoMimeTypes.add(PKMediaFormat.mp4.mimeType);
            videoMimeTypes.add(PKMediaFormat.hls.mimeType);
            videoMimeTypes.add(PKMediaFormat.dash.mimeType);

            // The ad request is VMAP, with a 15 second load timeout, for mp4, HLS and DASH media.
            // Debug mode follows the build type.
            IMAConfig adsConfig = new IMAConfig()
                    .setAdTagUrl(adTagUrl)
                    .setVideoMimeTypes(videoMimeTypes)
                    .enableDebugMode(AppFlags.isDebugBuild())
                    .setAdLoadTimeOut(15)
                    .setAdTagType(AdTagType.VMAP);

            String pluginName = IMAPlugin.factory.getName();
            if (isDefaultPlayerUsed) {
                if (player != null) {
                    player.updatePluginConfig(pluginName, adsConfig);
                }
            } else {
                customPlayer.setPluginConfig(pluginName, adsConfig);
            }
        }
    }

    public void configureYoubora(boolean isDefaultPlayerUsed, PKPluginConfigs customPlayer, Asset currentMediaItem) {
        try {
            if (isYouboraAllowed()) {
                // The config fields stay JSON values so YouboraConfig.toJson can assemble them
                // into one object.
                JsonPrimitive userType = new JsonPrimitive("YOUR_ACCOUNT_CODE");
                JsonPrimitive viewerId = new JsonPrimitive(MixpanelHelper.getMixpanelInstance().getDistinctId());
                JsonPrimitive offline = new JsonPrimitive(true);
                JsonPrimitive content = new JsonPrimitive(true);
                JsonPrimitive plugin = new JsonPrimitive(true);

                JsonObject streamSubstitution = new JsonObject();
                if (currentMediaItem != null) {
                    streamSubstitution.addProperty("isLive", currentMediaItem.isLive());
                    streamSubstitution.addProperty("title", currentMediaItem.getName());
                    long duration = currentMediaItem.getDuration();
                    // Positive durations are divided by 1000 and anything else reports 0. For
                    // example, 90000 gives 90 and -1 gives 0.
                    streamSubstitution.addProperty("duration", duration > 0 ? (duration / 1000) : 0);
                }

                JsonObject linkTag = new JsonObject();
                linkTag.addProperty("campaign", "StreamAppCamp");

                JsonObject extraParams = new JsonObject();
                extraParams.addProperty("param1", "Android_TV");
                if (currentMediaItem != null) {
                    // param2 carries the asset id only when an asset is present.
                    extraParams.addProperty("param2", currentMediaItem.getId());
                }
                extraParams.addProperty("param3", "3.0.0");
                // param4 starts true. disableYouboraParam later resends the config with it set to
                // false.
                extraParams.addProperty("param4", true);
                extraParams.addProperty("param6", AppUtils.getSubscriptionType());
                extraParams.addProperty("param7", AppUtils.getWidevineLevel());
                extraParams.addProperty("param8", AppUtils.getDeviceType());
                // Every custom field is sent with an empty string value.
                JsonObject customFields = new JsonObject();
                customFields.addProperty("genre", "");
                customFields.addProperty("type", "");
                customFields.addProperty("transaction_type", "");
                customFields.addProperty("year", "");
                customFields.addProperty("cast", "");
                customFields.addProperty("director", "");
                customFields.addProperty("owner", "");
                customFields.addProperty("parental", "");
                customFields.addProperty("price", "");
                customFields.addProperty("rating", "");
                customFields.addProperty("audioType", "");
                customFields.addProperty("audioChannels", "");
                customFields.addProperty("device", "");
                customFields.addProperty("quality", "");
                // Saved on the instance so later calls can reuse it; releasePlayer clears it.
                youboraConfig = new YouboraConfig(userType, viewerId, offline, content, plugin, streamSubstitution, linkTag, extraParams, customFields);

                String pluginName = YouboraPlugin.factory.getName();

                if (isDefaultPlayerUsed) {
                    if (player != null) {
                        player.updatePluginConfig(pluginName, youboraConfig.toJson());
                    }
                } else {
                    if (customPlayer != null) {
                        customPlayer.setPluginConfig(pluginName, youboraConfig.toJson());
                    }
                }
            }
        } catch (Throwable th) {
            DebugLog.errorTaggedWithThrowable(TAG, th.getMessage(), th);
        }
    }

    /**
     * Needs both a config from configureYoubora and a loaded player; otherwise it does nothing.
     * Only extraParams.param4 changes, and the whole config is pushed to the live player.
     */
    public void disableYouboraParam() {
        try {
            if (youboraConfig != null && player != null) {
                JsonObject youboraConfigData = youboraConfig.toJson();
                if (youboraConfigData.has("extraParams")) {
                    ((JsonObject) youboraConfigData.get("extraParams")).addProperty("param4", false);
                }

                String pluginName = YouboraPlugin.factory.getName();
                player.updatePluginConfig(pluginName, youboraConfigData);
            }
        } catch (Throwable th) {
            DebugLog.errorTaggedWithThrowable(TAG, th.getMessage(), th);
        }
    }

    /**
     * Works on the singleton's fields rather than this, so it clears the shared player and Youbora
     * config. After this, disableYouboraParam and applyBitrateAndBuffer do nothing until
     * createPlayer runs again.
     */
    public void releasePlayer() {
        if (instance != null) {
            if (instance.player != null) {
                instance.player.destroy();
            }
            instance.player = null;
            instance.youboraConfig = null;
        }
    }

    /**
     * A nonzero type is passed straight through as the vertical position. 0 selects the default
     * position instead.
     */
    public PKSubtitlePosition createAbrPolicy(int subTitleSizeType) {
        PKSubtitlePosition abrSettings = new PKSubtitlePosition(true);
        if (subTitleSizeType != 0) {
            return abrSettings.setVerticalPosition(subTitleSizeType);
        }

        abrSettings.setToDefaultPosition(true);
        return abrSettings;
    }

    /**
     * Types 1 to 6 map to 50, 75, 100, 125, 150 and 200 percent. Any other value, including 0,
     * gives 100.
     */
    public SubtitleStyleSettings.SubtitleTextSizeFraction toSubtitleTextSize(int subTitleSizeType) {
        SubtitleStyleSettings.SubtitleTextSizeFraction subtitleTextSizeFraction;
        switch (subTitleSizeType) {
            case 1:
                subtitleTextSizeFraction = SubtitleStyleSettings.SubtitleTextSizeFraction.SUBTITLE_FRACTION_50;
                break;
            case 2:
                subtitleTextSizeFraction = SubtitleStyleSettings.SubtitleTextSizeFraction.SUBTITLE_FRACTION_75;
                break;
            case 3:
                subtitleTextSizeFraction = SubtitleStyleSettings.SubtitleTextSizeFraction.SUBTITLE_FRACTION_100;
                break;
            case 4:
                subtitleTextSizeFraction = SubtitleStyleSettings.SubtitleTextSizeFraction.SUBTITLE_FRACTION_125;
                break;
            case 5:
                subtitleTextSizeFraction = SubtitleStyleSettings.SubtitleTextSizeFraction.SUBTITLE_FRACTION_150;
                break;
            case 6:
                subtitleTextSizeFraction = SubtitleStyleSettings.SubtitleTextSizeFraction.SUBTITLE_FRACTION_200;
                break;
            default:
                subtitleTextSizeFraction = SubtitleStyleSettings.SubtitleTextSizeFraction.SUBTITLE_FRACTION_100;
                break;
        }
        return subtitleTextSizeFraction;
    }

    public Player createPlayer(Context context, PKPluginConfigs customPlayer, Asset currentMediaItem) {
        // Plugin configs are written into customPlayer before loadPlayer reads it, so the player
        // starts with them.
        configureIma(false, context, customPlayer, currentMediaItem);
        configureYoubora(false, customPlayer, currentMediaItem);
        configureAma(false, customPlayer, currentMediaItem);

        // The loaded player is stored on the instance; every later method that uses player depends
        // on this assignment.
        player = PlayKitManager.loadPlayer(context, customPlayer);
        player.getSettings().setAllowCrossProtocolRedirect(true);
        player.getSettings().setContentRequestAdapter(new UserAgentAdapter()); //to update user agent in req header

        // Applies the default style through the player settings (not a runtime update), with a
        // position object built with true.
        applySubtitleStyle(context, player, null, new PKSubtitlePosition(true), false);

        return player;
    }

    public void warmUp() {
        // Runs on a new thread each call, so setup stays off the caller's thread. The HTTP
        // provider is set before the domain warm-up in the same thread.
        new Thread(() -> {
            configureNetworkClient();
            whitelistDomains();
        }).start();
    }

    public void whitelistDomains() {
        com.kaltura.playkit.player.PKHttpClientManager.warmUp("https://rest-as.ott.kaltura.com/crossdomain.xml",
                "https://cdnapisec.kaltura.com/favicon.ico",
                "https://cfvod.kaltura.com/favicon.ico",
                "https://video-cdn.example/favicon.ico",
                "https://live-cdn.example/crossdomain.xml",
                "https://vod-cdn.example/favicon.ico");
    }

    /**
     * Uses the same gates as the configure methods, so a plugin is registered only when its config
     * would also be built. Each check reads remote config again.
     */
    public void registerPlugins(Context context, Asset currentMediaItem) {
        if (isImaAllowed()) {
            PlayKitManager.registerPlugins(context, IMAPlugin.factory);
        }

        if (isYouboraAllowed()) {
            PlayKitManager.registerPlugins(context, YouboraPlugin.factory);
        }

        if (!VTMediaType.isJIOChannel(currentMediaItem)
                && isAnalyticsAllowed()) {
            PlayKitManager.registerPlugins(context, AkamaiAnalyticsPlugin.factory);
        }
    }

    public void configureNetworkClient() {
        String provider = BitrateProfiles.getExoPlayerProvider();
        // An empty or null provider falls back to okhttp.
        if (TextUtils.isEmpty(provider)) {
            provider = "okhttp";
        }
        com.kaltura.playkit.player.PKHttpClientManager.setHttpProvider(provider);
    }

    /**
     * With subtitleStyle null, fixed defaults are used: half-alpha black background, white text
     * and the 75 percent size. A JSON style needs the keys textBackground, textColor and
     * textSizeType. A missing key or an unparsable colour throws, which is logged, and no style is
     * applied.
     */
    public void applySubtitleStyle(Context context, Player player, JSONObject subtitleStyle, PKSubtitlePosition overrideSubTitleStyle, boolean isUpdatedRuntime) {

        if (context != null && player != null) {
            try {
                SubtitleStyleSettings subtitleStyleSettings = new SubtitleStyleSettings("STREAMAPP_SUBTITLE_STYLE");
                if (subtitleStyle != null) {
                    subtitleStyleSettings
                            .setBackgroundColor(Color.parseColor(subtitleStyle.getString("textBackground")))
                            .setTextColor(Color.parseColor(subtitleStyle.getString("textColor")))
                            .setTextSizeFraction(toSubtitleTextSize(subtitleStyle.getInt("textSizeType")))
                            .setTypeface(SubtitleStyleSettings.SubtitleStyleTypeface.DEFAULT)
                            .setEdgeType(SubtitleStyleSettings.SubtitleStyleEdgeType.EDGE_TYPE_NONE)
                            .setSubtitlePosition(overrideSubTitleStyle);
                } else {
                    subtitleStyleSettings
                            .setBackgroundColor(context.getResources().getColor(R.color.color_black_alpha_50))
                            .setTextColor(context.getResources().getColor(R.color.color_white))
                            .setTextSizeFraction(SubtitleStyleSettings.SubtitleTextSizeFraction.SUBTITLE_FRACTION_75)
                            .setTypeface(SubtitleStyleSettings.SubtitleStyleTypeface.DEFAULT)
                            .setEdgeType(SubtitleStyleSettings.SubtitleStyleEdgeType.EDGE_TYPE_NONE)
                            .setSubtitlePosition(overrideSubTitleStyle);
                }

                // Runtime updates go to the playing player. Otherwise the style is stored in
                // settings for the next playback.
                if (isUpdatedRuntime) {
                    player.updateSubtitleStyle(subtitleStyleSettings);
                } else {
                    if (player.getSettings() != null) {
                        player.getSettings().setSubtitleStyle(subtitleStyleSettings);
                    }
                }
            } catch (Exception ex) {
                DebugLog.errorTaggedWithThrowable(TAG, ex.getMessage(), ex);
            }
        }
    }

    public void applyBitrateAndBuffer(Asset currentItem) {
        if (player == null || currentItem == null) {
            return;
        }
        String mediaFormat = currentItem.getMediaFormat();
        // The result holds the minimum bitrate at index 0 and the maximum at index 1.
        long[] bitRateArray
                = BitrateProfiles.computeBitrateBounds(
                AppUtils.isSubscriber(),
                currentItem.isOldAsset(),
                currentItem.isLive(),
                mediaFormat);
        DebugLog.debug("mediaFormat ::" + mediaFormat);
        DebugLog.debug("Minimum Bitrate ::" + bitRateArray[0]);
        DebugLog.debug("Maximum Bitrate ::" + bitRateArray[1]);
        ABRSettings abrSettings = new ABRSettings().setMinVideoBitrate(bitRateArray[0]);

        // A maximum of 0 or less leaves the top uncapped. For example, {300000, 0} sets only the
        // floor.
        if (bitRateArray[1] > 0) {
            abrSettings.setMaxVideoBitrate(bitRateArray[1]);
        }
        player.getSettings().setABRSettings(abrSettings);

        //Update buffer config for live or on-demand playback
        PlayerBufferConfig playerBufferConfig = BitrateProfiles.getBufferConfig(currentItem.isLive());
        if (playerBufferConfig != null) {
            player.getSettings().setPlayerBuffers(new com.kaltura.playkit.player.LoadControlBuffers()
                    .setMinPlayerBufferMs(playerBufferConfig.getMinBufferMs())
                    .setMaxPlayerBufferMs(playerBufferConfig.getMaxBufferMs())
                    .setMinBufferAfterInteractionMs(playerBufferConfig.getBufferForPlaybackMs())
                    .setMinBufferAfterReBufferMs(playerBufferConfig.getBufferForPlaybackAfterRebufferMs())
                    .setAllowedVideoJoiningTimeMs(playerBufferConfig.getAllowedVideoJoiningTimeMs()));
        }
    }

    /**
     * The size type sets only the vertical position, through createAbrPolicy. Colours and the 75
     * percent text size stay at their defaults, applied as a runtime update.
     */
    public void applySubtitleSize(Context context, Player player, int subTitleSizeType) {
        if (context != null && player != null) {
            applySubtitleStyle(context, player, null, createAbrPolicy(subTitleSizeType), true);
        }
    }


    /**
     * Request adapter that createPlayer installs for content requests.
     */
    public static class UserAgentAdapter implements PKRequestParams.Adapter {

        @Override
        public void updateParams(Player player) {
        }

        @Override
        @org.jetbrains.annotations.NotNull
        public PKRequestParams adapt(PKRequestParams request) {
            // put replaces any User-Agent already in the headers, so every request goes out with
            // this value.
            request.headers.put("User-Agent", "playkit");
            return request;
        }

        @Override
        public String getApplicationName() {
            return "StreamApp";
        }
    }


}
