/*
 * Declares only constants: two enums that pair each constant with a display label, a nested
 * interface of menu names, and a long flat list of String fields plus two boolean fields. Nothing
 * here computes anything; the two enum getters just return the label given at declaration. Every
 * field of an interface is implicitly public static final and initialized with a literal, so each
 * is a compile-time constant that Java copies into the classes that read it at build time. A
 * changed value therefore reaches only classes rebuilt afterward. Many fields share the same text,
 * so a receiver comparing by value cannot tell which field produced a string.
 */
package com.quanoza.voottv.analytics.mixpanel;

public interface VTMixpanelConstants {
    /**
     * Each constant stores a display label given in its declaration; for example, PARTNER_LOGIN
     * carries 'Partner Login' while its name() is 'PARTNER_LOGIN', so getLoginSource and name()
     * return different strings.
     */
    enum LoginSource {
        ACCOUNT("Account"), FAVORITE("Favorite"), PARTNER_LOGIN("Partner Login");

        /**
         * Public and assigned only in the constructor within this code, so reading it directly and
         * calling getLoginSource give the same string.
         */
        public String loginSource;

        LoginSource(String loginSource) {
            this.loginSource = loginSource;
        }

        public String getLoginSource() {
            return loginSource;
        }
    }

    /**
     * Labels here are lower case with spaces, for example SHOW_PAGE carries 'show page', unlike
     * the title-case labels of LoginSource.
     */
    enum SubScreenSource {
        PLAYABLE_ASSET("playable asset"), LOGIN_PAGE("login page"), SETTINGS("settings"), SHOW_PAGE("show page"), PLAYBACK_SCREEN("playback screen");

        public String subScreenSource;

        SubScreenSource(String subScreenSource) {
            this.subScreenSource = subScreenSource;
        }

        public String getSubScreenSource() {
            return subScreenSource;
        }
    }

    /**
     * As a member of an interface, this nested interface and its fields are implicitly static,
     * reached as MenuType.shows; its values are title-case menu names such as 'Shows' and
     * 'Channels'.
     */
    interface MenuType
    {
        String shows = "Shows";
        String movies = "Movies";
        String channels = "Channels";
        String myVoot = "My Voot";
        String news = "News";
        String premium = "Premium";
    }

