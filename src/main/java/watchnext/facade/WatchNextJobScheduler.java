/*
 * Schedules background jobs that add an asset to Watch Next or remove it, skipping the excluded
 * device types and Android versions below Oreo. Both paths serialize the asset to JSON in a
 * PersistableBundle and schedule a persisted job for a service class. The remove path leaves out
 * the playback position through scheduleJob$default.
 */
package watchnext.facade;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import org.jetbrains.annotations.NotNull;

import app.asset.model.Asset;
import app.util.AppUtils;

import com.google.gson.Gson;
import com.quanoza.voottv.playnext.AddToWatchNextContinueJobService;
import com.quanoza.voottv.playnext.RemoveFromWatchNextContinueJobService;

public final class WatchNextJobScheduler {

    @NotNull
    public static final String ASSET_KEY = "asset";

    @NotNull
    public static final String POSITION_KEY = "playback_position";

    public static final void scheduleAddJob(@NotNull Context context, @NotNull Asset pAsset, int playbackPosition) {
        if (!AppUtils.isFireTv() && !AppUtils.isJioDevice(false) && !AppUtils.isSetTopBoxDevice(context) && AppUtils.isAndroidOreoOrAbove()) {
            scheduleJob(context, AddToWatchNextContinueJobService.class, pAsset, playbackPosition);
        }
    }

    public static final void scheduleRemoveJob(@NotNull Context context, @NotNull Asset pAsset) {
        if (!AppUtils.isFireTv() && !AppUtils.isJioDevice(true) && !AppUtils.isSetTopBoxDevice(context) && AppUtils.isAndroidOreoOrAbove()) {
            scheduleJob$default(context, RemoveFromWatchNextContinueJobService.class, pAsset, 0, 8, null);
        }
    }

    public static final <T> void scheduleJob(Context context, Class<T> serviceClass, Asset pAsset, int playbackPosition) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        if (jobScheduler != null) {
            PersistableBundle persistableBundle = new PersistableBundle();
            persistableBundle.putString("asset", new Gson().toJson(pAsset));
            if (playbackPosition > -1) {
                persistableBundle.putInt("playback_position", playbackPosition);
            }

            // The job id is the asset id's hash, so any id (numeric or not) gives one. Add and remove jobs for one asset share this id, and
            // JobScheduler replaces any pending job that has the same id.
            int jobId = pAsset.getId().hashCode();
            ComponentName component = new ComponentName(context, serviceClass);
            // Zero minimum latency lets the job run as soon as possible, and setPersisted keeps it
            // scheduled across reboots.
            jobScheduler.schedule(new JobInfo.Builder(jobId, component).setMinimumLatency(0).setExtras(persistableBundle).setPersisted(true).build());
        }
    }

    // Bit 8 of the mask means no playback position was given.
    public static void scheduleJob$default(Context context, Class serviceClass, Asset asset, int playbackPosition, int mask, Object obj) {
        // Example: scheduleRemoveJob passes position 0 with mask 8, so the position becomes -1 and
        // scheduleJob stores no playback_position extra.
        if ((mask & 8) != 0) {
            playbackPosition = -1;
        }
        scheduleJob(context, serviceClass, asset, playbackPosition);
    }
}
