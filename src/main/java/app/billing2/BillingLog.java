/*
 * Wraps Android Log so that debug and error messages are written only when the AppComponentHolder
 * singleton reports logging as enabled. Every method checks that flag on each call, so changing it
 * takes effect at once.
 */
package app.billing2;

import android.text.TextUtils;
import android.util.Log;

import billing.core.AppComponentHolder;

public class BillingLog {

    public final static String DEFAULT_TAG = "VK-Billing Manager";

    public static void logDefault(String text){
        if(AppComponentHolder.getInstance().isLoggingEnabled()) {
            if(!TextUtils.isEmpty(text)){
                Log.d(DEFAULT_TAG, text);
            }
        }
    }

    public static void log(String tag, String text){
        if(AppComponentHolder.getInstance().isLoggingEnabled()) {
            if(!TextUtils.isEmpty(text)){
                Log.d(tag, text);
            }
        }
    }

    /**
     * Unlike the other methods, entries are not checked for emptiness. Each element is written
     * under DEFAULT_TAG between single spaces, so "abc" logs as " abc " and a null element as "
     * null ".
     */
    public static void logArray(String[] text){
        if (AppComponentHolder.getInstance().isLoggingEnabled()) {
            for (String eachText : text) {
                Log.d(DEFAULT_TAG, " "+eachText+" ");
            }
        }
    }

    public static void logError(String tag, String text){
        if(AppComponentHolder.getInstance().isLoggingEnabled()) {
            if(!TextUtils.isEmpty(text)){
                Log.e(tag, text);
            }
        }
    }

    public static void logErrorWithThrowable(String tag, String text, Throwable throwable){
        if(AppComponentHolder.getInstance().isLoggingEnabled()) {
            if(!TextUtils.isEmpty(text)){
                Log.e(tag, text, throwable);
            }
        }
    }
}
