/*
 * Reads device facts from the platform: the build model, manufacturer and OS release, the secure
 * Android ID, and the screen size in pixels. It also builds a display name from the manufacturer
 * and model, using capitalizeWords to upper-case the first letter of each whitespace-separated
 * word.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.quanoza.voottv.VootTVApplication;

public class DeviceUtils {

    public static final String TAG = "DeviceUtils";

    public static String TABLET_TYPE = "TABLET";

    public static String PHONE_TYPE = "PHONE";

    /**
     * Upper-cases the first letter at the start and after any whitespace, and leaves every other
     * character as it is. Non-letters before that first letter do not clear the flag, so "9abc
     * def" becomes "9Abc Def". Null or empty input is returned unchanged.
     */
    public static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    public static int getAppVersionCode() {
        return 609;
    }

    /**
     * Reads Settings.Secure.ANDROID_ID through the application instance's content resolver, so it
     * needs no Context argument but does need the application to exist.
     */
    @SuppressLint({"HardwareIds"})
    public static String getAndroidId() {
        return Settings.Secure.getString(VootTVApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * When the model already starts with the manufacturer name (case-sensitive), only the model is
     * used, so the manufacturer is not repeated. Otherwise the capitalized manufacturer is
     * prefixed and the model is left as it is.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns a size in raw pixels, not density-independent units, taken from the context's
     * resources.
     */
    public static int getScreenHeight(final Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
