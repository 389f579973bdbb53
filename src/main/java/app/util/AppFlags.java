/*
 * Holds fixed build-type answers, with production always true and the others false, plus a helper
 * that measures how many bytes a Bundle takes when written to a Parcel.
 */
package app.util;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Class contains build flags
 */
public class AppFlags {

    public static final String logTag = "o";

    /**
     * Don't let anyone instantiate this class.
     */
    public AppFlags() {
        throw new IllegalStateException(AppFlags.class.getSimpleName());
    }

    public static boolean isDebugBuild() {
        return false;
    }

    public static boolean isTestBuild() {
        return false;
    }

    public static boolean isStagingBuild() {
        return false;
    }

    public static boolean isProductionBuild() {
        return true;
    }

    /**
     * Writes the bundle into a pooled Parcel and returns the length of the marshalled bytes. Any
     * exception is logged and gives 0. The finally block recycles the parcel on every path.
     */
    public static int getBundleSize(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeValue(bundle);
            byte[] bytes = parcel.marshall();
            int size = bytes.length;
            return size;
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(logTag, e.getMessage(), e);
        } finally {
            parcel.recycle();
        }

        return 0;
    }
}
