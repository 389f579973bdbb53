package app.billing.util;

import android.util.Log;

/**
 * Logging helper for the in-app purchase module.
 */

public class Logger {
    public static final String LOG_TAG = "AmazonIAP V1.0.0 >> ";
    public static boolean enabled;

    public Logger() {
        throw new IllegalStateException(Logger.class.getSimpleName());
    }

    /**
     * Sends a debug log message if logging is enabled.
     *
     * @param msg message to log
     */
    public static void logDebug(final String msg) {
        if (enabled) {
            Log.d(LOG_TAG, msg);
        }
    }

    /**
     * Sends an error log message if logging is enabled.
     *
     * @param msg message to log
     */
    public static void logError(final String msg) {
        if (enabled) {
            Log.e(LOG_TAG, msg);
        }
    }

    /**
     * Sends an error log message if logging is enabled.
     *
     * @param msg message to log
     * @param tr  the exception thrown
     */
    public static void logException(final String msg, final Throwable tr) {
        if (enabled) {
            Log.e(LOG_TAG, msg, tr);
        }
    }
}
