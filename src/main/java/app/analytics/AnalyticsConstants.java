/*
 * Holds the fixed text used to label analytics events, event properties, super properties and
 * user-profile properties, plus two date-time patterns, one time pattern and two boolean flags.
 * MixpanelHelper reads platform, androidTv, appVersion and apiTokenPrimary from here, and other
 * callers read the rest by name. The final fields set from plain literals are compile-time
 * constants that javac copies into each class that reads them, so a changed value only reaches
 * callers that are recompiled. The two token fields are instead chosen when the class is
 * initialized, and the seven fields from pullToRefreshAction to crossButton are not final.
 */
package app.analytics;

import app.util.AppFlags;

/**
 * Several fields share the same text, for example "Movie" under movieLabel, movieTag and
 * movieType. Code that compares values therefore treats them as one label, while editing one field
 * leaves its twins unchanged.
 */
public class AnalyticsConstants {

    /**
     * These four keys differ only in case, spacing and hyphenation. JSON keys match only on exact
     * text, so they are four separate properties, and using one in place of another starts a new
     * property.
     */
    public static final String timeFromAdStart = "Time From Ad-start";
    public static final String timeFromTapPlay = "Time From TapPlay";
    public static final String timeFromTapPlayLower = "Time from tapPlay";
    public static final String timeFromAdstart = "Time from Adstart";
    /**
     * registerDefaultSuperProperties stores androidTv under the platform key, so every later event
     * carries it unless another value is already registered for that key.
     */
    public static final String androidTv = "Android TV";
    public static final String platform = "Platform";
    public static final String gaid = "GAID";
    /**
     * yes and no are whole words, unlike the one-letter articleCAFlag and articleUAFlag values, so
     * a check against "Yes" never matches "Y".
     */
    public static final String yes = "Yes";
    public static final String no = "No";
    /**
     * A literal four-letter string, not Java null. It is stored as text in a JSONObject, and it is
     * the same text as nullValue and as the default returned by MixpanelHelper.getPartnerUserId.
     */
    public static final String nullLabel = "NULL";
    public static final String auto = "Auto";
    public static final String low = "Low";
    public static final String high = "High";
    public static final String medium = "Medium";
    public static final String genre = "Genre";
    public static final String musicVideo = "Music Video";
    public static final String deeplink = "Deeplink";
    /**
     * One-letter values. They are kept apart from yes and no, so a field that stores "Y" or "N" is
     * not equal to "Yes" or "No".
     */
    public static final String articleCAFlag = "Y";
    public static final String articleUAFlag = "N";
    public static final String spotlight = "Spotlight";
    public static final String shows = "Shows";
    public static final String trailer = "Trailer";
    public static final String other = "Other";
    /**
     * The unit is part of the key text. Renaming the unit therefore creates a new property rather
     * than relabelling the old one.
     */
    public static final String sessionDurationSeconds = "Session Duration (seconds)";
    public static final String timeOutTime = "TimeOut Time";
    public static final String durationSeconds = "Duration (seconds)";
    public static final String session = "Session";
    public static final String voice = "Voice";
    /**
     * Boolean compile-time constants, inlined at each use. A reader sees a fixed true or false and
     * not a setting that can change at run time.
     */
    public static final boolean defaultTrueFlag = true;
    public static final boolean defaultFalseFlag = false;
    public static final String castStatus = "Cast Status";
    public static final String fromMenu = "From Menu";
    public static final String skip = "Skip";
    public static final String complete = "Complete";
    /**
     * The lower-case key matches the property name Mixpanel uses for the distinct id returned by
     * getDistinctId in MixpanelHelper.
     */
    public static final String distinctId = "distinct_id";
    /**
     * movieLabel, movieTag and movieType all hold "Movie", and showLabel and show both hold
     * "Show". Any one of them yields the same value in an event.
     */
    public static final String movieLabel = "Movie";
    public static final String showLabel = "Show";
    public static final String songs = "Songs";
    public static final String highlights = "Highlights";
    /**
     * episodeLabel, episodeType and episodeTag hold the same text, so events built from any of
     * them cannot be told apart by this value.
     */
    public static final String episodeLabel = "Episode";
    public static final String trayLabel = "Tray";
    public static final String fullScreenLabel = "Full Screen";
    public static final String kidsPinLabel = "Kids Pin";
    public static final String episodeType = "Episode";
    public static final String phoneNavigation = "Phone Navigation";
    public static final String chromecastAction = "Chromecast Action";
    public static final String videoQuality = "Video Quality";
    public static final String fullEpisode = "Full Episode";
    public static final String numberOfResults = "Number of Results";
    public static final String contentType = "Content Type";
    /**
     * Same text as language, declared further down.
     */
    public static final String languageLabel = "Language";
    public static final String startVia = "Start Via";
    public static final String google = "Google";
    public static final String videoWatched = "Video Watched";
    public static final String settings = "Settings";
    public static final String lastNotificationOpenDate = "Last Notification Open Date";
    public static final String movieTag = "Movie";
    public static final String episodeTag = "Episode";
    /**
     * shortsType and shortsTag both hold "Shorts".
     */
    public static final String shortsType = "Shorts";
    public static final String miniClip = "Mini Clip";
    public static final String simpleMiniClip = "Simple Mini Clip";
    public static final String languages = "Languages";
    public static final String totalSessions = "Total Sessions";
    public static final String email = "Email";
    public static final String showDuration = "Show Duration";
    public static final String favorite = "Favorite";
    public static final String channelSelected = "Channel Selected";
    public static final String lrUid = "LR UID";
    public static final String show = "Show";
    public static final String showSelection = "Show Selection";
    public static final String hourOfDay = "Hour of Day";
    public static final String dayOfWeek = "Day of Week";
    public static final String userType = "User Type";
    public static final String search = "Search";
    /**
     * Lower-case key under which registerDefaultSuperProperties stores AppUtils.getAppVersionName.
     * Its case differs from the display-style labels, so an exact-text lookup must use this
     * spelling.
     */
    public static final String appVersion = "appversion";
    public static final String time = "time";

