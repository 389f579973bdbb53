package com.quanoza.voottv.recommendation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.DebugLog;
import app.recommendation.link.RecommendationScheduler;

/**
 * Receiver containing listeners for intents related to recommendations.
 */
public class RecommendationReceiver extends BroadcastReceiver {
  public static final long BOOT_DELAY_MS = 5 * 1000;  // 5 seconds

  /**
   * Handles broadcast intents.
   *
   * @param context Application context.
   * @param intent  The received intent.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    DebugLog.debugTagged("RECEIVER","onReceive():RecommendationReceiver" + " "
            + intent);
    if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
      // Schedule recommendation updates shortly after boot.
      RecommendationScheduler.scheduleUpdates(context, BOOT_DELAY_MS);
    }
  }
}
