/*
 * Holds the app's shared constants in one class: bundle and preference key strings, tray and
 * layout identifiers, display labels, separators, numeric literals, and four nested interfaces and
 * one enum that group related values. Most members are static final strings or ints initialized
 * with constant expressions, which Java inlines into the classes that use them at compile time, so
 * changing one means rebuilding those callers. A smaller set are plain mutable statics: the player
 * duration, seek bar values, screen size and density, the two date formatters and a few keys. Any
 * class can read or overwrite these, and they hold their declared value, or Java's default of
 * zero, until something writes them.
 */
package com.quanoza.voottv.base.utils.constants;

import app.util.AppFlags;

import java.text.SimpleDateFormat;

/**
 * Declares no constructor, so Java supplies a public no-argument one, but every member is static
 * and is reached as AppConstants.name without an instance.
 */
public class AppConstants {

    // Player seek bar: the duration of the playing asset and the seek bar's range and step
    public static int PLAYER_DURATION_SEC;
    /**
     * Being a double, a position mapped onto this range keeps its fraction: 30 of 90 seconds gives
     * 30.0 / 90 * 100 = 33.33..., where int arithmetic would give 33.
     */
    public static double SEEK_BAR_MAX = 100;
    /**
     * Has no initializer, so it stays 0 until assigned.
     */
    public static int SEEK_BAR_STEP;

    // Scale Constants
    public static final float defaultScale = 1.0F;
    /**
     * Half again as large as defaultScale: an element 100 pixels wide at 1.0 becomes 150 at this
     * scale.
     */
    public static final float largeScale = 1.5F;
    public static final String hindiLabel = "Hindi";
    public static final String englishLabel = "English";
    public static final String newsLabel = "News";
    public static final String l1Level = "L1";
    public static final String offValue = "Off";
    public static final String lastLabel = "Last";
    public static final String firstLabel = "First";
    public static final String l3Level = "L3";
    public static final String tvAppName = "tvApp";
    public static final String watchHistoryKey = "watchHistory";

    /**
     * A boxed Integer rather than an int, so unlike the int constants below it is not a
     * compile-time constant and is not inlined into callers; unboxing it gives 10.
     */
    public static final Integer defaultPageSize = 10;
    public static final String channelGridTrayKey = "channelGridTray";
    public static final String isSignedInKey = "is_sign_in";
    public static final String ALGOLIA_SEARCH_PARAM = "*"; // attributes the Algolia search retrieves (all)

    //Frequently used number literals
    public static final int code100 = 100;
    /**
     * Each b or c variant holds the same value as its base name, so the two compare equal, but
     * they are separate fields and editing one leaves the other unchanged.
     */
    public static final int code100b = 100;
    public static final int code101 = 101;
    public static final int code101b = 101;
    public static final int code102 = 102;
    public static final int code103 = 103;
    public static final int code104 = 104;
    public static final int code105 = 105;
    public static final int code106 = 106;
    public static final int code107 = 107;
    public static final int code108 = 108;
    public static final int code109 = 109;
    public static final int code110 = 110;
    public static final int code111 = 111;
    public static final int code112 = 112;
    public static final int code113 = 113;
    public static final int code114 = 114;
    public static final int code115 = 115;

    public static final int code200 = 200;
    public static final int code200b = 200;
    public static final int code600 = 600;
    public static final int code1000 = 1000;
    public static final int code10000 = 10000;
    public static final int code80 = 80;
    public static final int code30 = 30;
    public static final int code30b = 30;
    public static final int code20 = 20;
    public static final int code5 = 5;
    public static final int code4 = 4;
    public static final int code4b = 4;
    public static final int code4c = 4;

    /**
     * one and oneFlag equal valueOne, and zero and zeroFlag equal valueZero, so the same two
     * values exist under several names and compare equal with ==.
     */
    public static final int one = 1;
    public static final int zero = 0;
    public static final int oneFlag = 1;
    public static final int zeroFlag = 0;

    public static final int valueZero = 0;
    public static final int valueOne = 1;
    public static final int valueTwo = 2;
    public static final int valueThree = 3;

    public static final boolean defaultEnabled = true;
    /**
     * Typed long, so arithmetic with it is carried out in long: threeValue * 1000 is 3000L.
     */
    public static final long threeValue = 3L;

    //Gender array
    public static final String[] genderNames = {"Male", "Female", "Others"};

    //Gender Codes
    public static final String[] genderCodes = {"M", "F", "O"};