    String partnerDeeplink = "partner Deeplink";
    String partnerUser = "Partner_User";
    String cancelledSearch = "Cancelled Search";
    String filterUsed = "Filter Used";
    String sortingUsed = "Sorting Used";
    /**
     * numberOfSearchResults, searchResultCount and numberOfSearchResultsProp all hold 'Number of
     * Search Results', so a receiver sees one key whichever of the three fields the sender used.
     */
    String numberOfSearchResults = "Number of Search Results";
    String selectionFromSearchHistory = "Selection from Search History?";
    String selectionFromPopularSearch = "Selection from Popular Search?";
    String clearWatchHistory = "Clear Watch History";
    String recentSearchesClicked = "Recent Searches Clicked";
    String androidTvPlatform = "Android TV";
    /**
     * fromMenuLabel shares its text with fromMenuValue, fromMenuProp, fromMenuKey and
     * fromMenuParam: five fields for one string.
     */
    String fromMenuLabel = "From Menu";
    String contentTypeLabel = "Content Type";
    String genreLabel = "Genre";
    /**
     * 'Show ID' is likewise held by showIdLabel, showIdValue, showIdKey and showIdProp.
     */
    String showIdLabel = "Show ID";
    String showNameLabel = "Show Name";
    String trayIdLabel = "Tray ID";
    String trayNumberLabel = "Tray Number";
    String mediaIdLabel = "Media ID";
    /**
     * Unlike most keys here, this value is a single lower-case word, and String.equals is
     * case-sensitive, so 'appversion' and 'appVersion' would not match.
     */
    String appVersion = "appversion";
    String sourceUrlLabel = "Source URL";
    String uidLabel = "UID";
    /**
     * userTypeLabel, userTypeValue, userTypeProp and userTypeKey all hold 'User Type'.
     */
    String userTypeLabel = "User Type";
    String loginMethodLabel = "Login method";
    String partnerLoginMethod = "partner login method";
    String previousScreenLabel = "Previous Screen";
    String authenticationSourceLabel = "Authentication Source";
    String searchStringLabel = "Search String";
    String sourceLabel = "Source";
    String languageOfContent = "Language of Content";
    String errorCodeLabel = "Error Code";
    String errorDescriptionLabel = "Error Description";
    String actionSelected = "Action Selected";
    String menuLabel = "Menu";
    String contributorList = "ContributorList";
    String moviesMenu = "Movies Menu";
    String newsMenu = "News Menu";
    String searchMenu = "Search Menu";
    String searchDestinationShowName = "Search Destination Show Name";
    String searchDestinationMediaId = "Search Destination Media ID";
    String fromCarousel = "From Carousel";
    String carouselAssetNumber = "Carousel Asset Number";
    String showsMenu = "Shows Menu";
    String playheadStartPosition = "Play-head Start Position";
    String playheadStopPosition = "Play-head Stop Position";
    String contentName = "Content Name";
    String durationSeconds = "Duration (seconds)";
    /**
     * episodeProp and seasonProp are lower case, while showNameLabel and its neighbours are title
     * case.
     */
    String episodeProp = "episode";
    String seasonProp = "season";
    String tapPlayProp = "tapPlay";
    String timeFromAdStart = "Time from Adstart";
    String triggeredFrom = "Trigerred From";
    String userRegistrationFlag = "User Registration?";
    String sourceProp = "Source";
    String searchResultCount = "Number of Search Results";
    /**
     * The capitalized field name does not change the value, which equals voiceSearchProp and
     * voiceSearchKey.
     */
    String VoiceSearchFlag = "Voice Search?";
    String channelsMenu = "Channels Menu";
    String channelGrid = "Channel Grid";
    String trayNumberProp = "Tray Number";
    /**
     * trayLabel, trayValue, trayKey and trayProp all hold 'Tray', which is distinct from
     * trayNumberProp's 'Tray Number'.
     */
    String trayLabel = "Tray";
    String timeSinceLastPlayback = "Time since last video playback";
    String showModal = "Show Modal";
    String recommendationChannel = "Recommendation Channel";
    /**
     * tataSkyValue and tataSky further down differ only in letter case, so equals treats them as
     * two values and equalsIgnoreCase as one; jioValue and jio, by contrast, hold identical text.
     */
    String tataSkyValue = "tatasky";
    String jioValue = "jio";
    String modalType = "Modal Type";
    /**
     * Same text as fromRecommendation below.
     */
    String fromRecommendationFlag = "From Recommendation?";
    String videoWatched = "Video Watched";
    String nextAction = "Next";
    String endAction = "End";
    String skipAction = "Skip";
    String previousAction = "Previous";
    String startAction = "Start";
    /**
     * The 30 exists only inside these labels; nothing in this interface ties it to a seek
     * distance.
     */
    String forward30Seconds = "Forward 30 seconds";
    String rewind30Seconds = "Rewind 30 seconds";
    String pauseAction = "Pause";

    String modalAction = "Modal Action";

    String nativeTv = "nativeTV";

    String voot = "Voot";

    String playAction = "Play";
    String adSequence = "Ad Sequence";
    String adTitle = "Ad title";
    String adType = "Ad type";
    String adServer = "Ad Server";

    String SKU = "SKU";
    String timeSinceThumbnailClick = "Time since thumbnail click";
    String fromRecommendation = "From Recommendation?";
    String campaign = "campaign";
    String readMore = "Read More";
    String manualParam = "Manual";
    String availableDeviceMemory = "Available Device Memory";
    String totalDeviceMemory = "Total Device Memory";

    /**
     * androidTV, androidTvPlatform, nativeTv and connectedTv are four distinct strings, not
     * spellings of one value.
     */
    String androidTV = "androidTV";

    String tvNavigation = "TV Navigation";
    /**
     * sourceValue, sourceLabel and sourceProp all hold 'Source'.
     */
    String sourceValue = "Source";
    String fromMenuValue = "From Menu";
    String carouselValue = "Carousel";
    String trayValue = "Tray";
    String googleValue = "google";
    String amazonValue = "amazon";
    String jioSbuValue = "JioSBU";
    String sbuValue = "SBU";
    String showIdValue = "Show ID";
    String trayIdValue = "Tray ID";
    String trayNumberValue = "Tray Number";
    String contentTypeValue = "Content Type";
    String nameValue = "Name";
    String userTypeValue = "User Type";
    String launchUrlValue = "launchURL";
    String codeValue = "Code";
    String textValue = "Text";
    String voiceValue = "Voice";
    String menuValue = "Menu";
    String searchStringValue = "Search String";
    String showIdKey = "Show ID";
    String trayKey = "Tray";
    String fromCarouselValue = "From Carousel";
    String kidsProfile = "Kids Profile?";
    String badgeTypeProp = "badgeType";
    String badgeNameProp = "badgeName";
    String dateProp = "Date";
    String jio = "jio";
    String tataSky = "tataSky";

