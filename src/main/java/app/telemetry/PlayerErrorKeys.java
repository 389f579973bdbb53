/*
 * Key names and the event name shared by the Crashlytics custom keys and the Player_Error
 * Analytics bundle that CrashReporter builds.
 */
package app.telemetry;

public interface PlayerErrorKeys {

    String mediaIdKey = "media_id";
    String titleKey = "title";
    String mediaUrlKey = "media_url";
    String playerVersionKey = "player_version";
    String ispKey = "isp";
    String errorDescKey = "error_desc";
    String errorCodeKey = "error_code";
    String durationKey = "duration";
    String loggedInKey = "logged_in";
    String loginTypeKey = "login_type";
    String userIdKey = "user_id";
    String distinctIdKey = "distinct_id";
    String playerErrorEventName = "Player_Error";
}