    public static final String authenticationAttempt = "Authentication Attempt";
    public static final String failed = "Failed";
    public static final String externalSearch = "External Search?";
    public static final String urlSourceType = "URL Source Type";
    public static final String languageSelection = "Langauge Selection";

    public static final String languageSelected = "Language Selected";

    public static final String allListing = "All Listing";
    public static final String userRegistration = "User Registration?";
    public static final String userAuthenticated = "User Authenticated?";
    /**
     * A pattern in SimpleDateFormat letter syntax. 'T' is a quoted literal, HH is a 24-hour hour
     * and there are no milliseconds or zone, so 3:05:09 PM is written as 15:05:09 in the time
     * part, in the formatter's own time zone. dateFormatAlt holds the identical pattern.
     */
    public static final String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";

    public static final String language = "Language";

    public static final String share = "Share";
    public static final String networkType = "Network Type";
    public static final String clickedAllSearchResults = "ClickedAllSearchResults";
    public static final String clickedMore = "Clicked More";
    public static final String menuType = "Menu Type";

    public static final String sourceUrl = "Source URL";

    public static final String userSinceDate = "User Since Date";
    public static final String token = "token";
    public static final String readMore = "Read More";
    public static final String show_name = "Show Name";
    public static final String settingChanged = "Setting Changed";
    public static final String settingsChangedFrom = "Settings Changed From";
    public static final String carrier = "Carrier";
    public static final String deviceModel = "Device Model";

    public static final String wifiDownload = "WiFi Download";
    public static final String download = "Download";
    public static final String downloadedPlay = "Downloaded Play";
    public static final String sectionSelection = "Section Selection";

    public static final String backArrow = "Back Arrow";
    public static final String quitBeforeLoad = "Quit Before Load";
    public static final String previousScreen = "Previous Screen";
    public static final String dateFormatAlt = "yyyy-MM-dd'T'HH:mm:ss";
    public static final String mostRecentId = "Most Recent ID";
    public static final String deviceManufacturer = "Device Manufacturer";

    public static final String errorDescription = "Error Description";
    public static final String networkSpeed = "Network Speed";
    /**
     * A 12-hour pattern with an am/pm marker, so 15:05 is formatted as 03:05 followed by the
     * marker, whose wording comes from the formatter's locale.
     */
    public static final String timeFormat = "hh:mm a";
    public static final String quitBeforePreRollAdStart = "Quit Before Pre-roll AdStart";

    public static final String fastForward = "Fast Forward";

    public static final String playedOffline = "Played offline";
    public static final String showSelected = "Show Selected";
    public static final String floatEvent = "Float";
    public static final String unfloat = "Unfloat";

    public static final String menuSelected = "Menu Selected";
    public static final String topMenuSelection = "Top Menu Selection";
    public static final String subMenuSelected = "SubMenu Selected";