    /**
     * Equal to externalSearchProp further down, question mark included.
     */
    String externalSearch = "External Search?";
    String userStatusProp = "userStatus";
    String deviceTypeProp = "deviceType";

    /**
     * These entries are whole phrases with spaces and hyphens rather than short keys, so any
     * comparison against them must match the text exactly, spacing included.
     */
    String tskyPartnerSignInFailed = "TSKY OPEN Device - Partner SignIn  API Failed";
    String tskySdkError = "TSKY OPEN Device - SDK Error";
    String tskyEntitlementNotActive = "TSKY OPEN Device - Entitlement Not Active";
    String jioPartnerSignInFailed = "JIO - Partner SignIn  API Failed";
    String jioUserIdentityFailed = "JIO - User Identity api failed";
    String jioPartnerSignInSuccess = "JIO - Partner SignIn Success - switching to jio account, logging out Voot account";
    String entitlementStatusCheck = "entitlement status check";
    String notEntitled = "Not entitled";
    String invalidAccessToken = "invalid Accesstoken";
    String refreshTokenInvalid = "Refresh Token Invalid";
    String partnerTokenInvalid = "Partner Token Invalid";

    /**
     * This run of keys is camel case, for example 'loginErrorCode', so it does not match
     * title-case keys such as errorCodeLabel's 'Error Code'.
     */
    String loginStatusProp = "loginStatus";
    String logoutReasonProp = "logoutReason";
    String methodProp = "method";
    String loginErrorProp = "loginError";
    String loginErrorCodeProp = "loginErrorCode";
    String loginErrorNameProp = "loginErrorName";
    String loginErrorDescriptionProp = "loginErrorDescription";
    String clickedLwa = "clickedLWA";
    String sessionId = "SessionID";
    /**
     * One of two boolean fields, with trueValue below; passing it where an Object is expected
     * autoboxes to Boolean.FALSE, not to the String 'false'.
     */
    boolean falseValue = false;

    String accessedEpisodeButton = "Accessed Episode Button";
    String profileLanguagePreferences = "Profile Language Preferences";
    String contentType = "Content Type";
    String previousScreen = "Previous Screen";
    String isLive = "isLive";
    String menuType = "Menu Type";
    String otherApps = "Other_apps";
    String carouselAssetNumberKey = "Carousel Asset Number";

    String searchExit = "Search Exit";

    String profileName = "Profile Name";
    String profileId = "Profile ID";
    String mediaType = "mediaType";
    String assetType = "assetType";
    String isPremiumProp = "isPremium";
    String airTimeProp = "airTime";
    String genreProp = "Genre";
    String showTypeProp = "showType";
    String codeExpiredProp = "codeExpired";
    String uidProp = "uid";
    String timeOut = "TimeOut";

    String platform = "Platform";

    String playerEntitlementProp = "playerEntitlement";
    String userStateProp = "userState";
    String fromTimeProp = "fromTime";
    String toTimeProp = "toTime";
    String playerStatusProp = "playerStatus";
    String userTypeProp = "User Type";
    String urlProp = "URL";
    String resumedPlayProp = "resumedPlay";
    String mediaReadyProp = "mediaReady";

    String errorCodeProp = "errorCode";
    String errorDescriptionProp = "errorDescription";
    String trayIdMappingProp = "trayidMapping";
    String scrubComplete = "scrubComplete";
    String forceQuit = "Force Quit";
    String partnerNameProp = "partnerName";
    String appTypeProp = "appType";
    String planSelectedProp = "planSelected";
    String paymentModeProp = "paymentMode";
    String planValueProp = "planValue";
    String uploadTimeProp = "uploadTime";
    String cuePoint = "Cue Point";
    String languageSelection = "Langauge Selection";

    String appEntitlement = "appEntitlement";
    String uidKey = "UID";
    /**
     * yesText and noText spell out the word, while yesValue and noValue further down are the
     * single letters 'Y' and 'N'; the two pairs are not interchangeable strings.
     */
    String yesText = "Yes";
    String noText = "No";

    /**
     * partnerIdProp and channelIdProp end in upper-case 'ID', unlike uidProp's all lower-case
     * 'uid' and uidKey's 'UID'.
     */
    String partnerIdProp = "partnerID";
    String channelIdProp = "channelID";

    String subtitles_languages = "Subtitles Languages";

