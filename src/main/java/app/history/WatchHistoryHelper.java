/*
 * Reports an asset's playback progress to a TV launcher by broadcasting an intent aimed at one
 * package and action. The extras carry a deep link built from the asset, its id and title when
 * present, its poster, and its duration and position in milliseconds. Nothing is sent when the
 * context or the asset is null.
 */
package app.history;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.asset.model.Asset;
import app.recommendation.link.DeepLinks;
import app.util.DebugLog;

public class WatchHistoryHelper {

    public static final String TAG = "a";

    /**
     * Sends asset playback progress to host APP
     *
     * @param context Current application context
     * @param nextAsset Current playing asset
     * @param progress Current playback progress
     */
    public static void sendHistory(Context context, Asset nextAsset, long progress) {
        if (context != null && nextAsset != null) {
            Intent intent =new Intent();
            // setPackage limits delivery to that one package, so other apps do not receive the
            // broadcast.
            intent.setPackage("com.oneplus.tv.launcher");
            intent.setAction("com.oneplus.tv.action.USER_DATA_INTERACTION");
            intent.putExtra("launch_mode", 0);
            intent.putExtra("package_name", "com.example.media.player");
            intent.putExtra("sub_action", "add_history");

            Uri deeplinkUri = DeepLinks.buildAssetUri(false, nextAsset);

            DebugLog.debugTagged(TAG,"One Plus send history::"+deeplinkUri.toString());
            intent.putExtra("intent_uri", deeplinkUri.toString());

            Bundle bundle =new Bundle();
            intent.putExtra("params", bundle);
            intent.putExtra("cp", "exampleplayer");
            // A null or empty id or name is left out rather than sent as an empty extra.
            if (!TextUtils.isEmpty(nextAsset.getId())) {
                intent.putExtra("media_id", nextAsset.getId());
            }
            if (!TextUtils.isEmpty(nextAsset.getName())){
                intent.putExtra("media_title", nextAsset.getName());
            }
            // Duration is multiplied by 1000, so an asset of 90 seconds sends 90000, matching the
            // millisecond unit logged for the position; progress is passed through unchanged.
            intent.putExtra("duration", nextAsset.getDuration()*1000L);
            DebugLog.debugTagged(TAG, "duration millis::"+nextAsset.getDuration()*1000L);
            DebugLog.debugTagged(TAG, "position millis::"+ progress);
            intent.putExtra("position", progress);
            intent.putExtra("poster_hor", nextAsset.getImageURL());
            context.sendBroadcast(intent);
        }
    }
}
