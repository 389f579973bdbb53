/*
 * Thin wrappers over android.util.Log that write only while AppFlags.isDebugBuild() returns true,
 * so these calls produce no output otherwise. Untagged methods log under the shared TAG and tagged
 * ones log under the caller's tag.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

public class DebugLog {
    public static final String TAG = "VOOT";

    public static void debug(String message) {
        // Unlike the other methods, this one also skips null or empty messages.
        if (AppFlags.isDebugBuild() && !TextUtils.isEmpty(message)) {
            Log.d(TAG, message);
        }
    }

    public static void debugTagged(String tag, String message) {
        if (AppFlags.isDebugBuild()) {
            Log.d(tag, message);
        }
    }

    public static void debugAll(String[] messages) {
        if (AppFlags.isDebugBuild()) {
            for (String s : messages) {
                // Each element gets its own log line with a space on both sides; a null array
                // throws once the debug check passes.
                Log.d(TAG, " " + s + " ");
            }
        }
    }

    public static void infoTagged(String tag, String message) {
        if (AppFlags.isDebugBuild()) {
            Log.i(tag, message);
        }
    }

    public static void errorTagged(String tag, String message) {
        if (AppFlags.isDebugBuild()) {
            Log.e(tag, message);
        }
    }

    public static void errorTaggedWithThrowable(String tag, String message, Throwable t) {
        if (AppFlags.isDebugBuild()) {
            Log.e(tag, message, t);
        }
    }

    public static void error(String message, Throwable t) {
        if (AppFlags.isDebugBuild()) {
            Log.e(TAG, message, t);
        }
    }
}
