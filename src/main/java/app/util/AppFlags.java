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

    public static int getBundleSize(Bundle bundle) {
        try {
            Parcel parcel = Parcel.obtain();
            parcel.writeValue(bundle);
            byte[] bytes = parcel.marshall();
            parcel.recycle();
            int size = bytes.length;
            return size;
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(logTag, e.getMessage(), e);
        }

        return 0;
    }
}