    /**
     * camelCase keys, the second ending in upper-case ID. Readers must match them exactly, since
     * they do not follow the spaced style of most labels.
     */
    public static final String notificationName = "notificationName";
    public static final String notificationId = "notificationID";

    public static final String userLoggedOut = "User Logged Out";

    public static final String accessViaWifi = "Access via Wifi";
    public static final String mediaId = "Media ID";
    public static final String biggBoss = "Bigg Boss";

    public static final String modalType = "Modal Type";
    public static final String filter = "Filter";
    public static final String no_change = "No Change";

    public static final String downloadPopup = "Download pop-up";

    public static final String downloadQuality = "Download Quality";

    public static final String downloadAvailable = "Download Available?";

    public static final String downloadStatus = "Download Status";
    public static final String actionTimestamp = "Action Timestamp";
    public static final String downloadTimestamp = "Download Timestamp";

    public static final String quitBeforeMediaReady = "Quit Before mediaReady";
    /**
     * Same text as nullLabel. Either field produces the literal "NULL", not a Java null.
     */
    public static final String nullValue = "NULL";
    public static final String mediaReady = "mediaReady";

    public static final String totalAppSessions = "Total App Sessions";

    public static final String homeMenu = "Home Menu";
    public static final String moviesMenu = "Movies Menu";
    public static final String sbu = "SBU";
    public static final String vootKids = "Voot Kids";
    public static final String newsMenu = "News Menu";
    public static final String movieType = "Movie";
    public static final String shortsTag = "Shorts";

    public static final String male = "Male";
    public static final String female = "Female";
    public static final String voot = "Voot";
    public static final String traditional = "Traditional";
    public static final String vootExclusive = "Voot Exclusive";

    public static final String lrAge = "LR_Age";
    public static final String lrGender = "LR_Gender";

    public static final String algoliaRequestPost = "Algolia Request Post";
    public static final String popularSearches = "POPULAR SEARCHES";
    public static final String searchResult = "Search Result";
    public static final String searchStart = "Search Start";
    public static final String searchString = "Search String";
    public static final String isLive = "Is Live?";
    public static final String castingAction = "Casting Action";

    public static final String genreSelected = "Genre Selected";

    public static final String bannerAd = "Banner Ad";
    public static final String totalDeviceMemory = "Total Device Memory";
    public static final String availableDeviceMemory = "Available Device Memory";

    /**
     * The remaining fields mix static final and final static modifier order. Java treats both
     * orders the same.
     */
    public final static String appInstall = "App Install";
    public final static String videoStartsInSession = "# of Video Starts In Session";
    public final static String adsSkippedCount = "# of Ads skipped";
    public final static String adsCompletedCount = "# of Ads completed";

    public static final String tapPlay = "tapPlay";
    public static final String preRoll = "Pre-roll";
    public static final String midRoll = "Mid-roll";
    public static final String postRoll = "Post-roll";
    public static final String adTitle = "Ad title";
    public static final String adType = "Ad type";
    public static final String adServer = "Ad Server";

    public static final String launched = "Launched";
    public static final String filterSelected = "Filter Selected";

    public static final String playerError = "Player Error";
    public static final String settingsChange = "Settings Change";

    public static final String bannerAdClicked = "Banner Ad Clicked";
    public static final String clickedVisitAd = "Clicked Visit Ad?";
    public static final String firstAppLaunchDate = "First App Launch Date";
    public static final String firstAppLaunch = "First App Launch";

    public static final String selectionFromPopularSearch = "Selection from Popular Search?";
    public static final String selectionFromSearchHistory = "Selection from Search History?";
    public static final String searchExit = "Search Exit";
    public static final String cancelledSearch = "Cancelled Search";
    public static final String searchDestinationShowName = "Search Destination Show Name";
    public static final String searchDestinationMediaId = "Search Destination Media ID";

    public static final String trayNumber = "Tray Number";
    public static final String sectionSelected = "Section Selected";
    public static final String contributorList = "ContributorList";
    public static final String kidsPopularSearches = "KIDS POPULAR SEARCHES";
    public static final String allShows = "All Shows";
    /**
     * These three keys follow the standard UTM campaign parameter names, lower case with
     * underscores, unlike the spaced display labels around them.
     */
    public static final String utmSource = "utm_source";
    public static final String facebook = "Facebook";
    public static final String promo = "Promo";
    public static final String utmMedium = "utm_medium";
    public static final String utmCampaign = "utm_campaign";
    public static final String exitedVia = "Exited Via";