    String createOrderApi = "Create Order API";
    String gaid = "GAID";
    String nextInvoicingDate = "nextInvoicingDate";
    String firstInvoingDate = "firstInvoicingDate";
    String appNamesProp = "app_names";
    String mobileNumber = "Mobile Number";

    String noValue = "N";
    String yesValue = "Y";

    String jioProgramId = "JioProgramID";
    String multitrackLanguageTo = "Multi-track Language Changed To";
    String multitrackLanguageFrom = "Multi-track Language Changed From";
    String multitrackLanguages = "Multi-track Languages";
    String multitrackAudioAvailable = "Multi-track Audio Available";
    String multitrackDefaultLanguage = "Multi-track Default Language";
    String mostRecentId = "Most Recent ID";
    String screenType = "Screen Type";
    String cuePointPosition = "Cue Point Position";

    String subtitlesDisabled = "Subtitles disabled";
    /**
     * Ends with a space, so subtitlesEnabledTo + "Hindi" gives 'Subtitles enabled to Hindi', while
     * subtitlesDisabled above has no trailing space.
     */
    String subtitlesEnabledTo = "Subtitles enabled to ";
    String defaultSubtitlesLanguage = "Default Subtitles Language";

    String subscriptionFee = "subscriptionFee";
    String subscriptionPopUpLoaded = "subscriptionPopUpLoaded";
    String freeTrialStartDate = "freeTrialStartDate";
    String freeTrialEndDate = "freeTrialEndDate";
    String freeTrialDuration = "freeTrialDuration";
    /**
     * Short upper-case codes; subType_SBU holds the same 'SBU' as sbuValue declared earlier.
     */
    String subType_AVOD = "AVOD";
    String subType_SUB = "SUB";
    String subType_FT = "FT";
    String subType_EXP = "EXP";
    String subType_CTR = "CTR";
    String subType_SBU = "SBU";

    String subscriptionStartDate = "subscriptionStartDate";
    String subscriptionEndDate = "subscriptionEndDate";
    /**
     * The unit, days, is part of the key text itself, brackets included.
     */
    String subscriptionDurationInDays = "subscriptionValidity [days]";
    String dateOfProfileCreated = "Date of Profile Created";
    /**
     * languageChangedTo and videoQualityChangedTo also end with a space so a value can be appended
     * directly; for example, languageChangedTo + "English" gives 'Language changed to English'.
     */
    String languageChangedTo = "Language changed to ";
    String videoQualityChangedTo = "Video Quality changed to ";
    String subscriptionPlanSelected = "subscription plan selected";
    String subscriptionPlanSuccessful = "subscription plan successful";
    String subscriptionPlanScreenLoaded = "subscription plan screen loaded";
    String paymentTransactionFailure = "payment transaction failure";
    String loadMore = "Load More";
    String filtered = "Filtered";
    String sorted = "Sorted";
    String leftMenuSelected = "Left Menu Selected";
    String settingsChange = "Settings Change";
    String exitedVia = "Exited Via";
    String skipIntro = "Skip intro";
    String skipRecap = "Skip recap";
    String skipCredit = "Skip credit";
    String hourOfDay = "Hour of Day";
    String dayOfWeek = "Day of Week";
    /**
     * mpLib and mediaSource use lower snake case, a different style from the surrounding
     * title-case keys.
     */
    String mpLib = "mp_lib";
    String mediaSource = "media_source";
    String accountMenu = "Account Menu";
    String accountSection = "Account Section";
    String firstAppLaunch = "First App Launch";
    String firstAppLaunchDate = "First App Launch Date";
    String totalProfiles = "Total Profiles";
    String clickedTryNow = "Clicked try now";
    String languagePreference = "Language Preference";
    String alexa = "Alexa";
    String fastForwardLongClick = "Forward Long Click";
    String reverseLongClick = "Rewind Long Click";
    String sampledCountValue = "sampledCount";
    String voiceCommand = "voiceCommand?";
    String unlogged = "Unlogged";
    String loggedIn = "Logged-in";
    String connectedTv = "connectedTV";

    String startVia = "Start Via";
    String profileDefaultAudioLanguages = "Profile Default Audio Languages";
    String profileDefaultSubtitles = "Profile Default Subtitles";

    String socialLogin = "Social Login";

    String sourceUrl = "Source URL";
    String urlSourceType = "URL Source Type";
    String guestUser = "Guest";

