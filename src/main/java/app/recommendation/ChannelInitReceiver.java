/*
 * Reacts to any broadcast by scheduling, on Android O and later, a repeating inexact wake-up
 * alarm. The alarm starts UpdateRecommendationsService about five seconds from now and then
 * roughly every four hours. Before scheduling, it records in UserPrefs that the recommendation
 * service was called.
 */
package app.recommendation;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.quanoza.voottv.recommendation.UpdateRecommendationsService;

import app.util.DebugLog;
import app.util.UserPrefs;

public class ChannelInitReceiver extends BroadcastReceiver {

    public static final String CHANNEL_TAG = "InitializeChannels";

    // 5 seconds in milliseconds.
    public static final long CHANNEL_INIT_DELAY_MS = 5000L;

    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.debugTagged(CHANNEL_TAG, "onReceive():InitializeChannelsReceiver " + intent);
        // only for Android Oreo and above
        scheduleUpdateAlarm(context);
    }

    private void scheduleUpdateAlarm(Context context) {
        // Below O nothing is scheduled and the UserPrefs flag is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Request code 0 with this service intent matches the PendingIntent in
            // RecommendationScheduler, so whichever call schedules last replaces the other's
            // alarm.
            PendingIntent updateIntent = PendingIntent.getService(
                    context,
                    0, /* requestCode */
                    new Intent(context, UpdateRecommendationsService.class),
                    PendingIntent.FLAG_IMMUTABLE /* flags */);
            UserPrefs.setRecommendationServiceCalled(true);
            alarmManager.setInexactRepeating(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + CHANNEL_INIT_DELAY_MS,
                    AlarmManager.INTERVAL_HOUR * 4,
                    updateIntent);
        }

    }
}