    public static final String advertisements = "Advertisements";
    public static final String end = "End";

    public static final String voteActionInitiation = "Vote Action Initiation";
    public static final String voteType = "Vote Type";
    public static final String contentName = "Content Name";
    public static final String voteDate = "Vote Date";

    public static final String guest = "Guest";
    /**
     * Same text as mastheadError, declared further down.
     */
    public static final String mastheadErrorString = "Masthead Error";
    public static final String mastheadImpression = "Masthead Impression";
    /**
     * Upper-case values, distinct from any mixed-case "On" or "Off" under exact comparison.
     */
    public static final String on = "ON";
    public static final String off = "OFF";

    /**
     * Same text as kidsPinLabel.
     */
    public static final String kidsPin = "Kids Pin";
    public static final String bbMarathiS1 = "BB Marathi S1";
    /**
     * Not a compile-time constant: AppFlags.isDebugBuild is called once, when the class is
     * initialized, to pick a token per build type. MixpanelHelper.getMixpanelInstance passes
     * apiTokenPrimary to MixpanelAPI.getInstance, so debug and release builds use different
     * tokens.
     */
    public static final String apiTokenPrimary = AppFlags.isDebugBuild() ? "PRIMARY_TOKEN_PLACEHOLDER_1" : "PRIMARY_TOKEN_PLACEHOLDER_2";
    public static final String apiTokenSecondary = AppFlags.isDebugBuild() ? "SECONDARY_TOKEN_PLACEHOLDER_1" : "SECONDARY_TOKEN_PLACEHOLDER_2";
    /**
     * These seven fields lack final. Any class can reassign them, and every later reader sees the
     * new text; they are also read at run time rather than inlined.
     */
    public static String pullToRefreshAction = "Pull-to-refresh Action";
    public static String refreshLoadTime = "Refresh Load Time";
    public static String menuRefreshed = "Menu Refreshed";
    public static String inAppNotificationDisplayed = "In-App Notification Displayed";
    public static String inAppNotificationClicked = "In-App Notification Clicked";
    public static String callToAction = "Call-To-Action";
    public static String crossButton = "Cross Button";

