/*
 * Shared string keys and values for stream and login request parameters, plus a few fixed values
 * that JioHelper reads.
 */
package playback.model;

public interface ApiConstants {

    String CHANNEL_ID = "channel_id";
    String STREAM_TYPE = "stream_type";
    String OS = "os";
    /**
     * JioHelper takes its expire time from remote config rather than from this constant.
     */
    int expireTime = 21600;
    String sId = "YOUR_SID";
    String tokenId = "YOUR_TOKEN_ID";
    String STB_IDENTIFICATION = "pvs";
    String USER_GROUP = "usergroup";
    String USERGROUP_VALUE = "voot";
    String DEVICE_TYPE = "devicetype";
    String DEVICE_TYPE_VALUE = "tv";
    String STREAM_TYPE_VALUE = "live";
    String OS_VALUE = "android";
    String PLATFORM_ANDROID_TV = "androidtv";
    String SSOTOKEN = "ssoToken";
    String KEY_PLATFORM = "platform";
    String KEY_VOOT_TOKEN = "voottoken";
    /**
     * The video id starts with "?" and the other PARAMS_ entries start with "&", so it must come
     * first, as in "?videoid=" + id + "&voottoken=" + token.
     */
    String PARAMS_VIDEO_ID = "?videoid=";
    String PARAMS_VOOT_TOKEN = "&voottoken=";
    String KEY_VOOTID = "vootid";
    String PARAMS_VOOT_ID = "&vootid=";
    String PARAMS_IS_VOOT = "&isVoot=true";
}
