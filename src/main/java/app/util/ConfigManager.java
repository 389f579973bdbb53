/*
 * Holds the app's remote configuration in one process-wide instance and answers lookups into it. A
 * config passed to setConfig or updateConfig replaces the in-memory copy and is written in the
 * background to the file store under the key "config". loadConfig returns the in-memory copy, or
 * reads that file back and caches it when the copy is null. Every getter goes through loadConfig
 * and walks down one nested object at a time. As soon as a level is missing it returns null, or
 * for a few getters an empty list, an empty string or false, so callers must handle absent
 * configuration.
 */
package app.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.asset.model.Asset;
import app.asset.model.PlayableLists;
import app.model.config.AppConfig;
import app.model.config.ClickstreamConfig;
import app.model.config.ConfigResponse;
import app.model.config.ContactInfo;
import app.model.config.ImageUrls;
import app.model.config.Language;
import app.model.config.PlatformConfig;
import app.model.config.PlaybackUrlConfig;
import app.model.config.RailLink;
import app.model.config.SearchConfig;
import app.player.model.SbuInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigManager {

    /**
     * In-memory copy of the config. It stays null until a config is set or loadConfig finds one on
     * disk, and it is public, so it can also be assigned directly without the file write.
     */
    public ConfigResponse config = null;

    /**
     * Created lazily by getInstance; the field is public, so code can also read or replace it
     * directly.
     */
    public static ConfigManager instance;

    public int pendingUpdates;


    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * Serializes the current config to the file store on an IO thread and observes the result on
     * the main thread. The returned subscription is not kept, which is why the lint check is
     * suppressed, and it means the write cannot be cancelled.
     */
    @SuppressLint("CheckResult")
    private void fetchConfig() {
        ApiFileStore.saveJsonObservable(config, "config")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Replaces the cached config and starts the background save. The save finishes after this
     * method returns, but later lookups read the in-memory copy, so they see the new config at
     * once.
     */
    public void setConfig(final ConfigResponse config) {
        this.config = config;
        fetchConfig();
    }

    /**
     * Same steps as setConfig: replace the in-memory copy, then persist it.
     */
    public void updateConfig(final ConfigResponse config) {
        this.config = config;
        fetchConfig();
    }

    /**
     * The disk read happens only while the in-memory copy is null, and its result is cached. When
     * the file holds nothing, the result is null, so the next call reads the file again.
     */
    @androidx.annotation.Nullable
    public final ConfigResponse loadConfig() {
        if(config != null) {
            return config;
        }
        return config = ApiFileStore.loadJsonFile("config", ConfigResponse.class);
    }

    /**
     * Root of every other lookup; returns null when there is no config in memory or on disk.
     */
    public AppConfig getConfiguration() {
        ConfigResponse response = loadConfig();
        if (response != null) {
            return response.getConfiguration();
        }
        return null;
    }

    public PlaybackUrlConfig getJioConfig() {
        AppConfig config = getConfiguration();
        if (config != null) {
            return config.getJioConfig();
        }
        return null;
    }

    public SearchConfig getAlgoliaConfig() {
        AppConfig config = getConfiguration();
        if (config != null) {
            return config.getAlgoliaConfig();
        }
        return null;
    }

    public ClickstreamConfig getClickstreamConfig() {
        AppConfig config = getConfiguration();
        if (config != null) {
            return config.getClickstreamConfig();
        }
        return null;
    }

    /**
     * Returns a new list filled from the config, so it is never null and callers can change it
     * without touching the config. It is empty when no languages are configured.
     */
    public List<Language> getLanguages() {
        List<Language> languages = new ArrayList<>();
        AppConfig appConfig = getConfiguration();
        if (appConfig != null && appConfig.getLanguages() != null) {
            languages.addAll(appConfig.getLanguages());
        }
        return languages;
    }

    /**
     * Reads through the shared singleton rather than this instance. The same holds for the other
     * URL and clickstream getters that call getInstance().
     */
    public String getUserIdentityUrl() {
        PlaybackUrlConfig jioConfig = getInstance().getJioConfig();
        if (jioConfig != null) {
            return jioConfig.getUserIdentityURL();
        }
        return null;
    }

    public String getChannelUrl() {
        PlaybackUrlConfig jioConfig = getInstance().getJioConfig();
        if (jioConfig != null) {
            return jioConfig.getChannelURL();
        }
        return null;
    }

    public String getPlaybackRightsUrl() {
        PlaybackUrlConfig jioConfig = getInstance().getJioConfig();
        if (jioConfig != null) {
            return jioConfig.getPlaybackRightsURL();
        }
        return null;
    }

    public String getClickstreamEndpoint() {
        ClickstreamConfig clickstreamConfig = getInstance().getClickstreamConfig();
        if (clickstreamConfig != null) {
            return clickstreamConfig.getEndpoint();
        }
        return null;
    }

    /**
     * Defaults to false when the config has no clickstream section.
     */
    public boolean isClickstreamEnabled() {
        ClickstreamConfig clickstreamConfig = getInstance().getClickstreamConfig();
        if (clickstreamConfig != null) {
            return clickstreamConfig.isEnabled();
        }
        return false;
    }

    public ContactInfo getSettingsUrl() {
        AppConfig config = getConfiguration();
        if (config != null) {
            return config.getSettingsUrl();
        }
        return null;
    }

    public PlatformConfig getPaths() {
        AppConfig config = getConfiguration();
        if (config != null) {
            return config.getPaths();
        }
        return null;
    }

    public String getWatchNowUrl() {
        PlatformConfig paths = getPaths();
        if (paths != null) {
            return paths.getWatchNowUrl();
        }
        return null;
    }

    public String getWebSubscriptionUrl() {
        PlatformConfig paths = getPaths();
        if (paths != null) {
            return paths.getWebSubscriptionUrl();
        }
        return null;
    }

    public String getEpgUrl() {
        PlatformConfig paths = getPaths();
        if (paths != null) {
            return paths.getEpg();
        }
        return null;
    }

    /**
     * Picks the subscription EPG path only when the user is both logged in and a subscriber. Every
     * other user, including a logged-in non-subscriber, gets the other path.
     */
    public String getFireTvEpgUrl() {
        PlatformConfig paths = getPaths();
        if (paths != null) {
            if (UserPrefs.isLoggedIn() && AppUtils.isSubscriber()) {
                return paths.getFireTvEpgUrlSvod();
            } else {
                return paths.getFireTvEpgUrlAvod();
            }
        }
        return null;
    }

    public String getContinueWatchingUrl() {
        PlatformConfig paths = getPaths();
        if (paths != null) {
            return paths.getContinueWatching();
        }
        return null;
    }

    public HashMap<String, RailLink> getTvHomeRails() {
        PlatformConfig paths = getPaths();
        if (paths != null) {
            return paths.getTvHomeRails();
        }
        return null;
    }

    /**
     * Looks up the label for one rail-type key. It returns null for an empty key, a missing rail
     * map, an unknown key or a rail without a label.
     */
    public String getTvHomeRailLabel(String railType) {
        HashMap<String, RailLink> railLinkMap = getTvHomeRails();
        if (railLinkMap != null && !TextUtils.isEmpty(railType)) {
            RailLink link = railLinkMap.get(railType);
            if (link != null) {
                return link.getLabel();
            }
        }
        return null;
    }

    public String getTvHomeRecommendationUrl() {
        PlatformConfig paths = getPaths();
        if (paths != null) {
            return paths.getTvHomeRecommendationUrl();
        }
        return null;
    }

    public String getRecommendation() {
        PlatformConfig paths = getPaths();
        if (paths != null) {
            return paths.getRecommendation();
        }
        return null;
    }

    public String getFavoriteUrl() {
        PlatformConfig paths = getPaths();
        if (paths != null) {
            return paths.getFavoriteUrl();
        }
        return null;
    }

    public String getPlayerUpNextBaseUrl() {
        PlatformConfig paths = getPaths();
        if (paths != null) {
            return paths.getPlayerUpNextBaseUrl();
        }
        return null;
    }

    public String getSubscriptionUrl() {
        PlatformConfig paths = getPaths();
        if (paths != null) {
            return paths.getSubscriptionUrl();
        }
        return null;
    }

    public ImageUrls getAndroidImageBase() {
        PlatformConfig paths = getPaths();
        if (paths != null) {
            return paths.getAndroidImageBase();
        }
        return null;
    }

    /**
     * Passing true selects the menu base URL used for logos; false selects the general image base
     * URL.
     */
    public String getBaseUrl(boolean isLogoImage) {
        ImageUrls imageUrls = getAndroidImageBase();
        if (imageUrls != null) {
            if (isLogoImage) {
                return imageUrls.getMenuBaseUrl();
            } else {
                return imageUrls.getImageBaseUrl();
            }
        }
        return null;
    }

    /**
     * Holds lists of media-type strings that classify assets as live, playable or non-playable.
     * Each list getter below returns null when any level of the config is missing.
     */
    public PlayableLists getMediaTypes() {
        AppConfig config = getConfiguration();
        if (config != null) {
            return config.getMediaTypes();
        }
        return null;
    }

    public List<String> getLiveMediaTypes() {
        PlayableLists types = getMediaTypes();
        if (types != null) {
            return types.getLive();
        }
        return null;
    }

    public List<String> getPlayable() {
        PlayableLists types = getMediaTypes();
        if (types != null) {
            return types.getPlayable();
        }
        return null;
    }

    public List<String> getNonPlayableMediaTypes() {
        PlayableLists types = getMediaTypes();
        if (types != null) {
            return types.getNonPlayable();
        }
        return null;
    }

    public SbuInfo getLiveLogo() {
        AppConfig config = getConfiguration();
        if (config != null) {
            return config.getLiveLogo();
        }
        return null;
    }

    /**
     * Returns an empty string, not null, unless the live-logo entry exists and its Boolean enable
     * flag is true. The null check on the flag avoids a NullPointerException when it is unboxed.
     */
    public String getLiveLogoUrl() {
        SbuInfo liveLogo = getLiveLogo();
        if (liveLogo != null && liveLogo.getEnable() != null && liveLogo.getEnable()) {
            return liveLogo.getLiveLogoImageUrl();
        }
        return "";
    }

    public String getOnBoardingImageUrl() {
        ImageUrls imageUrls = getAndroidImageBase();
        if (imageUrls != null) {
            return imageUrls.getOnBoradingImageUrl();
        }
        return null;
    }

    public List<SbuInfo> getSbuList() {
        AppConfig config = getConfiguration();
        if (config != null) {
            return config.getSbuList();
        }
        return null;
    }

    /**
     * Searches the list in order and returns the label of the first entry whose id equals the code
     * exactly (case-sensitive), skipping null entries. It returns an empty string for an empty
     * code, an empty list or no match.
     */
    public String getSbuLabel(String sbuCode) {
        List<SbuInfo> sbuInfoList = getSbuList();
        if (!TextUtils.isEmpty(sbuCode) && AppUtils.isListNotEmpty(sbuInfoList)) {
            for (SbuInfo sbuInfo : sbuInfoList) {
                if (sbuInfo != null && sbuCode.equals(sbuInfo.getSbuId())) {
                    return sbuInfo.getSbuLabel();
                }
            }
        }

        return "";
    }

    /**
     * Uses the same search as getSbuLabel. On a match it appends the entry's image path to the
     * general image base URL with no separator added, or returns an empty string when no base URL
     * is configured.
     */
    public String getSbuImageUrl(String sbuCode) {
        List<SbuInfo> sbuInfoList = getSbuList();
        if (!TextUtils.isEmpty(sbuCode) && AppUtils.isListNotEmpty(sbuInfoList)) {
            for (SbuInfo sbuInfo : sbuInfoList) {
                if (sbuInfo != null && sbuCode.equals(sbuInfo.getSbuId())) {
                    String baseUrl = getBaseUrl(false);
                    return baseUrl != null ? baseUrl + sbuInfo.getImgURL() : "";
                }
            }
        }

        return "";
    }

    /**
     * Live items use the live-logo URL and all others use the image for their SBU code. A null
     * item gives null, while either branch gives an empty string rather than null when nothing is
     * found.
     */
    public String getMediaImageUrl(Asset item) {
        if (item != null) {
            if (item.isLive()) {
                return getLiveLogoUrl();
            } else {
                return getSbuImageUrl(item.getSbu());
            }
        }
        return null;
    }

    /**
     * Returns a fixed value; the configured languages are not consulted.
     */
    public String getLanguageCode() {
        return "en";
    }
}