    //Bundle Keys
    public static final String selectedListsKey = "SelectedLists";
    /**
     * Same string as selectedListsKey, so a value stored under either name is read back under the
     * other.
     */
    public static final String selectedListsKey2 = "SelectedLists";
    public static final String selectedListKey = "SelectedList";
    public static final String selectedListBundleKey = "SelectedListBundle";
    public static final String viewAllBundleKey = "viewAllBundle";
    public static final String sortListKey = "SortList";
    /**
     * Same string as sortListKey, so the two names address one entry.
     */
    public static final String sortListKey2 = "SortList";
    public static final String sortIdKey = "sort_id";
    public static final String sortButtonKey = "SortButton";

    public static final String channelsTrayKey = "channelsTray";
    /**
     * Same string as channelsTrayKey, so the two names address one entry.
     */
    public static final String channelsTrayKey2 = "channelsTray";

    /**
     * Names the preferences store. The two recent-search keys below are different strings, so a
     * value saved under one is not visible under the other.
     */
    public static final String violaPrefsName = "viola_prefs";
    public static final String recentSearchesKey = "pref_recent_searches";
    public static final String recentSearchesV3Key = "pref_recent_searches_v3";

    //Tray Keys
    public static final String mastHeadKey = "mastHead";
    public static final String channelMastHeadKey = "channelMastHead";
    public static final String trayLayoutKey = "tray_layout";
    /**
     * A different string from trayLayoutKey, so the two address separate entries and cannot be
     * swapped for each other.
     */
    public static final String trayLayoutKey2 = "trayLayoout";
    public static final String viewAllTrayKey = "viewAllTray";
    public static final String whatsNewKey = "whatsNew";
    public static final String fullEpisodeLabel = "Full Episode";
    public static final String channelsKey = "channels";
    public static final String showsPosterKey = "showsPoster";
    public static final String allShowsKey = "allShows";
    public static final String allMoviesKey = "allMovies";
    public static final String viewAllKey = "view_all";
    public static final String mediaDetailKey = "mediaDetail";

    //Tray Layouts
    public static final String playlistTrayKey = "playlistTray";
    public static final String celebritySpotlightKey = "celebritySpotlight";
    public static final String myStuffTrayKey = "myStuff";

    //Subtitle style
    public static final String subtitleStyleKey = "VOOT_SUBTITLE_STYLE";
    public static final String textColorKey = "textColor";
    public static final String textSizeTypeKey = "textSizeType";
    public static final String textBackgroundKey = "textBackground";


    // Misc key
    public static final String imageCacheDirName = ".VootTVImageCache";

    //Tabs

    public static final String tabsListKey = "tabs_list";
    public static final String tabDataKey = "tab_data";
    public static final String tabPositionKey = "tab_position";

    /**
     * Both prefixes end in an underscore, so appending a name gives keys such as tab_active_Search
     * and tab_inactive_Search that keep the active and inactive entries apart.
     */
    public static final String tabActivePrefix = "tab_active_";
    public static final String tabInactivePrefix = "tab_inactive_";
    public static final String accountTabName = "Account";
    public static final String settingsTabName = "Settings";
    public static final String searchTabName = "Search";
    public static final String myVootLabel = "My Voot";
    public static final String showsLabel = "Shows";
    public static final String moviesLabel = "Movies";
    public static final String channelsLabel = "Channels";
    public static final String searchLabel = "Search";
    /**
     * Equal to accountTabName, as searchLabel equals searchTabName, so equals treats either name
     * of each pair the same.
     */
    public static final String accountLabel = "Account";
    public static final String languageLabel = "Language";




    public static final String noneValue = "none";


    //Misc Constants
    public static final String addSymbol = " + ";
    /**
     * Joining x and y with this gives "x, y", while commaSeparator further down gives "x,y" with
     * no space.
     */
    public static final String commasSign = ", ";
    public static final String emptyString = "";
    public static final String dashSymbol = "-";
    public static final String spacedDashSeparator = " - ";
    public static final String spacedColonSeparator = " : ";
    public static final String questionMark = "?";
    /**
     * A single line-feed character, not the platform line separator, so text built with it is the
     * same on every system.
     */
    public static final String newlineString = "\n";


    //Charactors
    public static final String slashSeparator = "/";
    public static final String jpgSuffix = ".jpg";
    public static final String pngSuffix = ".png";

    public static final int code389 = 389;
    public static final int code390 = 390;
    public static final int code391 = 391;
    public static final int code400 = 400;
    public static final int code401 = 401;
    public static final int code500 = 500;
    public static final int code800 = 800;

    //Strings

