/*
 * Runs at most one Firebase Performance custom trace at a time, gated by the perf flag that
 * RemoteConfigManager parses from FIREBASE_CONFIG. Callers get the shared tracer from
 * FACTORY.getInstance(), call startTrace, then stopTrace or stopTraceNamed. Stopping normally
 * clears the shared instance, so the next FACTORY call builds a fresh tracer with no trace.
 */
package app.telemetry;

import android.text.TextUtils;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

import app.util.AppUtils;
import app.util.DebugLog;

import kotlin.jvm.JvmOverloads;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PerformanceTracer {
    public static final String TAG = "FirebaseCustomTrace";

    public static volatile PerformanceTracer instance;

    /**
     * The trace created by the last startTrace; a second startTrace replaces it without stopping
     * it.
     */
    public Trace trace;

    public static final TraceFactory FACTORY = new TraceFactory();

    public static final PerformanceTracer getInstance() {
        return instance;
    }

    public static final void setInstance(PerformanceTracer tracer) {
        instance = tracer;
    }

    /**
     * When the flag is off, this clears the shared instance and traces nothing; a null name starts
     * nothing. The trace is created under the trimmed name, while the untrimmed name goes into the
     * traceName attribute that stopTraceNamed compares against.
     */
    public final void startTrace(@Nullable String traceName) {
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        if (remoteConfigManager.isPerfCustomTracesEnabled()) {
            DebugLog.debugTagged(TAG, "Starting trace:: " + traceName);
            if (traceName != null) {
                this.trace = FirebasePerformance.getInstance().newTrace(StringsKt.trim(traceName)
                        .toString());
                Trace trace = this.trace;
                if (trace != null) {
                    trace.putAttribute("device", AppUtils.getDeviceType());
                }
                if (trace != null) {
                    trace.putAttribute("traceName", traceName);
                }
                if (trace != null) {
                    trace.start();
                }
            }
        } else {
            instance = null;
        }
    }

    @JvmOverloads
    public final void stopTraceNamed(@NotNull String traceName) {
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        if (remoteConfigManager.isPerfCustomTracesEnabled()) {
            if (trace != null) {
                DebugLog.debugTagged(TAG, "Stopping trace::");
            }
            if (!TextUtils.isEmpty(traceName)) {
                Trace trace = this.trace;
                if (StringsKt.equals(trace != null ? trace.getAttribute("traceName") : null, traceName, false)) {
                    DebugLog.debugTagged(TAG, "Stopping trace:: " + traceName);
                    if (trace != null) {
                        trace.stop();
                    }
                } else if (trace != null) {
                    return;
                }
            } else {
                Trace trace = this.trace;
                if (trace != null) {
                    trace.stop();
                }
            }
        }
        instance = null;
    }

    @JvmOverloads
    public final void stopTrace() {
        stopTraceNamed("");
    }

    public static final class TraceFactory {

        public TraceFactory() { }

        /**
         * Synchronized so that concurrent callers share one new tracer instead of each creating
         * and storing its own.
         */
        @NotNull
        public final synchronized PerformanceTracer getInstance() {
            PerformanceTracer instance;
            instance = PerformanceTracer.getInstance();
            if (instance == null) {
                instance = new PerformanceTracer();
                setInstance(instance);
            }
            return instance;
        }
    }
}
