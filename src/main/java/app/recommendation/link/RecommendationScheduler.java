/*
 * Schedules a wake-up alarm that starts the recommendation update service after a delay, then
 * about every thirty minutes.
 */
package app.recommendation.link;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.quanoza.voottv.recommendation.UpdateRecommendationsService;

public class RecommendationScheduler {

    /**
     * Repeated calls replace the earlier alarm, since the same request code and intent give a
     * matching PendingIntent.
     */
    public static void scheduleUpdates(Context context, long delayMillis) {
        // Use inexact repeating, which is easier on battery life.
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // With a delayMillis of 5000, the first run is about five seconds from now, then every
        // 1,800,000 ms.
        mgr.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + delayMillis, AlarmManager.INTERVAL_HOUR / 2, // Delay between triggers
                PendingIntent.getService(context,
                        0,
                        new Intent(context, UpdateRecommendationsService.class),
                        PendingIntent.FLAG_IMMUTABLE));
    }
}