    public static final String samSeparator = "&";
    /**
     * Carries a space on each side, so joining x and y gives "x | y".
     */
    public static final String pipeSeparator = " | ";
    public static final String underSeparator = "_";
    public static final String ellipsisPlusText = "... +";
    public static final String seriesLabel = "Series";
    public static final String popularLabel = "Popular";
    public static final String moviePlaylistKey = "moviePlaylist";
    public static final String playListResponseKey = "play_list_response";
    public static final String allSeasonsKey = "allSeasons";
    public static final String playbackTrayKey = "playbackTray";
    public static final String linearTrayKey = "linearTray";
    public static final String relatedVideosKey = "relatedVideos";
    public static final String genericCardType = "Generic";
    public static final String cardTypeKey = "Card type";

    //Keys
    public static final String colonSeparator = ":";
    public static final String buttonTextKey = "btn_text";
    public static final String focusToEditKey = "is_focus_to_edit";
    public static final String baseItemKey = "base_item";
    public static final String assetIdKey = "asset_id";
    public static final String allShortsKey = "allShorts";
    public static final String clipsKey = "Clips";
    public static final String isFromGridKey = "Is_from_grid";
    public static final String recommendsLabel = "Voot Recommends";
    public static final String forceQuitAdKey = "force_quit_clicked_from_ad";
    public static final String forceQuitPlayerKey = "force_quit_clicked_from_player";
    public static final String playerResultKey = "player_result";
    public static final String spaceString = " ";
    public static final String infoListKey = "info_list";
    public static final String errorTitleKey = "error_title";
    public static final String errorMessageKey = "error_message";
    public static final String commaSeparator = ",";
    public static final String allEpisodesHeaderKey = "allEpisodesHeader";
    public static final String playlistMediasKey = "playlistMedias";
    public static final String viewAllFullScreenKey = "viewAllFullScreen";
    public static final String themedPlaylistKey = "themedPlaylist";
    public static final String searchTextKey = "search_text";
    public static final String messageKey = "message";
    public static final String successKey = "is_successful";

    public static final String seriesIdKey = "Series_Id";
    public static final String seasonIdKey = "season_id";
    public static final String screenNoKey = "screen_no";
    public static final String screenNameKey = "screen_name";
    public static final String nextPageApiKey = "next_page_api";
    public static final String nextPageUrlKey = "Next_page_url";
    public static final String agePrefKey = "age_pref";
    public static final String dobPrefKey = "dob_pref";
    public static final String languagePrefKey = "language_pref";
    public static final String profileLanguagePrefKey = "language_pref_profile";
    public static final String partnerTypePrefKey = "partner_type_pref";
    public static final String genderPrefKey = "gender_pref";
    public static final String fromSearchKey = "is_from_search";
    public static final String filterUrlKey = "filter_url";
    public static final String viewAllSearchKey = "viewAllSearch";
    public static final String avodType = "AVoD";
    public static final String googleLabel = "Google";
    public static final String amazonStoreName = "Amazon";
    /**
     * Contains spaces, as do several keys below. Key lookups match the exact string, spaces and
     * case included.
     */
    public static final String lateInvisibleKey = "is late invisible";
    public static final String viewAllSearchQueryTextKey = "viewAllSearchQueryText";
    public static final String viewAllSearchModuleKey = "view_all_search_module";
    public static final String noSearchResultsKey = "no_search_results";
    public static final String noResultsText = "No results found";
    public static final String searchErrorText = "Error occured while performing search";
    public static final String viewAllSearchApiPathKey = "viewAllSearchApiPath";
    public static final String changeInfoKey = "is change info";
    public static final String changeKey = "is_change";
    public static final String indexKey = "is_index";
    public static final String urlKey = "is_url";
    public static final String faqKey = "is faq";
    public static final String isLanguageKey = "is_language";
    public static final String languageListKey = "language_list";
    public static final String playerErrorLabel = "PLAYER ERROR";
    public static final String coachMarkFirstLaunchKey = "is cochmark is launching for first time";
    public static final String firstAdLaunchKey = "is_first_ad_launch";
    public static final String languageKey = "language";
    public static final String userTypeKey = "USER_TYPE";
    public static final String remoteUserType = "Remote_User";
    public static final String urlUserKey = "URL_User";
    public static final String tataSkyUserType = "TATA_SKY_User";
    public static final String jioUserType = "JIO_User";
    public static final String myStuffKey = "mystuff";
    public static final String watchlistKey = "watchlist";
    public static final String fromMyStuffKey = "Is_from_mystuff";
    public static final String fromPlayerKey = "is from player";
    public static final String fromHelloScreenKey = "is from helloscreen";
    public static final String fromViewGridKey = "is_from_view_grid";
    public static final String fromChannelKey = "is_from_channel";
    public static final String watchlistCoachMarkKey = "watchListCoachMark";
    public static final String fromProfileKey = "is_from_profile";
    /**
     * Same string as fromProfileKey, so either name reaches the same entry.
     */
    public static final String fromProfileKey2 = "is_from_profile";
    public static final String recommendationCalledKey = "recommendation_service_called";
    public static final String settingTappedKey = "is_setting_tapped";
    public static final String settingsButtonClickKey = "settings_button_click";
    public static final String editUserRequestModelKey = "editUserRequestModel";
    public static final String profileDetailsResponseKey = "profile details response";
    public static final String valueKey = "value";
    public static final String pageLogicKey = "page_logic";
    public static final String watchDurationKey = "watch_duration";
    public static final String cidKey = "cid";
    public static final String viewAllBaseItemKey = "Viewall_baseitem";
    public static final String viewAllTitleKey = "view_all_tittle";
    public static final String viewAllSubTitleKey = "view_all_sub_tittle";
    /**
     * Different strings from viewAllSubTitleKey and viewAllTitleKey above, so each pair of names
     * addresses two separate entries.
     */
    public static final String viewAllSubTitleKey2 = "viewall_sub_title";
    public static final String viewAllTitleKey2 = "viewall_title";
    public static final String showTitleKey = "show_tittle";
    public static final String favouriteOriginalsKey = "favouriteOriginals";
    public static final String favouriteTvShowsKey = "favouriteTvShows";
    public static final String favouriteMoviesKey = "favouriteMovies";
    public static final String mediaIdKey = "media_id";
    /**
     * Lower case, and String.equals is case-sensitive, so only an exact lower-case value matches
     * these.
     */
    public static final String productionEnv = "production";
    public static final String developmentEnv = "development";

