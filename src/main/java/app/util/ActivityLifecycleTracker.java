/*
 * Counts started and resumed activities across the application and turns those counts into
 * app-level events for one Listener: the first start, the first resume that does not follow a
 * pause, going to the background, the stop of the last started activity, and each destroy.
 * Register it as the application's lifecycle callbacks so the counters see every activity. Each
 * start, resume, pause and stop also reports a visibility change.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * ActivityLifecycleTracker is an ActivityLifecycleCallbacks tracker utility class.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

	public static final String TAG = ActivityLifecycleTracker.class.getSimpleName();

	/**
	 * Listener is the listener that listens to the tracker events
	 */
	public interface Listener {
		void onFirstStarted(Activity activity);

		void onFirstResumed(Activity activity);

		void onAnyStopped(Activity activity);

		void onDestroyed(Activity activity);

		void onBackgrounded(Activity activity);

		void onVisibilityChanged(Activity activity, boolean visible);
	}

	public Listener listener;
	/**
	 * Number of activities between onActivityStarted and onActivityStopped. Zero means none are
	 * started.
	 */
	public int startedCount;
	public int resumedCount;
	/**
	 * Set on pause and cleared on resume and stop. It lets resume tell a fresh resume from a
	 * hand-over between activities, and lets stop see that a pause came just before it.
	 */
	public boolean wasPaused;
	public boolean resumed;

	public ActivityLifecycleTracker(Listener listener) {
		this.listener = listener;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {
		if (startedCount == 0) {
			if (listener != null) {
				listener.onFirstStarted(activity);
			}
		}
		++startedCount;
		this.resumed = false;
		this.listener.onVisibilityChanged(activity, false);
	}

	@Override
	public void onActivityResumed(Activity activity){
		if (resumedCount == 0) {
			// Moving from A to B pauses A (resumedCount 1 to 0, wasPaused true) before B resumes,
			// so B's resume at count 0 does not fire onFirstResumed.
			if (!wasPaused) {
				if (listener != null) {
					listener.onFirstResumed(activity);
				}
			}
		}

		wasPaused = false;
		++resumedCount;

		this.resumed = true;
		this.listener.onVisibilityChanged(activity, true);
	}

	@Override
	public void onActivityPaused(Activity activity){
		wasPaused = true;
		--resumedCount;

		this.resumed = false;
		this.listener.onVisibilityChanged(activity, false);
	}

	@Override
	public void onActivityStopped(Activity activity) {
		// Checked before the decrement, so a count of 1 means the activity being stopped is the
		// last one started. Backgrounding is reported only if it was paused and nothing is
		// resumed.
		if (startedCount == 1) {
			if (listener != null) {
				if (wasPaused && resumedCount == 0) {
					listener.onBackgrounded(activity);
				}
				listener.onAnyStopped(activity);
			}
		}


		wasPaused = false;
		--startedCount;

		this.resumed = false;
		this.listener.onVisibilityChanged(activity, false);
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity){
		if (listener != null) {
			listener.onDestroyed(activity);
		}
	}
}
