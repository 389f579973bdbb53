/*
 * Names of Firebase Remote Config parameters that RemoteConfigManager reads. Most hold JSON that
 * is parsed into config classes, while the clickstream heartbeat parameter is read directly as a
 * long.
 */
package app.telemetry;

public class RemoteConfigKeys {

    /**
     * The fields are mutable statics, so reassigning one changes the parameter that every later
     * read uses.
     */
    public static String playerConfigKey = "PLAYER_CONFIG";
    public static String ageRatingFadeOutKey = "age_rating_fade_out_time";
    public static String clickstreamHeartbeatKey = "CLICKSTREAM_HEARTBEAT_INTERVAL";
    public static String updateUsersKey = "update_users";
    public static String tvHomeConfigKey = "TV_HOME_CONFIG";
    public static String kalturaConfigKey = "KALTURA_CONFIG";
    public static String playbackConfigKey = "PLAYBACK_CONFIG";
    public static String jioConfigKey = "JIO_CONFIG";
    public static String continueWatchingConfigKey = "CONTINUE_WATCHING_CONFIG";
    public static String subscriptionConfigKey = "SUBSCRIPTION_CONFIG";
    public static String adsConfigKey = "ADS_CONFIG";
    public static String qosConfigKey = "QOS_CONFIG";
    public static String firebaseConfigKey = "FIREBASE_CONFIG";
    public static String accountConfigKey = "ACCOUNT_CONFIG";
    public static String mixpanelConfigKey = "MIXPANEL_CONFIG";
    public static String loginConfigKey = "LOGIN_CONFIG";
    public static String loginWithGoogle1Key = "Login With Google - 1";
    public static String loginWithGoogle2Key = "Login With Google - 2";
}
