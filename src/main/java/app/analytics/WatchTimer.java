/*
 * Singleton stopwatch for playback time. start and stop bracket sessions measured on the uptime
 * clock, a Timer task keeps the totals current, and reset zeroes everything.
 */
package app.analytics;

import android.os.SystemClock;

import java.util.Timer;
import java.util.TimerTask;

public class WatchTimer {
    public static final int TIMER_INTERVAL = 200;
    public static final String TIMER_NAME = "VideoPlaybackTimer";
    public static WatchTimer instance = null;

    public long sessionMillis = 0;
    public long accumulatedMillis = 0;
    public long totalMillis = 0;
    public boolean running = false;

    public Timer timer = null;
    public long startTime = 0;
    public ElapsedTask task = null;

    public int elapsedSeconds = 0;

    public static WatchTimer getInstance() {
        if (instance == null) {
            instance = new WatchTimer();
        }

        return instance;
    }

    public synchronized int getElapsedSeconds() {
        return elapsedSeconds;
    }

    public synchronized void reset() {
        stop();
        task = null;
        startTime = 0;
        sessionMillis = 0;
        accumulatedMillis = 0;
        totalMillis = 0;
        elapsedSeconds = 0;
    }

    public synchronized void start() {
        // Start proceeds only when task is null, which holds for a new instance and after reset
        // or stop.
        if (running || timer != null || task != null) {
            return;
        }

        timer = new Timer(TIMER_NAME);
        task = new ElapsedTask();
        startTime = SystemClock.uptimeMillis();

        // Schedules the task with no delay and a 1 ms period.
        timer.schedule(task, 0, 1L);

        running = true;
    }

    public synchronized void stop() {
        if (!running) {
            return;
        }

        // Each stop folds the session into accumulatedMillis. Sessions of 3000 and 1500 ms give
        // 4500 ms, which the task turns into elapsedSeconds 4 by integer division.
        accumulatedMillis = accumulatedMillis + sessionMillis;
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
            task = null;
            running = false;
        }
    }

    public class ElapsedTask extends TimerTask {
        @Override
        public void run() {
            synchronized (WatchTimer.this) {
                if (task != this) {
                    return;
                }
                sessionMillis = SystemClock.uptimeMillis() - startTime;
                totalMillis = accumulatedMillis + sessionMillis;

                elapsedSeconds = (int) (totalMillis / 1000);
            }
        }

    }

}
