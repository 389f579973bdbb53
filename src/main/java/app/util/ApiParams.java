/*
 * Builds the header maps, query-parameter maps, base URLs and small helper values used when the
 * app calls its APIs. Each map builder returns a new HashMap, so a caller can add to it without
 * affecting later calls. getBaseUrl picks a base address from ConfigManager, or falls back to a
 * resource string, and the URL helpers append fixed paths to it. initNetwork, updatePlatform and
 * refreshCommonConfig pass userTypeHeaders and premiumTraysParams to the shared VCNetworkManager
 * config builder. The platform id from getPlatform or getPlatformId also becomes part of content
 * URLs.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.type.VCApiModeType;
import com.quanoza.voottv.VootTVApplication;

import app.asset.model.Asset;
import app.asset.model.FilterItem;
import app.asset.model.Tray;
import app.model.config.ClickstreamConfig;
import app.model.config.PlaybackUrlConfig;
import app.model.config.PlatformConfig;
import billing.core.AppComponentHolder;
import app.payment.model.AppConfig;
import app.telemetry.RemoteConfigManager;
import app.tv.util.MetadataFormatter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds All the parameters required for the API
 */
public class ApiParams {

    /**
     * Tag passed to DebugLog.debugTagged by updatePlatform and getBaseUrlByTrayType.
     */
    public static final String logTag = "ApiParams";

    /**
     * The usertype header depends on the subscriber state at the moment of the call, so
     * refreshCommonConfig rebuilds this map after that state changes.
     */
    public static Map<String, String> userTypeHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Version", "V4");
        if (AppUtils.isSubscriber()) {
            headers.put("usertype", "svod");
        } else {
            headers.put("usertype", "avod");
        }

