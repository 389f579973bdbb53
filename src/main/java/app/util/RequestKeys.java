/*
 * String constants that hold parameter, query and header key names, along with fixed values such
 * as platform and OS labels. All of them are compile-time constants, so their values are copied
 * into the classes that use them, and a change reaches those classes only after they are
 * recompiled. Several constants share one string under different names, e.g. FIRST_NAME and
 * FIRST_NAME_PARAM, or TYPE, TYPE_PARAM and TYPE_QUERY. Each is a separate field, so changing one
 * leaves the others as they were, and callers using different names would then send different
 * keys.
 */
package app.util;

public class RequestKeys {

    /**
     * ONE is the text "1", not an int, so it must be compared with equals.
     */
    public static final String ONE = "1";
    public static final String APP_NAME = "VOOTAPP";

    public static final String P_NAME = "pName";
    public static final String P_ID = "pId";
    public static final String GENRE = "genre";
    /**
     * LANGUAGES starts with a capital L while LANGUAGE and LANGUAGE_QUERY are lower case, so these
     * are different keys.
     */
    public static final String LANGUAGES = "Languages";
    public static final String VERSION = "v";

    public static final String APP_KEY = "peppapig";
    public static final String DEVICE_ID = "device_id";
    public static final String PLATFORM = "platform";
    public static final String LANGUAGE = "language";

    public static final String FIRST_NAME = "firstname";
    public static final String LAST_NAME = "lastname";
    public static final String GENDER = "gender";
    public static final String BIRTHDATE = "birthdate";

    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";
    public static final String LOGIN_CODE = "login_code";
    public static final String USERNAME = "username";
    public static final String FIRST_NAME_PARAM = "firstname";
    public static final String LAST_NAME_PARAM = "lastname";

    public static final String OLD_PASSWORD = "old_password";
    public static final String NEW_PASSWORD = "new_password";
    public static final String APP_VERSION = "appVersion";
    public static final String SBU = "sbu";

    public static final String ACCESS_TOKEN = "access_token";
    public static final String KS = "ks";
    public static final String KTOKEN = "ktoken";
    /**
     * PLATFORM_ANDROID is lower case and ANDROID_NAME is capitalised, so the two values do not
     * match.
     */
    public static final String PLATFORM_ANDROID = "android";
    public static final String TAB_ID = "tabId";

    public static final String SEGMENTED_TAB_ID = "segmentedTabId";
    public static final String SUB_TAB_ID = "subTabId";
    public static final String USER_ID_PARAM = "userId";
    /**
     * The value is spelled with a capital S, and OFFSET_QUERY repeats the same spelling.
     */
    public static final String OFFSET = "offSet";
    public static final String LIMIT = "limit";

    public static final String MORE = "more";
    public static final String FEEDBACK = "feedback";

    public static final String DEVICE_BRAND = "deviceBrand";
    public static final String DEVICE_MODEL = "deviceModel";
    public static final String USER_KEY = "userKey";

    public static final String OS_VERSION = "osVersion";
    public static final String OS = "os";

    public static final String ANDROID_NAME = "Android";
    public static final String CELLULAR = "Cellular";
    public static final String REGENERATE = "regenerate";
    /**
     * DEVICE_BRAND_HEADER and DEVICE_BRAND_KEY both hold the same value as DEVICE_BRAND.
     */
    public static final String DEVICE_BRAND_HEADER = "deviceBrand";
    /**
     * OS_HEADER is upper case while OS is lower case, so the two are distinct keys.
     */
    public static final String OS_HEADER = "OS";

    public static final String OS_NAME_TV = "VOOTTVOS";
    public static final String CONNECTED_TV = "ConnectedTV";

    public static final String CONTENT_TYPE = "Content-Type";
    public static final String ID_389 = "389";

    public static final String MEDIA_ID = "mediaId";
    public static final String MEDIA_TYPE = "mediaType";
    public static final String MEDIA_IDS = "mediaIds";
    public static final String IS_FAVOURITE = "isFavourite";

    public static final String EMPTY = "";
    public static final String TYPE = "type";
    public static final String TYPE_PARAM = "type";
    public static final String OFFSET_QUERY = "offSet";
    public static final String PAGE = "page";

    public static final String GENRE_QUERY = "genre";
    /**
     * Despite its name, this holds the same mixed-case value as P_ID.
     */
    public static final String P_ID_UPPER = "pId";
    public static final String TYPE_QUERY = "type";
    public static final String PLATFORM_QUERY = "platform";

    public static final String LANGUAGE_QUERY = "language";
    public static final String USER_ID_QUERY = "userId";
    public static final String SORT_ID_QUERY = "sortId";
    public static final String MEDIA_TYPE_ID = "mediaTypeId";

    public static final String SORT_ID = "sortId";
    public static final String TV_SERIES_ID = "tvSeriesId";
    public static final String MEDIA_TYPE_QUERY = "mediaType";
    public static final String DEVICE_ID_CAMEL = "deviceId";

    public static final String SLUG_NAME = "slugName";
    public static final String U_ID = "uId";
    public static final String C_ID = "cId";
    /**
     * This holds the snake-case user_id, while USER_ID_PARAM and USER_ID_QUERY hold userId.
     */
    public static final String USER_ID_QUERY_CAMEL = "user_id";
    public static final String UDID = "UDID";
    public static final String UID = "UID";
    /**
     * This has the same value as DebugLog.TAG but is a separate constant.
     */
    public static final String APP_TAG = "VOOT";

    public static final String SITE_GU_ID = "siteGuId";
    public static final String DOMAIN_ID = "domainId";
    public static final String LANG = "lang";
    public static final String EMAIL_ID = "emailid";

    /**
     * Version values use an underscore, not a dot.
     */
    public static final String API_VERSION_1_1 = "1_1";
    public static final String API_VERSION_1_2 = "1_2";
    public static final String DEVICE_BRAND_KEY = "deviceBrand";
    public static final String IS_WATCHLIST = "isWatchlist";

    public static final String PROFILE_ID = "profileId";
    public static final String KID = "kid";
    public static final String GRID = "grid";
    public static final String USER_ACTION = "userAction";
    public static final String DISCOVER = "discover";
    public static final String TRAY_LAYOUT = "trayLayout";

    /**
     * Constructing the class always throws IllegalStateException carrying the simple class name,
     * so the class is usable only through its static fields; because the constructor is public,
     * the failure shows only at run time.
     */
    public RequestKeys() {
        throw new IllegalStateException(RequestKeys.class.getSimpleName());
    }
}