    public static final String location = "Location";
    public static final String multiTrackLanguageChanged = "Multi-track Language Changed";
    public static final String state = "State";
    public static final String multiTrackLanguageChangedTo = "Multi-track Language Changed To";
    public static final String showInfo = "Show Info";
    public static final String city = "City";
    public static final String multiTrackLanguageChangedFrom = "Multi-track Language Changed From";
    public static final String playbackScreen = "Playback Screen";
    public static final String kidsSearch = "Kids Search?";
    public static final String showsMenu = "Shows Menu";
    public static final String date = "Date";
    public static final String top = "Top";
    public static final String numberOfSearchResults = "Number of Search Results";
    public static final String channelsMenu = "Channels Menu";
    public static final String hamburgerMenu = "Hamburger Menu";
    public static final String voiceSearch = "Voice Search?";
    public static final String chromecast = "Chromecast";
    public static final String floatingActionButton = "Floating Action Button";
    public static final String carouselAssetNumber = "Carousel Asset Number";
    public static final String recommendationChannel = "Recommendation Channel";
    public static final String splitScreen = "Split Screen";
    /**
     * Lower-case keys, with "first" variants of media_source and campaign alongside. Each spelling
     * is a separate property name.
     */
    public static final String mediaSource = "media_source";
    public static final String cuePointPosition = "Cue Point Position";
    public static final String firstMediaSource = "first media_source";
    public static final String playlist = "Playlist";
    public static final String campaign = "campaign";
    public static final String downloadOnlyOnWifi = "Download only on WiFi";
    /**
     * Lower case throughout, unlike contributorList, which is written "ContributorList".
     */
    public static final String characterList = "characterlist";
    public static final String showModal = "Show Modal";
    public static final String firstCampaign = "first campaign";
    public static final String keywords = "keywords";
    /**
     * Same text as floatingActionButton.
     */
    public static final String floatingActionButtonLabel = "Floating Action Button";
    public static final String clickToDownload = "Click to Download";
    public static final String lotAudVp = "lot aud vp";
    public static final String whatsUpNext = "What's Up Next";
    public static final String fromThePlayer = "From the player";
    public static final String cancelDownload = "Cancel Download";
    public static final String searchResults = "Search Results";
    public static final String action = "Action";
    public static final String deleteDownloaded = "Delete Downloaded";
    public static final String rememberDownloadSettings = "Remember Download Settings";
    public static final String pauseDownload = "Pause Download";
    public static final String videoQualityAction = "Video Quality Action";
    public static final String resumeDownload = "Resume Download";
    public static final String text = "Text";
    /**
     * Same text as fullScreenLabel.
     */
    public static final String fullScreen = "Full Screen";
    public static final String downloadError = "Download Error";
    public static final String floatAction = "Float Action";
    public static final String completeDownload = "Complete Download";
    public static final String carousel = "Carousel";
    public static final String source = "Source";
    public static final String initiated = "Initiated";
    /**
     * Plain lower-case key names, unlike the display labels. series below has the same style.
     */
    public static final String event = "event";
    public static final String appAccess = "App Access";
    public static final String terminated = "Terminated";
    public static final String loadMore = "Load More";
    public static final String properties = "properties";
    public static final String series = "series";
    public static final String appOpened = "App Opened";
    public static final String fromCarousel = "From Carousel";
    /**
     * Same text as trayLabel.
     */
    public static final String tray = "Tray";
    public static final String adId = "Ad ID";
    public static final String menuSelection = "Menu Selection";
    public static final String popUpResponseSelected = "Pop-up Response Selected";
    public static final String unseenUndekha = "Unseen Undekha";
    public static final String popUpResponseMenu = "Pop-up Response Menu";
    public static final String exitPopUpResponse = "Exit Pop-up Response";
    public static final String trayMenuBar = "Tray Menu Bar";
    public static final String fromPlaylist = "From Playlist";
    public static final String start = "Start";
    public static final String gateway = "Gateway";
    public static final String isFromSearchScreen = "Is From Search Screen?";
    public static final String noNetworkScreen = "No Network Screen";
    public static final String pinCreated = "Pin Created?";
    public static final String adSequence = "Ad Sequence";
    public static final String behindTheScene = "Behind The Scene";
    public static final String clips = "Clips";
    public static final String modalAction = "Modal Action";
    public static final String wifi = "Wifi";
    /**
     * Same text as rememberDownloadSettings; playedOfflineLabel and multiTrackLanguageChangedLabel
     * below likewise repeat playedOffline and multiTrackLanguageChanged.
     */
    public static final String rememberDownloadSettingsLabel = "Remember Download Settings";
    public static final String trayType = "Tray Type";
    public static final String fromNotification = "From Notification?";
    public static final String feature = "Feature";
    public static final String searchAction = "Search Action";
    public static final String cuePoint = "Cue Point";
    public static final String playedOfflineLabel = "Played offline";
    public static final String playerAction = "Player Action";
    public static final String spotlightSelected = "Spotlight Selected";
    /**
     * A camelCase key, separate from isLive, whose text is "Is Live?". Under exact-text matching
     * the two never refer to the same property.
     */
    public static final String isLiveKey = "isLive";
    public static final String triggeredFrom = "Triggered From";
    public static final String downloadAction = "Download Action";
    public static final String bannerAdTitle = "Banner Ad Title";
    public static final String adAction = "Ad Action";
    public static final String mastheadTitle = "Masthead Title";
    public static final String pinSelection = "Pin Selection";
    public static final String multiTrackAudioDropDownSelection = "Multi-track Audio Drop Down Selection";
    public static final String mastheadId = "Masthead ID";
    public static final String events = "Events";
    public static final String tabletSmartphone = "Tablet/Smartphone";
    public static final String multiTrackLanguageChangedLabel = "Multi-track Language Changed";
    public static final String mastheadMenu = "Masthead Menu";
    public static final String install = "Install";
    public static final String multiTrackAudioSelection = "Multi-track Audio Selection";
    public static final String mastheadAdServer = "Masthead Ad Server";
    public static final String channel = "Channel";
    public static final String multiTrackAudioAvailable = "Multi-track Audio Available";
    public static final String mastheadError = "Masthead Error";
    public static final String subtitlePreferenceSelected = "Subtitle Preference Selected";
    public static final String languageOfContent = "Language of Content";
    public static final String multiTrackDefaultLanguage = "Multi-track Default Language";
    public static final String mastheadRequest = "Masthead Request";
    public static final String multiTrackLanguages = "Multi-track Languages";
    /**
     * Same text as shows.
     */
    public static final String showsLabel = "Shows";
    public static final String actionSelected = "Action Selected";
    public static final String preSelectedUserLanguage = "Pre-selected User Language";
    public static final String mastheadCtr = "Masthead CTR";

}
