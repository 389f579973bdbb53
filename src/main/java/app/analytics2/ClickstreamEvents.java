/*
 * Builds clickstream analytics payloads for playback launch and heartbeat events and passes them
 * to ClickstreamManager when the remote config has clickstream enabled. sendEvent is the shared
 * path: it adds super and device properties to the payload, dispatches it, and then writes every
 * key and value to the debug log whether or not clickstream is enabled. Both builders return at
 * once on a null asset, fill a fresh JSONObject, and go through sendEvent. Exceptions thrown while
 * building are logged and not rethrown.
 */
package app.analytics2;

import android.content.Context;

import app.session.UserSession;
import app.analytics.MixpanelEventManager;
import app.analytics.MixpanelHelper;
import app.asset.model.Asset;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.DebugLog;
import app.util.UserPrefs;

import java.util.Iterator;

import org.json.JSONObject;

public class ClickstreamEvents {

    public static final String TAG = "e";

    /**
     * The caller's eventProperties is changed in place, so the debug dump also shows the added
     * super and device properties when clickstream is enabled. A null eventProperties skips only
     * the logging block.
     */
    public static void sendEvent(String eventName, JSONObject eventProperties) {
        if (ConfigManager.getInstance().isClickstreamEnabled()) {
            MixpanelEventManager.addSuperProperties(eventProperties);
            MixpanelEventManager.addDeviceProperties(eventProperties);
            ClickstreamManager.getInstance().sendEvent(eventName, eventProperties);
        }

        if (null != eventProperties) {
            DebugLog.debugTagged(TAG, "*************************************\n");
            DebugLog.debugTagged(TAG, "EventName: " + eventName + "\n");
            Iterator<String> keys = eventProperties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // get(key) can throw JSONException, so each key has its own catch and one bad
                // entry does not stop the rest of the dump.
                try {
                    DebugLog.debugTagged(TAG, key + " : " + eventProperties.get(key) + "\n");
                } catch (Exception e) {
                    DebugLog.errorTaggedWithThrowable(TAG, "sendClickstreamEvent", e);
                }
            }
            DebugLog.debugTagged(TAG, "*************************************\n");
        }
    }

    /**
     * The play-head is always 0 and the subtitle fields always hold the same placeholder values.
     * Time from tapPlay is the session's elapsed time. lr_user_id is added here even when the user
     * is not logged in.
     */
    public static void sendLaunchEvent(Context context, String eventName, Asset asset) {
        if (null == asset) {
            return;
        }
        if (ConfigManager.getInstance().isClickstreamEnabled()) {
            JSONObject eventProperties = new JSONObject();
            try {
                MixpanelEventManager.addContentProperties(eventProperties, asset);
                eventProperties.put("Play-head Position", 0);
                eventProperties.put("Time from tapPlay", UserSession.getInstance().getElapsedTime());
                eventProperties.put("Subtitles Available", false);
                eventProperties.put("Default Subtitles Language", "NULL");
                eventProperties.put("Subtitles Languages", "NULL");
                eventProperties.put(ClickstreamKeys.LR_USER_ID, UserPrefs.getUserIdValue());

                sendEvent(eventName, eventProperties);
                DebugLog.errorTagged(TAG, "sendClickstreamLAEvent sent");
            } catch (Exception e) {
                DebugLog.errorTaggedWithThrowable(TAG, "sendClickstreamLAEvent", e);
            }
        }
    }

    public static void sendHeartbeatEvent(Context mContext, Asset asset, String action, long currentPos) {
        if (null == asset) {
            return;
        }
        if (ConfigManager.getInstance().isClickstreamEnabled()) {
            JSONObject eventProperties = new JSONObject();
            try {
                // The unique ID comes from stored preferences, so it is whatever
                // ClickstreamManager saved from an earlier fetch.
                eventProperties.put(ClickstreamKeys.UNIQUE_ID, ClickstreamManager.getInstance().getUniqueId(mContext));
                eventProperties.put(ClickstreamKeys.ACTION, action);
                MixpanelEventManager.addContentProperties(eventProperties, asset);
                eventProperties.put(ClickstreamKeys.SHOW_DURATION, asset.getDuration());
                // currentPos is in milliseconds and is sent as whole seconds. Integer division
                // truncates, so 125400 becomes 125.
                eventProperties.put(ClickstreamKeys.CURRENT_POS, currentPos / 1000L);
                eventProperties.put(ClickstreamKeys.SBU, asset.getSbu());
                eventProperties.put(ClickstreamKeys.DISTINCT_ID, MixpanelHelper.getMixpanelInstance().getDistinctId());
                eventProperties.put(ClickstreamKeys.DEVICE_ID, AppUtils.getAndroidId());
                // Unlike the launch event, lr_user_id is added only for a logged-in user.
                if (UserPrefs.isLoggedIn())
                    eventProperties.put(ClickstreamKeys.LR_USER_ID, UserPrefs.getUserIdValue());

                sendEvent(ClickstreamKeys.HEARTBEAT, eventProperties);
                DebugLog.debugTagged(TAG, "sendHearbeatEvent sent");
            } catch (Exception e) {
                DebugLog.errorTaggedWithThrowable(TAG, "sendHearbeatEvent", e);
            }
        }
    }
}