    String showNameProp = "Show Name";
    String showSelection = "Show Selection";
    String timeFromTapPlay = "Time from tapPlay";
    String userLoggedOut = "User Logged Out";
    String trayProp = "Tray";
    String seekToAction = "Seek To";
    String leftMenu = "Left Menu";
    String requestValue = "Request";
    String authenticationAttempt = "Authentication Attempt";
    String subtitlesAvailable = "Subtitles Available";
    String userAuthenticated = "User Authenticated";
    String authenticationSourceProp = "Authentication Source";
    String freeTrialApplicable = "freeTrialApplicable?";
    String totalAdsClicked = "Total ads clicked";
    String userTypeKey = "User Type";
    String totalAdsWatchedCount = "Total ads watched count";
    /**
     * A four-letter string, not Java null: it is non-null, has length 4, and equals only the exact
     * text "NULL".
     */
    String nullValue = "NULL";
    String firstName = "First Name";
    String totalSearchQueriesExecuted = "Total searches queries executed";
    String loginMethodProp = "loginMethod";
    String lastName = "Last Name";
    String totalUserSessions = "Total user sessions";
    /**
     * Together with falseValue, the only non-String field at the top level of this interface.
     */
    boolean trueValue = true;
    String urlKey = "url";
    String emailAddress = "Email Address";
    String totalVideoPlaybacks = "Total video playbacks";
    String totalWatchTime = "Total watch time";
    String age = "Age";
    /**
     * 'Content Name' is held by contentName, contentNameLabel, contentNameProp and contentNameKey.
     */
    String contentNameLabel = "Content Name";
    String gender = "Gender";
    String action = "Action";
    String manageProfile = "Manage Profile";
    String favorite = "Favorite";
    String watchNow = "Watch Now";
    String billingStartDate = "billingStartDate";
    String billingEndDate = "billingEndDate";
    String traysViewed = "traysViewed";
    String showNameKey = "Show Name";
    String seasonSelection = "Season Selection";
    /**
     * 'non-live' is lower case with a hyphen, while isLive above is a camel-case key; they are
     * separate strings.
     */
    String nonLive = "non-live";
    String leftMenuSelection = "Left Menu Selection";
    String myVootMenu = "My Voot Menu";
    String playerAction = "Player Action";
    String uriLoginPageLoaded = "URI Login Page Loaded";
    String uriCodeRefreshed = "URI Code Refreshed";
    String subScreenSourceProp = "subScreenSource";
    String session = "Session";
    String adId = "Ad ID";
    String uriPageSkipped = "URI Page Skipped";
    String subAccountInAccountSection = "SubAccount In Account Section";
    String sessionDurationSeconds = "Session Duration (seconds)";
    String searchAction = "Search Action";
    String adAction = "Ad Action";
    String assetMetaTray = "Asset Meta Tray";
    String appAccess = "App Access";
    String algoliaRequestPost = "Algolia Request Post";
    String contentNameProp = "Content Name";
    String fromMenuProp = "From Menu";
    String continueWatching = "Continue Watching?";
    String osTypeProp = "osType";
    String launchUrlProp = "launchURL";
    String showIdProp = "Show ID";
    String profileUpdated = "Profile Updated";
    String fromMenuKey = "From Menu";
    String playerError = "Player Error";
    String fromPlaylist = "From Playlist";
    String fromNotification = "From Notification?";
    String voiceSearchProp = "Voice Search?";
    /**
     * mediaIdProp and mediaIdKey repeat mediaIdLabel's 'Media ID', and showNameKey, showNameProp
     * and showNameValue repeat showNameLabel's 'Show Name'.
     */
    String mediaIdProp = "Media ID";
    String profileInterfaceLanguage = "Profile Interface Language";
    String searchStart = "Search Start";
    String contentNameKey = "Content Name";
    String mediaIdKey = "Media ID";
    String showNameValue = "Show Name";
    String launched = "Launched";
    String settingsChanged = "Settings Changed";
    String settingsChangedFrom = "Settings Changed From";
    String cancelledUpNext = "Cancelled Up Next";
    String liveTv = "LiveTV";
    String externalSearchProp = "External Search?";
    String playheadPosition = "Play-head Position";
    String accessedInfoButton = "Accessed Info Button";
    String searchStringProp = "Search String";
    String playedOffline = "Played offline";
    String voiceSearchKey = "Voice Search?";
    /**
     * previousScreenProp is the third field holding 'Previous Screen', after previousScreenLabel
     * and previousScreen.
     */
    String previousScreenProp = "Previous Screen";
    String fromMenuParam = "From Menu";
    String numberOfSearchResultsProp = "Number of Search Results";
    String showDuration = "Show Duration";
    /**
     * goToLive ends the list; the order of fields carries no meaning, since interface constants
     * are reached by name.
     */
    String goToLive = "Go to Live";
}