    public static final String vorgKey = "VORG";

    public static final String sbuKey = "sbu";

    public static final String indexInfoKey = "index info";
    public static final String errorDialogKey = "error_dialog";
    public static final String newsKey = "news";
    public static final String subscriberType = "Subscriber";
    public static final String channelNameKey = "channel_name";
    public static final String channelIdKey = "channelId";
    public static final String genreKey = "genre";
    public static final String assetKey = "asset";
    /**
     * Same string as sbuKey.
     */
    public static final String sbuKey2 = "sbu";
    public static final String errorApiKey = "error_api";
    public static final String errorCodeKey = "error_code";
    public static final String logoutErrorCodeKey = "logout_error_code";
    public static final String errorTypeKey = "error_type";

    public static final String retryRequiredKey = "isRetryRequired";


    //MasthHead position
    public static final String mastHeadTrayKey = "mastHeadTray";
    public static final String mediaDetailTrayKey = "mediaDetailTray";

    public static final String placeholderImagePath = "/drawable/placeholder_16x9_large.png";
    /**
     * Used with String.format, the arguments fill %s, %d, %d in order: an entry id string, then
     * two ints. For example "abc", 320, 1 gives entry_id/abc/width/320/vid_slices/1. Passing a
     * non-integer for either %d throws IllegalFormatConversionException.
     */
    public static final String thumbnailUrlFormat = "http://cdnapi.kaltura.com/p/<PARTNER_ID>/sp/<PARTNER_ID>00/thumbnail/entry_id/%s/width/%d/vid_slices/%d";


    public final static String downKey = "down";
    /**
     * Casing differs between the two values, "down" in lower case and "UP" in upper case, and
     * equals matches only the exact spelling.
     */
    public final static String upKey = "UP";


    /**
     * These start at 0 until assigned. Integer division by an unset screenWidth or screenHeight
     * throws ArithmeticException, and dividing by an unset screenDensity gives Infinity or NaN.
     */
    public static int screenWidth;
    public static float screenDensity;
    public static int screenHeight;


    // Zero when the flag is set, otherwise one hour
    public static final long intervalSeconds = AppFlags.isDebugBuild() ? 0 : 60 * 60;

    /**
     * The pattern gives a two-digit day and month and a four-digit year, separated by slashes.
     * parse throws ParseException on text that does not fit. By default the formatter is lenient,
     * so a day of 32 rolls over into the next month.
     */
    public static SimpleDateFormat slashDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Same layout as slashDateFormat but separated by dashes, so text in one form fails to parse
     * with the other. The field is not final and can be replaced by any class.
     */
    public static SimpleDateFormat dashDateFormat = new SimpleDateFormat("dd-MM-yyyy");

