/*
 * Singleton stopwatch for ad playback time: start and stop bracket the time an ad plays, measured on
 * the uptime clock; reset zeroes it. getAdPlayedDurationInSec includes a session still running.
 */
package app.util;

import android.os.SystemClock;

public class AdPlayTimer {
    public static AdPlayTimer instance = null;

    public long accumulatedMillis = 0;
    public long startTime = 0;
    public boolean running = false;

    public static synchronized AdPlayTimer getInstance() {
        if (instance == null) {
            instance = new AdPlayTimer();
        }
        return instance;
    }

    public synchronized void start() {
        if (running) {
            return;
        }
        startTime = SystemClock.uptimeMillis();
        running = true;
    }

    public synchronized void stop() {
        if (!running) {
            return;
        }
        accumulatedMillis = accumulatedMillis + (SystemClock.uptimeMillis() - startTime);
        running = false;
    }

    public synchronized void reset() {
        running = false;
        startTime = 0;
        accumulatedMillis = 0;
    }

    public synchronized int getAdPlayedDurationInSec() {
        long totalMillis = accumulatedMillis;
        if (running) {
            totalMillis = totalMillis + (SystemClock.uptimeMillis() - startTime);
        }
        return (int) (totalMillis / 1000);
    }
}