        return headers;
    }

    public static Map<String, String> versionHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Version", "V4");
        return headers;
    }

    /**
     * When a token is requested, there are three outcomes. A logged-in user with a stored token
     * sends that token. A logged-in user with an empty token sends no accessToken header. A
     * logged-out user sends the fixed literal.
     */
    public static Map<String, String> versionAccessHeaders(boolean requestAccessToken) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Version", "V4");
        if (requestAccessToken) {
            if (UserPrefs.isLoggedIn()) {
                String voottoken = UserPrefs.getAccessToken();
                if (!TextUtils.isEmpty(voottoken)) {
                    headers.put("accessToken", voottoken);
                }
            } else {
                headers.put("accessToken", "dummy");
            }
        }
        return headers;
    }

    public static Map<String, String> jsonHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * The extra x-mac header is added only when isProductionBuild is false, and AppFlags here
     * always returns true for that check.
     */
    public static Map<String, String> apiHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("x-api-key", getApiKey());
        headers.put("app-name", "OTT_Voot_STB");
        if (!AppFlags.isProductionBuild()) {
            headers.put("x-mac", "44z1.7422.1104");
        }
        return headers;
    }

    public static Map<String, String> tokenHeaders(String accessToken) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("accesstoken", accessToken);
        return headers;
    }

    public static Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("responseType", "common");
        return params;
    }

    /**
     * sso_token is stored as given, even when it is null or empty, because HashMap accepts null
     * values.
     */
    public static Map<String, String> deviceBasicParams(String sso_token) {
        Map<String, String> params = new HashMap<>();
        params.put("buildNumber", AppUtils.getAppVersionName(VootTVApplication.getInstance()));
        params.put("deviceId", AppUtils.getAndroidId());
        params.put("deviceName", "jio-stb");
        params.put("sso-token", sso_token);
        return params;
    }

    public static Map<String, String> platformParams(String vootToken, String vootId) {
        Map<String, String> headers = new HashMap<>();
        headers.put("platform", "androidtv");
        if (!TextUtils.isEmpty(vootToken)) {
            headers.put("voottoken", vootToken);
        }
        if (!TextUtils.isEmpty(vootId)) {
            headers.put("vootid", vootId);
        }
        return headers;
    }

    /**
     * Holds the same four keys as deviceBasicParams, plus the stored unique id and access token
     * read from UserPrefs.
     */
    public static Map<String, String> deviceInfoParams(String sso_token) {
        Map<String, String> params = new HashMap<>();
        params.put("buildNumber", AppUtils.getAppVersionName(VootTVApplication.getInstance()));
        params.put("deviceId", AppUtils.getAndroidId());
        params.put("deviceName", "jio-stb");
        params.put("uid", UserPrefs.getJioUniqueId());
        params.put("sso-token", sso_token);
        params.put("accessToken", UserPrefs.getAccessToken());
        return params;
    }

    /**
     * ssoToken is left out entirely when empty, so the map then holds only the three fixed keys.
     */
    public static Map<String, String> ssoParams(String sso_token) {
        Map<String, String> params = new HashMap<>();

        params.put("devicetype", "tv");
        params.put("os", "android");
        params.put("usergroup", "voot");
        if (!TextUtils.isEmpty(sso_token)) {
            params.put("ssoToken", sso_token);
        }

        return params;
    }

    public static Map<String, String> commonPageSizeParams(long pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("responseType", "common");
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    /**
     * Client filters go in first, so if a filter key is responseType or page, the fixed values
     * written after it replace the filter value.
     */
    public static Map<String, String> pagedCommonParams(Asset asset, List<FilterItem> filterItems,
                                                        int displayedPage) {
        Map<String, String> params = new HashMap<>();

        addClientFilters(filterItems, asset, params);

        params.put("responseType", "common");
        params.put("page", String.valueOf(displayedPage));

        return params;
    }

    /**
     * A null asset gives an empty map, with no responseType either.
     */
    public static Map<String, String> assetParams(Asset asset) {
        Map<String, String> params = new HashMap<>();
        if (asset != null) {
            params.put("assetId", asset.getId());

            params.put("responseType", "common");
        }
        return params;
    }

    /**
     * pageSize is set only for continue-watching trays (the remote-config limit) and seasons rails
     * (100). Any other tray sends no pageSize. Filters are added after pageSize, so a filter keyed
     * pageSize would replace it.
     */
    public static Map<String, String> railParams(Tray tray, Asset asset) {
        Map<String, String> params = new HashMap<>();

        params.put("responseType", "common");

        if (tray != null) {
            if (MetadataFormatter.isContinueWatchingTray(tray)) {
                params.put("pageSize", Integer.toString(RemoteConfigManager.getInstance().getMaxAssetsLimit()));
            } else if(MetadataFormatter.isSeasonsLayoutRail(tray)){
                params.put("pageSize", "100");
            }

            addClientFilters(tray.getFilters(), asset, params);
        }
        return params;
    }

    public static Map<String, String> railPageParams(int pageNum, Tray tray,
                                                     Asset asset) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));

        params.put("responseType", "common");

        if (tray != null) {
            addClientFilters(tray.getFilters(), asset, params);
        }
        return params;
    }

    public static Map<String, String> pageParams(int displayedPage) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(displayedPage));
        return params;
    }

    public static Map<String, String> pageSizeParams(long page) {
        Map<String, String> params = new HashMap<>();
        params.put("responseType", "common");
        params.put("pageSize", String.valueOf(page));
        return params;
    }

    public static Map<String, String> idParams(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        params.put("responseType", "common");

        return params;
    }

    public static Map<String, String> assetIdParams(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("assetId", id);

        params.put("responseType", "common");

        return params;
    }

    /**
     * fromTime comes from AppUtils.getQuarterHourTimestamp. channelIds is left out when empty, so
     * the request is not limited to particular channels.
     */
    public static Map<String, String> epgParams(String duration, String channelIds) {
        Map<String, String> params = new HashMap<>();
        params.put("fromTime", AppUtils.getQuarterHourTimestamp());
        params.put("duration", String.valueOf(duration));
        params.put("responseType", "epg");

        if (!TextUtils.isEmpty(channelIds)) {
            params.put("channelIds", channelIds);
        }
        return params;
    }

    /**
     * Joins the non-empty types, with spaces changed to underscores and letters upper-cased. For
     * example, ["dash widevine", "", "hls"] becomes "DASH_WIDEVINE,HLS". A null array leaves out
     * the playbackType key, and an empty array gives an empty value.
     */
    public static Map<String, String> playbackParams(String[] playbackTypes) {
        Map<String, String> params = new HashMap<>();
        params.put("responseType", "playback_new");

        try {
            if (playbackTypes != null && playbackTypes.length >= 0) {
                StringBuilder builder = new StringBuilder();
                for (String playbackType : playbackTypes) {
                    if (!TextUtils.isEmpty(playbackType)) {
                        if (builder.length() > 0) {
                            builder.append(",");
                        }

                        playbackType = playbackType.replaceAll(" ", "_").toUpperCase();
                        builder.append(playbackType);
                    }
                }

                params.put("playbackType", builder.toString());
            }
        } catch (Exception e) {
            DebugLog.error(e.getMessage(), e);
        }

        return params;
    }

    /**
     * Each argument is added only when it is non-empty, so the map can be empty.
     */
    public static Map<String, String> loginCodeParams(String deviceId, String deviceBrand,
                                                      String verificationCode) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }

        if (!TextUtils.isEmpty(deviceBrand)) {
            params.put("deviceBrand", deviceBrand);
        }

        if (!TextUtils.isEmpty(verificationCode)) {
            params.put("code", verificationCode);
        }

        return params;
    }

    /**
     * accessToken is always present: when the given token is empty it falls back to vootId, and in
     * that case it may itself be empty or null.
     */
    public static Map<String, String> loginParams(String accessToken,
                                                  String vootId,
                                                  String deviceId,
                                                  String deviceBrand) {
        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }

        if (!TextUtils.isEmpty(deviceBrand)) {
            params.put("deviceBrand", deviceBrand);
        }

        if (!TextUtils.isEmpty(vootId)) {
            params.put("uid", vootId);
        }

        if (!TextUtils.isEmpty(accessToken)) {
            params.put("accessToken", accessToken);
        } else {
            params.put("accessToken", vootId);
        }

        params.put("deviceInfo", "Android_TV");

        return params;
    }

    /**
     * The refresh token is added even when null. The SSO token is added only for users that
     * UserPrefs flags with isJioUser, and only when it is non-empty.
     */
    public static Map<String, String> refreshTokenParams() {
        Map<String, String> params = new HashMap<>();

        String refreshToken = UserPrefs.getRefreshToken();
        params.put("refreshAccessToken", refreshToken);

        if (UserPrefs.isJioUser()) {
            String ssoToken = UserPrefs.getJioSsoToken();
            if (!TextUtils.isEmpty(ssoToken)) {
                params.put("ssoToken", ssoToken);
            }
        }

        return params;
    }

    public static Map<String, String> premiumTraysParams() {
        Map<String, String> params = new HashMap<>();

        if (AppUtils.isSubscriber()) {
            params.put("premiumTrays", "true");
        } else {
            params.put("premiumTrays", "false");
        }

        return params;
    }

    public static Map<String, String> liveChannelParams(String assetId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("stream_type", "live");

        if (!TextUtils.isEmpty(assetId)) {
            params.put("channel_id", assetId);
        }

        return params;
    }

    /**
     * Reverses offsetPage by taking away 1000, so a displayed page of 1003 gives index 3.
     */
    public static int toPageIndex(long displayedPage) {
        int pageNumber = (int) (displayedPage - 1000L);
        return pageNumber;
    }

    /**
     * Adds 1000 to a page index, so index 3 gives a displayed page of 1003. toPageIndex undoes
     * this.
     */
    public static long offsetPage(int pageNumber) {
        long displayedPage = pageNumber + 1000;
        return displayedPage;
    }

    /**
     * The test is strict: 200 gives false and 201 gives true.
     */
    public static boolean isAboveThreshold(int value) {
        return value > 200;
    }

    /**
     * True only for a non-null response whose code is one of the three listed values.
     */
    public static boolean isHandledErrorCode(VCErrorResponse response) {
        return response != null
                && (1899 == response.getCode() || 1929 == response.getCode() || 1936 == response.getCode());
    }

    /**
     * Splits on commas without trimming. "a, b" gives "a" and " b", and "x" gives ["x"]. Null or
     * empty input gives an empty, modifiable list. String.split drops trailing empty pieces, so
     * "a,b," gives two items.
     */
    public static List<String> splitCsv(String csv) {
        List<String> values = new ArrayList<>();
        if (!TextUtils.isEmpty(csv)) {
            if (csv.contains(",")) {
                List<String> streamUrlsList =
                        Arrays.asList(csv.split(","));
                values.addAll(streamUrlsList);
            } else {
                values.add(csv);
            }
        }
        return values;
    }

    /**
     * A comma is added before each element once the builder has text. When encoding is on,
     * URLEncoder turns spaces into plus signs, so ["a b","c"] gives "a+b,c". If encoding an
     * element fails, that element is logged and skipped.
     */
    public static String joinList(boolean urlEncode, List<String> list) {
        StringBuilder builder = new StringBuilder();

        if (AppUtils.isListNotEmpty(list)) {
            for (String element : list) {

                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(",");
                }

                if (urlEncode) {
                    try {
                        String value = URLEncoder.encode(element, "UTF-8");
                        builder.append(value);
                    } catch (Exception e) {
                        DebugLog.error(e.getMessage(), e);
                    }
                } else {
                    builder.append(element);
                }
            }
        }

        return builder.toString();
    }

    /**
     * Null assets and assets with empty ids are skipped. The separator is handled by
     * MetadataFormatter.appendIfNotEmpty.
     */
    public static String joinAssetIds(List<Asset> assets) {
        StringBuilder builder = new StringBuilder();

        if (AppUtils.isListNotEmpty(assets)) {
            for (Asset asset : assets) {
                if (asset != null && !TextUtils.isEmpty(asset.getId())) {
                    String id = asset.getId();
                    MetadataFormatter.appendIfNotEmpty(builder, id, ",");
                }
            }
        }

        return builder.toString();
    }

    /**
     * Reads the asset list from the tray's meta and joins the non-empty ids with commas. For
     * example, ids "1", "" and "2" give "1,2". A null tray or meta gives "".
     */
    public static String joinTrayAssetIds(Tray tray) {
        StringBuilder builder = new StringBuilder();

        if (tray != null && tray.getMeta() != null) {
            List<Asset> assetList = tray.getMeta().getAssetList();
            if (assetList != null && !assetList.isEmpty()) {
                for (Asset asset : assetList) {
                    if (asset != null && !TextUtils.isEmpty(asset.getId())) {
                        if (!TextUtils.isEmpty(builder.toString())) {
                            builder.append(",");
                        }
                        builder.append(asset.getId());
                    }
                }
            }
        }

        return builder.toString();
    }

    /**
     * Keeps only the assets whose from/to time (in seconds) spans the current time.
     */
    public static List<Asset> filterCurrentAssets(List<Asset> assets) {
        // The list must not be null, because iterator() is called before the null check. The list
        // must also support removal, since items are removed in place and the same list is
        // returned.
        Iterator<Asset> iterator = assets.iterator();
        // Asset times are compared in seconds. Both bounds are strict: with now = 1000, an asset
        // running from 900 to 1100 is kept, but one ending at 1000 is removed, and so is one with
        // a null time.
        long nowSeconds = System.currentTimeMillis() / 1000L;
        while (iterator != null && iterator.hasNext()) {
            Asset asset = iterator.next();
            if (asset != null && asset.getFromTime() != null && asset.getFromTime() < nowSeconds
                    && asset.getToTime() != null && nowSeconds < asset.getToTime()) {
                continue;
            }
            iterator.remove();
        }
        return assets;
    }

    /**
     * Returns null when the application instance is not yet available.
     */
    public static String getApiKey() {
        String apiKey = null;
        VootTVApplication app = VootTVApplication.getInstance();
        if (app != null) {
            apiKey = app.getString(R.string.JIO_API_KEY);
        }
        return apiKey;
    }

    public static void setApiMode(VCApiModeType type) {
        VCNetworkManager.getInstance().getApiConfigBuilder()
                .setAppModeType(type);
    }

    /**
     * Picks a base URL by source code. 100 and 101 read content and auth paths from
     * PlatformConfig, 103 reads the clickstream endpoint, and 105 reads the subscription URL. Each
     * of these falls back to the BASE_API_SOURCE_PS_V1 resource, which is also used for 102 and
     * for unknown codes. 104 and 107 have no fallback and can return null. A null application
     * always gives null.
     */
    public static String getBaseUrl(int pathSource) {
        String baseUrl = null;
        VootTVApplication app = VootTVApplication.getInstance();
        PlatformConfig pathConfig = ConfigManager.getInstance().getPaths();
        ClickstreamConfig config = ConfigManager.getInstance().getClickstreamConfig();
        if (app != null) {
            switch (pathSource) {
                // content API
                case 100:
                    if (pathConfig != null) {
                        baseUrl = pathConfig.getApi();
                    } else {
                        baseUrl = app.getString(R.string.BASE_API_SOURCE_PS_V1);
                    }
                    break;

                case 102:
                    baseUrl = app.getString(R.string.BASE_API_SOURCE_PS_V1);
                    break;

                // clickstream endpoint
                case 103:
                    if (config != null) {
                        baseUrl = config.getEndpoint();
                    } else {
                        baseUrl = app.getString(R.string.BASE_API_SOURCE_PS_V1);
                    }
                    break;

                // subscription
                case 105:
                    String payUrl = ConfigManager.getInstance().getSubscriptionUrl();
                    if (!TextUtils.isEmpty(payUrl)) {
                        baseUrl = payUrl;
                    } else {
                        baseUrl = app.getString(R.string.BASE_API_SOURCE_PS_V1);
                    }
                    break;

                // auth API
                case 101:
                    if (pathConfig != null) {
                        baseUrl = pathConfig.getAuth();
                    } else {
                        baseUrl = app.getString(R.string.BASE_API_SOURCE_PS_V1);
                    }
                    break;

                case 104:
                    baseUrl = ConfigManager.getInstance().getSettingsUrl() != null ? ConfigManager.getInstance().getSettingsUrl().getFaq() : null;
                    break;

                case 107:
                    baseUrl = ConfigManager.getInstance().getFireTvEpgUrl();
                    break;

                default:
                    baseUrl = app.getString(R.string.BASE_API_SOURCE_PS_V1);
                    break;
            }
        }
        return baseUrl;
    }

    /**
     * The path is appended straight to the auth base with no separator added, so the base must
     * already end as the path needs. An empty base gives null. The two URL methods below follow
     * the same rule.
     */
    public static String getVerifyCodeUrl() {
        String result = null;
        int baseUrlType = 101;
        String baseUrl = getBaseUrl(baseUrlType);
        if (!TextUtils.isEmpty(baseUrl)) {
            result =
                    baseUrl + "verifyCode";
        }
        return result;
    }

    public static String getSignInUrl() {
        String result = null;
        int baseUrlType = 101;
        String baseUrl = getBaseUrl(baseUrlType);
        if (!TextUtils.isEmpty(baseUrl)) {
            result =
                    baseUrl + "partner/sign-in";
        }
        return result;
    }

    public static String getLoginCodeUrl() {
        String result = null;
        int baseUrlType = 101;
        String baseUrl = getBaseUrl(baseUrlType);
        if (!TextUtils.isEmpty(baseUrl)) {
            result =
                    baseUrl + "loginCode";
        }
        return result;
    }

    /**
     * Works in two steps: the layout name is mapped to an internal code, and the code is mapped to
     * a size. For example, "FeatureCardRail" gives 3 and then 5. Unknown layouts give -1. type
     * must not be null, because switching on a null String throws NullPointerException.
     */
    public static int getRailPageSize(String type) {
        int val = -1;
        switch (type) {
            case "ContentCardRail":
                val = 0;
                break;

            case "GridWithMetaRail":
                val = 2;
                break;

            case "FeatureCardRail":
                val = 3;
                break;

            case "LiveEpgRail":
                val = 4;
                break;

            case "OriginalRail":
                val = 5;
                break;

            case "ContentAroundContentRail":
                val = 1;
                break;
        }
        int result = -1;
        switch (val) {
            case 0:
                result = 10;
                break;

            case 1:
                result = 10;
                break;

            case 2:
                result = 10;
                break;

            case 3:
                result = 5;
                break;

            case 4:
                result = 5;
                break;

            case 5:
                result = 5;
                break;
        }
        return result;
    }

    /**
     * Runs only when the device check in AppUtils matches. It reinitializes the network manager
     * with getPlatformId and applies the same mode, headers and query parameters as initNetwork.
     */
    public static void updatePlatform(Context context) {
        if (context != null && AppUtils.isTataSkyDevice(context)) {
            DebugLog.debugTagged(logTag, "updatePlatform called::");

            VCNetworkManager.initialize(context, getPlatformId());

            VCNetworkManager.getInstance().getApiConfigBuilder()
                    .setAppModeType(AppFlags.isDebugBuild() ? VCApiModeType.DEBUG : VCApiModeType.PRODUCTION)
                    .addCommonHeaders(userTypeHeaders())
                    .addCommonQueryParams(premiumTraysParams());
        }
    }

    /**
     * Must run before refreshCommonConfig or setApiMode, which both use the instance this creates.
     * The mode is DEBUG only when isDebugBuild is true.
     */
    public static void initNetwork(Context context) {
        VCNetworkManager.initialize(context, getPlatform());

        VCNetworkManager.getInstance().getApiConfigBuilder()
                .setAppModeType(AppFlags.isDebugBuild() ? VCApiModeType.DEBUG : VCApiModeType.PRODUCTION)
                .addCommonHeaders(userTypeHeaders())
                .addCommonQueryParams(premiumTraysParams());
    }

    /**
     * Rebuilds the usertype headers and premiumTrays parameter from the current subscriber state
     * and passes them to the shared builder again.
     */
    public static void refreshCommonConfig() {
        VCNetworkManager.getInstance().getApiConfigBuilder()
                .addCommonHeaders(userTypeHeaders());

        VCNetworkManager.getInstance().getApiConfigBuilder()
                .addCommonQueryParams(premiumTraysParams());
    }

    /**
     * Chooses between three ids. The first device check takes priority. Otherwise the id depends
     * only on the user flag in UserPrefs, not on the device.
     */
    public static String getPlatformId() {
        String platform = "voot-tv";

        if (AppUtils.isJioDevice(true)) {
            platform = "voot-tv-jio";
        } else {
            if (UserPrefs.isTataSkyUser()) {
                platform = "voot-tv-ts";
            }
        }
        return platform;
    }

    /**
     * Unlike getPlatformId, the second id here also needs the device check to match. A logged-out
     * user on such a device gets it, while a logged-in user gets it only with the matching user
     * flag. Otherwise the default is kept.
     */
    public static String getPlatform() {
        String platform = "voot-tv";

        if (AppUtils.isJioDevice(true)) {
            platform = "voot-tv-jio";
        } else {
            if (AppUtils.isTataSkyDevice(VootTVApplication.getInstance())) {
                if(UserPrefs.isLoggedIn()){
                    if(UserPrefs.isTataSkyUser()) {
                        platform = "voot-tv-ts";
                    }
                } else {
                    platform = "voot-tv-ts";
                }
            }
        }
        return platform;
    }

    /**
     * Uses the subscription base URL (source 105), with the resource fallback from getBaseUrl. The
     * enabled flag follows isDebugBuild, which AppFlags returns as false.
     */
    public static void initBillingSdk() {
        String baseUrl = ApiParams.getBaseUrl(105);
        DebugLog.debug("initBillingSdk baseUrl: "+baseUrl);
        AppConfig appConfig = new AppConfig();
        appConfig.setEnabled(AppFlags.isDebugBuild());
        appConfig.setBrand("voot");
        appConfig.setDeviceOs("Amazon");
        appConfig.setPlatform("AndroidTV");

        AppComponentHolder.getInstance().init(VootTVApplication.getInstance(), baseUrl,true,appConfig);
    }

    /**
     * The default is the content base, followed by the platform id and a slash. The listed tray
     * types replace it with URLs from ConfigManager, which may be null.
     */
    public static String getBaseUrlByTrayType(String trayType) {
        DebugLog.debugTagged(logTag, "getBaseUrlByTrayType::platform::" + getPlatformId() + "::" + getPlatform());
        String baseUrl = getBaseUrl(100) + getPlatformId() + "/";
        if (!TextUtils.isEmpty(trayType)) {
            switch (trayType) {
                case "continueWatching":
                    baseUrl = ConfigManager.getInstance().getContinueWatchingUrl();
                    break;

                case "recommendation":
                    baseUrl = ConfigManager.getInstance().getRecommendation();
                    break;

                case "favourite":
                    baseUrl = ConfigManager.getInstance().getFavoriteUrl();
                    break;

                case "watchNow":
                    baseUrl = ConfigManager.getInstance().getWatchNowUrl();
                    break;

                case "epg":
                    baseUrl = ConfigManager.getInstance().getEpgUrl();
                    break;
            }
        }
        return baseUrl;
    }

    public static String getEntitlementStatusUrl() {
        String result = null;
        int baseUrlType = 105;
        String baseUrl = getBaseUrl(baseUrlType);
        if (!TextUtils.isEmpty(baseUrl)) {
            result =
                    baseUrl + "v1/voot/user/entitlement/status";
        }
        return result;
    }

    /**
     * Only the three listed layouts are supported. tray and its layout must be non-null, because
     * switching on a null String throws.
     */
    public static boolean isSupportedRail(Tray tray) {
        boolean isSupported = false;

        String layout = tray.getLayout();
        switch (layout) {
            case "GridWithMetaRail":
            case "EpisodeLayoutRail":
            case "ChannelGridCardRail":
                isSupported = true;
                break;

            default:
                isSupported = false;
        }

        return isSupported;
    }

    /**
     * Returns the asset field named by key for the four known keys. It gives null when the key is
     * unknown or empty, when the asset is null, or when the field is empty.
     */
    public static String getFilterValue(String key, Asset asset) {
        String result = null;

        if (!TextUtils.isEmpty(key) && asset != null) {
            switch (key) {
                case "seasonId":
                    if (!TextUtils.isEmpty(asset.getSeasonId())) {
                        result = asset.getSeasonId();
                    }
                    break;

                case "showId":
                    if (!TextUtils.isEmpty(asset.getShowId())) {
                        result = asset.getShowId();
                    }
                    break;

                case "sbu":
                    if (!TextUtils.isEmpty(asset.getSbu())) {
                        result = asset.getSbu();
                    }
                    break;

                case "episode":
                    if (!TextUtils.isEmpty(asset.getEpisode())) {
                        result = asset.getEpisode();
                    }
                    break;
            }
        }
        return result;
    }

    /**
     * Only items whose scope equals "client", ignoring case, and that are derived are added, each
     * stored as "include:" plus the asset's value. When getFilterValue returns null, the
     * concatenation stores the text "include:null". Nothing is added unless asset, list and params
     * are all present.
     */
    public static void addClientFilters(List<FilterItem> filterItemList, Asset asset, Map<String, String> params) {
        if (asset != null && AppUtils.isListNotEmpty(filterItemList) && params != null) {
            for (FilterItem item : filterItemList) {
                if ("client".equalsIgnoreCase(item.getScope())) {
                    if (item.isDerived()) {
                        String value = getFilterValue(item.getKey(), asset);
                        params.put(item.getKey(), "include:" + value);
                    }
                }
            }
        }
    }

    /**
     * Returns null when ConfigManager has no playback config.
     */
    public static String getUserIdentityUrl() {
        String result = null;
        PlaybackUrlConfig config = ConfigManager.getInstance().getJioConfig();
        if (config!=null) {
            result = config.getUserIdentityURL();
        }
        return result;
    }
}