    /**
     * From here to vootSearchSuggestionsKey the fields are not final. They are not compile-time
     * constants, are read at run time rather than inlined, and any class can reassign them.
     */
    public static String allEpisodesKey = "allEpisodes";
    public static String onlyForYouKey = "onlyForYou";
    public static String individualMediasKey = "individualMedias";
    public static int code199 = 199;
    public static String lastCoachMarkDateKey = "last cochmark opened date";
    public static int code3 = 3;
    public static String vootSearchSuggestionsKey = "vootsearch_query_suggestions";

    public static final int code700 = 700;

    /**
     * Typed long, so they combine with other long time values without narrowing: 30 seconds is 30
     * * 1000 = 30000L milliseconds.
     */
    public static final long defaultSecondsCacheExpiry = 30L;
    public static final long cacheLimitInSeconds = 20L;

    public static final String favouriteListResponseKey = "FavouriteListResponse";
    public static final String movieKey = "Movie";
    public static final String moviesKey = "Movies";
    /**
     * 4 hours times 3600 seconds per hour gives 14400.
     */
    public static final int fourHourSeconds = 14400;
    public static final int thirtySeconds = 30;
    public static final String configKey = "config";

    public static final String mediaTypeKey = "media_type";

    /**
     * 7 days times 24 hours times 60 minutes gives 10080.
     */
    public static final long weekMinutes = 10080L;
    public static final double doubleThreshold = 0.98;
    /**
     * Fields declared in an interface are implicitly public static final, so these two codes are
     * constants even without modifiers.
     */
    public interface StoreCodes {
        String storeCodeGp = "GP";
        String storeCodeAp = "AP";
    }
    /**
     * final fixes only the array reference. Any code can still replace an element, for example
     * profileFieldNames[0], and every reader of the shared array then sees the change; the same
     * holds for the gender arrays above.
     */
    public static final String[] profileFieldNames = {"first_name", "last_name", "email", "passward"};

    /**
     * ordinal() and values() follow declaration order, so EXIT is 0 and SIGN_OUT is 11 of these 12
     * constants. Inserting or reordering entries shifts every ordinal after the change.
     */
    public enum ScreenName {
        EXIT,
        LANGUAGE,
        SURNAME,
        DOB,
        GENDER,
        NEW_PASSWORD,
        REPEAT_PASSWORD,
        CURRENT_PASSWORD,
        FIRST_NAME,
        CLEAR_WATCH_HISTORY,
        DELETE_PROFILE,
        SIGN_OUT
    }

    /**
     * The public static final modifiers restate what interface fields have anyway.
     */
    public interface PlayerAnalyticsKeys {
        public static final String userIdKey = "user_id";
        /**
         * Holds the same string as the outer mediaIdKey, as errorCodeKey below matches the outer
         * errorCodeKey. Inside this interface the plain names resolve to the nested fields.
         */
        public static final String mediaIdKey = "media_id";
        public static final String titleKey = "title";
        public static final String mediaUrlKey = "media_url";
        public static final String playerVersionKey = "player_version";
        public static final String ispKey = "ISP";
        public static final String errorCodeKey = "error_code";
        public static final String errorDescKey = "error_desc";
        public static final String durationKey = "duration";
        public static final String loggedInKey = "loggedIn";
        public static final String loginTypeKey = "login_type";
        public final static String drmErrorLabel = "DRM ERROR";

        /**
         * A String, not an int, so compare it with equals; comparing it to an int with == does not
         * compile.
         */
        public final static String code666 = "666";

        /**
         * These codes are strings, so "0" and the int 0 are different values and a Map or equals
         * lookup with one will not find the other.
         */
        public static final String zeroCode = "0";
        public static final String oneCode = "1";
        public static final String twoCode = "2";
        public static final String naLabel = "NA";

    }

    /**
     * Lower-case values, matched exactly by equals.
     */
    public interface StreamFormats {
        public static final String dashFormat = "dash";
        public static final String hlsFormat = "hls";
    }

    /**
     * Declares four labels but only three codes, so nonBinaryLabel has no code beside it here. Its
     * all-capital spelling means equals does not match a mixed-case form of the same word. The
     * other three labels match the entries of genderNames.
     */
    public interface GenderOptions {
        public static final String maleLabel = "Male";
        public static final String femaleLabel = "Female";
        public static final String nonBinaryLabel = "NONBINARY";
        public static final String othersLabel = "Others";

        public static final String mCode = "M";
        public static final String fCode = "F";
        public static final String oCode = "O";
    }

}
