/*
 * Manages the app's preview channels in the TV provider. createOrGetChannel maps a rail name to a
 * channel id, reusing a matching provider row or inserting a new channel. It keeps the rail-to-id
 * map in PreferenceStore under tv_home_channel_ids. getRailIndex supplies each channel's first
 * internal provider flag, and drawableToBitmap supplies its logo.
 */
package app.recommendation.link;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.WorkerThread;

import androidx.tvprovider.media.tv.Channel;
import androidx.tvprovider.media.tv.ChannelLogoUtils;
import androidx.tvprovider.media.tv.TvContractCompat;

import com.quanoza.tv.voot.R;

import app.util.ConfigManager;
import app.util.DebugLog;
import app.util.PreferenceStore;

import java.util.HashMap;

public class TvChannelUtils {
    /**
     * Only these three columns are read, so channels built from the cursor carry just id, display
     * name and browsable state.
     */
    public static final String[] PROJECTION = {
            "_id",
            "display_name",
            "browsable"
    };

    public static final long RETRY_DELAY_MS = 1000L;

    public static final String LOG_TAG = "TvUtil";

    /**
     * Vector drawables are rendered onto an ARGB_8888 bitmap at their intrinsic size, since
     * BitmapFactory decodes only bitmap images; other resources are decoded directly.
     */
    @NonNull
    public static Bitmap drawableToBitmap(Context context, int appIcon) {
        Bitmap bitmap;

        Drawable drawable = context.getDrawable(appIcon);
        if (drawable instanceof VectorDrawable) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight
                    (), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), appIcon);
            return bitmap;
        }
    }

    /**
     * Runs provider queries and inserts, so it belongs off the main thread on O or later. Returns
     * an existing or new channel id, or -1 when the insert gives no URI.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @WorkerThread
    public static long createOrGetChannel(Context context, String railName) {
        long channelId;
        HashMap<String, Long> channelIdsMap = PreferenceStore.getLongMap
                (context, "tv_home_channel_ids");
        if (channelIdsMap == null) {
            channelIdsMap = new HashMap<>();
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(TvContractCompat.Channels.CONTENT_URI, PROJECTION, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            // Rows are checked in cursor order, and the first row that passes any of three tests
            // wins; for each row the tests are tried in order.
            do {
                Channel program = Channel.fromCursor(cursor);
                if (program != null) {
                    // Test one: for the default rail, any browsable channel is claimed as its own.
                    // It is relabelled with the configured rail label, tagged with index 1 and
                    // written back. Its id goes into the map, which is saved to preferences only
                    // on the insert path.
                    if (program.isBrowsable() && railName.equalsIgnoreCase("default")) {
                        DebugLog.debugTagged(LOG_TAG, "Channel browsable exists using it for " +
                                "default rail" + program.getId() + " from TV Provider.");
                        channelIdsMap.put(railName, program.getId());
                        Channel.Builder builder = new Channel.Builder(program);
                        String label = ConfigManager.getInstance().getTvHomeRailLabel(railName);
                        builder.setDisplayName(label);
                        builder.setDescription(label);
                        builder.setInternalProviderFlag1(getRailIndex(railName));
                        resolver.update(TvContractCompat.buildChannelUri(program.getId()),
                                builder.build().toContentValues(), null, null);

                        DebugLog.debugTagged(LOG_TAG, "builder display name ::" +
                                ConfigManager.getInstance().getTvHomeRailLabel(railName));

                        cursor.close();
                        return program.getId();
                    } else if (!TextUtils.isEmpty(railName) && channelIdsMap.containsKey
                            (railName) && (program.getId() == channelIdsMap.get(railName))) {
                        // ExistingChannelIds in the SharedPreferences
                        DebugLog.debugTagged(LOG_TAG, "Channel ID present in the shared " +
                                "preferences");
                        // Test two: the row's id equals the id stored for this rail in
                        // preferences.
                        cursor.close();
                        return program.getId();
                    } else if (!TextUtils.isEmpty(railName) && program.getDisplayName().equalsIgnoreCase(ConfigManager.getInstance().getTvHomeRailLabel(railName))) {
                        DebugLog.debugTagged(LOG_TAG, "Channel already exists." + " Returning " +
                                "channel" + " " + program.getId() + " from TV Provider.");
                        // Test three: the row's display name equals this rail's configured label,
                        // ignoring case.
                        cursor.close();
                        return program.getId();
                    }
                }
            } while (cursor.moveToNext());
            // safe to close is already in !null check of cursor
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }


        // Create the channel since it does not already exist.
        Uri appLinkIntentUri = Uri.parse(DeepLinks.buildChannelUri("Sample Recommends").toString());
        // New channels are preview channels whose app link opens the home path, built from the
        // special Sample Recommends channel id in DeepLinks.
        Channel.Builder builder = new Channel.Builder();

        String displayName = ConfigManager.getInstance().getTvHomeRailLabel(railName);
        if (TextUtils.isEmpty(displayName)) {
            displayName = "";
        }
        builder.setType("TYPE_PREVIEW")
                .setDisplayName(displayName)
                .setDescription(displayName)
                .setAppLinkIntentUri(appLinkIntentUri)
                .setInternalProviderFlag1(getRailIndex(railName));

        DebugLog.debugTagged(LOG_TAG, "Creating channel: " + displayName);
        Uri inserted = resolver.insert(TvContractCompat.Channels.CONTENT_URI, builder.build().toContentValues());
        DebugLog.debugTagged(LOG_TAG, "channel insert at " + inserted);

        // parseId takes the trailing number of the inserted row's URI; a null insert result gives
        // -1, which is still stored in the map.
        channelId = inserted != null ? ContentUris.parseId(inserted) : -1L;
        DebugLog.debugTagged(LOG_TAG, "channel id " + channelId);

        ChannelLogoUtils.storeChannelLogo(context, channelId, drawableToBitmap(context, R.drawable
                .ic_channel_recommondation));
        // Only the default rail asks the system to make the channel browsable; other rails are
        // inserted without that request.
        if ("default".equalsIgnoreCase(railName)) {
            TvContractCompat.requestChannelBrowsable(context, channelId);
        }
        channelIdsMap.put(railName, channelId);
        PreferenceStore.putObject(context, "tv_home_channel_ids", channelIdsMap);
        return channelId;
    }

    /**
     * A null context does nothing. Deleting fewer than one row is only logged, and the map in
     * preferences keeps the deleted id.
     */
    public static void deleteChannel(Context context, long channelId) {
        if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            int rowsDeleted = resolver.delete(TvContractCompat.buildChannelUri(channelId), null, null);
            if (rowsDeleted < 1) {
                // The channel was not yet removed, or could not be removed.
                DebugLog.debugTagged(LOG_TAG, "Failed to delete channel " + channelId);
            } else {
                DebugLog.debugTagged(LOG_TAG, "Deleted Channel" + channelId);
            }
        }
    }

    /**
     * Maps rail names to 1 to 4, matching case exactly. So default gives 1 and rail3 gives 3,
     * while Default and any unknown, empty or null name give 0.
     */
    public static int getRailIndex(String railName) {
        if (!TextUtils.isEmpty(railName)) {
            switch (railName) {
                case "default":
                    return 1;
                case "rail2":
                    return 2;
                case "rail3":
                    return 3;
                case "rail4":
                    return 4;
            }

        }
        return 0;
    }

    /**
     * The default rail, ignoring case, gets a fixed label here; other rails use ConfigManager's
     * label, and a null or empty name gives null.
     */
    public static String getChannelDisplayName(String railName) {

        if (!TextUtils.isEmpty(railName)) {
            if ("default".equalsIgnoreCase(railName)) {
                return "Recommendation Channel";
            }
            return ConfigManager.getInstance().getTvHomeRailLabel(railName);
        }
        return null;
    }

    public static boolean hasTvInputFramework(Context context) {
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                boolean hasFeature = pm.hasSystemFeature(PackageManager.FEATURE_LIVE_TV);
                DebugLog.debugTagged(LOG_TAG, "hasTvInputFramework::" + hasFeature);
                return hasFeature;
            }
        }
        return false;
    }
}
