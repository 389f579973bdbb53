/*
 * Property and event names shared by the clickstream payload builders. Each string value is sent
 * as a JSON key or as an event name.
 */
package app.analytics2;

public interface ClickstreamKeys {

    // Generic keys
    String HEARTBEAT = "heartbeat";
    String ACTION = "Action";
    String MEDIA_ID = "Media ID";
    String SHOW_NAME = "Show Name";
    String CONTENT_NAME = "Content Name";
    String GENRE = "Genre";
    String CONTENT_TYPE = "Content Type";
    String SHOW_DURATION = "Show Duration";
    String CURRENT_POS = "Current Pos";
    String SBU = "SBU";
    /**
     * ClickstreamManager.trackEvent writes "distinct_id" and "lr_user_id" as literals, so changing
     * these constants does not change the keys it sets.
     */
    String DISTINCT_ID = "distinct_id";
    String LR_USER_ID = "lr_user_id";
    String DEVICE_ID = "deviceId";
    String UNIQUE_ID = "unique_id";

    String VS = "vs";
    String VU = "vu";

    //Action Values
    String FAVORITE = "Favorite";
    String UNFAVORITE = "UnFavorite";
}
