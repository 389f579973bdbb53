// Stand-in for Firebase Performance Monitoring's Trace (library not served here): records its
// attributes and the time between start() and stop(), and writes the result to the Android log.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Trace {

    private static final String TAG = "FirebasePerformance";

    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startTime = -1;
    private long durationMs = -1;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }

    public void start() {
        if (startTime < 0) {
            startTime = SystemClock.elapsedRealtime();
        }
    }

    public void stop() {
        if (startTime >= 0 && durationMs < 0) {
            durationMs = SystemClock.elapsedRealtime() - startTime;
            Log.d(TAG, "trace " + name + " took " + durationMs + " ms " + attributes);
        }
    }

    /** Time between start() and stop() in milliseconds, or -1 while not stopped. */
    public long getDurationMs() {
        return durationMs;
    }
}
