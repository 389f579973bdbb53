/*
 * Static helpers used across the app for form validation, device and build detection, subscription
 * state, advertising-ID lookups, date and number formatting, and small UI actions. Device checks
 * read Build fields, the package manager and hidden system properties, which are reached by
 * reflection. Subscription helpers compare the status stored in UserPrefs with
 * VTEntitlementStatusType names. isJioDevice keeps its result in the application's visible flag,
 * so calls that pass false, such as getDeviceType, only see a positive answer after an earlier
 * call with true. The two advertising lookups run on an AsyncTask and report back on the main
 * thread through a callback.
 */
package app.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.gson.JsonArray;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.utils.constants.AppConstants;
import com.quanoza.voottv.subscription.model.VTEntitlementStatusType;

import app.partner.signin.TataSkyDeviceChecks;
import app.listener.ActionListener;
import app.listener.ToggleListener;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Holds no instance state; every member is static, and the only shared state it reaches lives in
 * VootTVApplication and UserPrefs.
 */
public class AppUtils
{
    /**
     * Log tag passed to the DebugLog calls in this class.
     */
    public static final String TAG = "Utils";
    /**
     * Rejects null or empty input, then counts length after trimming, so spaces at either end do
     * not count: "  abc12  " trims to 5 characters and fails.
     */
    public static boolean isValidPassword(Editable input)
    {
        if (TextUtils.isEmpty(input) || input.toString().trim().length() < 6)
            return false;
        return true;

    }

    public static boolean isValidEmail(String email) {
        if (email == null || email.isEmpty()) {
            return false;
        }

        return Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+"
                + "(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(email).find();

    }

    /**
     * Converts a slash-format date into the dash format using the two shared formatters in
     * AppConstants.
     */
    public static String formatDate(String date) {
        String formattedDate = "";
        try {
            if (date != null) {
                // A parse failure throws, the empty catch swallows it, and the method returns "".
                // A null date also returns "".
                formattedDate = AppConstants.dashDateFormat.format(AppConstants.slashDateFormat.parse(date));
            }
        } catch (Exception e) {
        }
        return formattedDate;
    }

    /**
     * A date is valid only if slashDateFormat can parse it and it has at least 8 digits. For
     * example, "01/02/2000" has 8 digits and passes, while a parseable "1/2/2000" has 6 and fails.
     */
    public static boolean isValidDate(String dob) {
        try {
            if (dob == null || TextUtils.isEmpty(dob))
                return false;

            AppConstants.slashDateFormat.parse(dob);
            // \D matches every non-digit, so removing those matches leaves only the digits to
            // count.
            String specialCharacters = "\\D";
            int count = dob.replaceAll(specialCharacters, "").length();
            return count >= 8;
        } catch (Exception e) {
            return false;
        }
    }


    public static boolean isInSupportedList(String value) {
        if (value != null && !TextUtils.isEmpty(value)) {
            // Exact, case-sensitive membership test against AppConstants.genderNames.
            return  Arrays.asList(AppConstants.genderNames).indexOf(value) >= 0;
        }
        return false;
    }

    /**
     * Compares Build.BRAND with Build.MANUFACTURER. When the brand already starts with the
     * manufacturer, only the title-cased brand is returned. Otherwise the manufacturer is
     * title-cased and the brand is appended as it is. For example, manufacturer "abc" with brand
     * "abc tv" gives "Abc Tv", and manufacturer "abc" with brand "xyz" gives "Abc xyz".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.BRAND;
        if (model.startsWith(manufacturer)) {
            return toTitleCase(model);
        } else {
            return toTitleCase(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter after the start of the string or after any whitespace, and
     * leaves every other character untouched. For example, "hello  big-world" becomes "Hello
     * Big-world": the hyphen does not start a new word. Null or empty input is returned as it was
     * given.
     */
    public static String toTitleCase(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }

        final char[] chars = string.toCharArray();
        StringBuilder builder = new StringBuilder();
        boolean nextCharToBeChanged = true;
        for (char aChar : chars) {
            // The flag stays set across leading digits or punctuation, so "1st place" becomes "1St
            // Place".
            if (nextCharToBeChanged && Character.isLetter(aChar)) {
                builder.append(Character.toUpperCase(aChar));
                nextCharToBeChanged = false;
            } else {
                if (Character.isWhitespace(aChar)) {
                    nextCharToBeChanged = true;
                }
                builder.append(aChar);
            }
        }
        return builder.toString();
    }

    /**
     * Returns "" when the context is null or the package lookup fails, so callers never need to
     * handle an exception.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                DebugLog.errorTaggedWithThrowable(TAG, "getAppVersion::", e);
            }
        }
        return versionName;
    }

    /**
     * Returns 0 when the package is not found. Unlike getAppVersionName, it does not check context
     * for null first.
     */
    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            DebugLog.errorTagged(TAG, e.getMessage());
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The package manager throws NameNotFoundException for an unknown package, and that exception
     * is the "not installed" signal here.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns the per-app heap limit in MB. The large-heap limit is only logged.
     */
    public static long getMemoryClass(Context context) {
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            DebugLog.debugTagged(TAG, "getAvailableApplicationMemory::" + activityManager.getMemoryClass());
            DebugLog.debugTagged(TAG, "getAvailableApplication Large Memory::" + activityManager.getLargeMemoryClass());
            return activityManager.getMemoryClass();
        }
        return 0;
    }

    //device RAM in MBs
    public static long getTotalMemory(Context context) {
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);
            return mi.totalMem / 1048576L;
        }
        return 0;
    }

    /**
     * Same MB conversion as getTotalMemory, applied to the memory currently available instead of
     * the total.
     */
    public static long getAvailableMemoryMb(Context context) {
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(mi);
            return mi.availMem / 1048576L;
        }
        return 0;
    }

    /**
     * Any entitlement status other than ACTIVE, including no stored status, reports "AVoD".
     */
    public static String getSubscriptionType() {
        String subType;
        if (isSubscriber()) {
            subType = "Subscriber";
        } else {
            subType = "AVoD";
        }
        return subType;
    }

    /**
     * The context is only checked for null; the name itself comes from UserPrefs. An empty profile
     * name yields "".
     */
    public static String getUserInitial(Context context) {
        String userInitial = "";
        if (context != null) {
            userInitial = UserPrefs.getProfileName();
            userInitial = getFirstLetter(userInitial);
        }
        return userInitial;
    }

    /**
     * Builds a JSON array of display labels for installed packages that lack the system flag.
     * Returns an empty array when the context or package manager is null.
     */
    public static JsonArray getInstalledAppNames(Context context) {
        JsonArray appNames = new JsonArray();
        if (context != null && context.getPackageManager() != null) {
            List<PackageInfo> packList = context.getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < packList.size(); i++) {
                PackageInfo packInfo = packList.get(i);
                if (packInfo != null) {
                    if (!isSystemApp(packInfo)) {
                        ApplicationInfo applicationInfo = packInfo.applicationInfo;
                        if (applicationInfo != null) {
                            String appName = applicationInfo.loadLabel(context.getPackageManager()).toString();
                            appNames.add(appName);
                        }
                    }
                }
            }
        }
        return appNames;
    }

    /**
     * Tests the FLAG_SYSTEM bit, so pkgInfo and its applicationInfo must be non-null.
     */
    public static boolean isSystemApp(PackageInfo pkgInfo) {
        return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static void hideKeyboard(View view, Context context) {
        if (view != null && context != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // Hiding needs the window token of a view that is currently attached. Flag 0 hides
                // the keyboard whether it was shown implicitly or explicitly.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Multiplies by display density and rounds: 24 dp at density 2.0 gives 48 px, and at density
     * 1.5 gives 36 px. Returns -1 when there is no context.
     */
    public static int dpToPx(int dps, Context context) {
        if (context != null) {
            Resources r = context.getResources();
            return Math.round(dps * r.getDisplayMetrics().density);
        }
        return -1;
    }

    /**
     * The serial-number test runs only when isOnCreate is true. A match sets the application's
     * visible flag to true. Every other call returns that flag instead, so the result of an
     * earlier onCreate check carries over to later calls with false.
     */
    public static boolean isJioDevice(boolean isOnCreate) {
        if (isOnCreate) {
            String serial = getSerialNumber();
            if (!TextUtils.isEmpty(serial) && serial.startsWith("R") && serial.length() == 15) {
                VootTVApplication.setAppVisible(true);
                return true;
            }
        }

        return VootTVApplication.isAppVisible();
    }

    public static boolean isSetTopBoxDevice(Context context) {
        return isTataSkyDevice(context);
    }

    public static boolean isPartnerDevice(boolean isOnCreate) {
        // Short-circuits, so the set-top-box check, which uses the application context, runs only
        // when isJioDevice returns false.
        return isJioDevice(isOnCreate) || isSetTopBoxDevice(VootTVApplication.getInstance());
    }

    public static boolean isLimitedDevice(boolean isOnCreate) {
        return isPartnerDevice(isOnCreate);
    }

    public static boolean isFireTv() {
        // Matches any Build.MODEL containing the substring "AFT"; a null model returns false.
        return null != Build.MODEL && Build.MODEL.contains("AFT");
    }

    /**
     * True when the system property exists and is non-empty. getSystemProperty returns null when
     * reflection fails, and TextUtils.isEmpty treats null as empty.
     */
    public static boolean isCloudwalkerDevice() {
        String ro_cw_cota_ver = getSystemProperty("ro.cloudwalker.cota.version");
        DebugLog.debug("Cloudwalker Property: "+ro_cw_cota_ver);
        if(TextUtils.isEmpty(ro_cw_cota_ver))
            return false;

        return true;

    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * Reads a hidden android.os.SystemProperties value through reflection, because that class is
     * not part of the public SDK. Any failure is logged, and the method returns null.
     */
    @SuppressLint("PrivateApi")
    public static String getSystemProperty(String key) {
        String value = null;
        try {
            value = (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class)
                    .invoke(null, key);
        } catch (Throwable e) {
            DebugLog.error(e.getMessage(), e);
        }
        return value;
    }

    // this method is used to get advertising id for FireTV device
    public static String getFireTvAdvertisingId(Context context) {

        String adId = "";
        try {
            if (context != null) {
                if(context.getContentResolver() != null) {
                    adId = Settings.Secure.getString(context.getContentResolver(), "advertising_id");
                }
            }
        } catch (Exception exception) {
            DebugLog.errorTaggedWithThrowable(TAG, "getFireTvAdvId", exception);
        }
        DebugLog.errorTagged(TAG, "getFireTvAdvId::advertisingID::" + adId);
        return adId;
    }

    /**
     * getAdvertisingIdInfo blocks, so it runs in doInBackground off the main thread, and the
     * callback fires later on the main thread. If the lookup throws, the callback receives a null
     * id and false. The callback must be non-null.
     */
    public static void getAdvertisingId(Context context, StatusCallback callback) {

        new AsyncTask<Void, Void, String>() {
            // Written on the worker thread and read in onPostExecute. AsyncTask orders the two, so
            // onPostExecute sees the value set in the background.
            public boolean limitAdTracking;

            @Override
            public String doInBackground(Void... voids) {
                com.google.android.gms.ads.identifier.AdvertisingIdClient.Info adInfo = null;
                String advertisingId = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    limitAdTracking = adInfo.isLimitAdTrackingEnabled();
                    advertisingId = adInfo.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return advertisingId;
            }

            @Override
            public void onPostExecute(String advertisingId) {
                DebugLog.debugTagged(TAG, "Advertising ID => " + advertisingId);
                callback.onResult(advertisingId, limitAdTracking);
            }
        }.execute();
    }

    /**
     * Only ConnectionResult.SUCCESS counts. Every other result code, and any thrown error, returns
     * false.
     */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        DebugLog.debugTagged(TAG, "isGooglePlayServicesAvailable");
        try {
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            if (googleApiAvailability != null) {
                int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
                if (resultCode == ConnectionResult.SUCCESS) {
                    return true;
                }
            }
        } catch (Throwable e) {
            DebugLog.error(e.getMessage(), e);
        }
        return false;
    }

    public static boolean isSupportedDevice(Context context) {
        // FireTV models pass without the Play Services check, because of the short-circuit.
        return isFireTv() || isGooglePlayServicesAvailable(context);
    }

    /**
     * Runs the same blocking lookup as getAdvertisingId on a background thread, but reports only
     * the limit-ad-tracking flag, on the main thread.
     */
    public static void getAdOptOutStatus(Context context, ToggleListener listener) {

        new AsyncTask<Void, Void, Boolean>() {

            @Override
            public Boolean doInBackground(Void... voids) {
                com.google.android.gms.ads.identifier.AdvertisingIdClient.Info adInfo = null;
                boolean adOptOutStatus = false;

                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If the first lookup failed, adInfo is still null. The call here then throws, the
                // catch absorbs it, and the result stays false.
                try {
                    adOptOutStatus = adInfo.isLimitAdTrackingEnabled();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return adOptOutStatus;
            }

            @Override
            public void onPostExecute(Boolean adOptOutStatus) {
                DebugLog.debugTagged(TAG, "Advertising Opt Out Status => " + adOptOutStatus);
                // The listener is optional; a null one simply receives nothing.
                if (null != listener) {
                    listener.onToggled(adOptOutStatus);
                }
            }
        }.execute();
    }

    /**
     * Checks run in priority order, and the first match wins. isJioDevice(false) only reads the
     * cached flag, so it reports true only after an earlier isJioDevice(true) has matched.
     */
    public static String getDeviceType() {
        if (isFireTv()) {
            return "fireTV";
        }
        else if (isJioDevice(false)){
            return "jioTV";
        }

        return "androidTV";
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        // Reads the ANDROID_ID secure setting through the application's content resolver, so no
        // caller context is needed.
        String androidID = Settings.Secure.getString(VootTVApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidID;
    }

    public static String getWidevineLevel() {
        // The level comes entirely from the hardware-DRM flag stored in UserPrefs; no DRM query
        // happens here.
        if (UserPrefs.isHardwareDrmSupported()) {
            return "L1";
        }
        return "L3";
    }

    /**
     * Returns "" when the context is null, when there is no telephony service, or when the lookup
     * throws.
     */
    public static String getNetworkOperatorName(Context context) {
        String networkOperator = "";
        try {
            if (context != null) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (null != manager) {
                    networkOperator = manager.getNetworkOperatorName();
                }
            }
        } catch (Exception e) {
            DebugLog.error(e.getMessage(), e);
        }
        return networkOperator;
    }

    /**
     * Reads the ro.board.platform property the same way getSystemProperty does, but starts from ""
     * and keeps it when reflection fails. The get method is static, so the receiver passed to
     * invoke is ignored.
     */
    public static String getChipsetName() {

        String chipsetName = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            get.setAccessible(true);
            chipsetName = (String)get.invoke(c,"ro.board.platform");
            DebugLog.debugTagged(TAG, "chipSet Details::" + chipsetName);
        } catch (Exception ex) {
            DebugLog.errorTaggedWithThrowable(TAG, ex.getMessage(), ex);
        }
        return chipsetName;
    }

    /**
     * Reads ro.serialno by the same reflective route as getChipsetName, and returns "" on failure.
     * isJioDevice relies on this value.
     */
    public static String getSerialNumber() {
        String serialNumber = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            get.setAccessible(true);
            serialNumber = (String)get.invoke(c,"ro.serialno");
        } catch (Exception ex) {
            DebugLog.errorTaggedWithThrowable(TAG, ex.getMessage(), ex);
        }
        return serialNumber;
    }

    /**
     * The three status checks compare an enum name with the stored string through equals on the
     * constant, so a null stored status gives false rather than throwing.
     */
    public static boolean isExpiredSubscription(){
        return VTEntitlementStatusType.EXPIRED.getName().equals(UserPrefs.getUserEntitlementStatus());
    }

    public static boolean isNewSubscription(){
        return VTEntitlementStatusType.NEW.getName().equals(UserPrefs.getUserEntitlementStatus());
    }

    public static boolean isSubscriber(){
        return VTEntitlementStatusType.ACTIVE.getName().equals(UserPrefs.getUserEntitlementStatus());
    }

    /**
     * Shows the dialog immediately and returns it so the caller can dismiss it. The null click
     * listener on OK just closes the dialog.
     */
    public static AlertDialog showMessageDialog(Context context, String message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Only the OK button reaches clickListener; Cancel closes the dialog with no callback.
     */
    public static AlertDialog showConfirmDialog(Context context, String message, DialogInterface.OnClickListener clickListener) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, clickListener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Reports true only when the active network's type is TYPE_WIFI. A null context throws inside
     * the try and yields false, as does having no active network.
     */
    public static boolean isOnWifi(Context context) {
        boolean isOnWifi = false;
        try {
            ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (connManager != null) {
                networkInfo =  connManager.getActiveNetworkInfo();
            }

            if (null != networkInfo && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                isOnWifi = true;
            }
        } catch (Exception e) {
            DebugLog.debug(e.getMessage());
            e.printStackTrace();
        }
        return isOnWifi;
    }

    /**
     * Formats local time as yyyy-MM-dd'T'HH:mm:ss, with no zone suffix. The English locale keeps
     * the digits ASCII whatever the device language.
     */
    public static String getNowDateTime() {
        String today = null;
        try {
            //get the current date
            Calendar calendar = Calendar.getInstance();
            //format the date and time
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            today = simpleDateFormat.format(calendar.getTime());
        } catch (Exception e) {
            DebugLog.debug(e.getMessage());
            e.printStackTrace();
        }
        return today;
    }

    /**
     * 86400000 is the number of milliseconds in a day. Integer division truncates toward zero, so
     * 36 hours gives 1. The result is negative when one is earlier than two, and both dates must
     * be non-null.
     */
    public static long daysBetween(Date one, Date two) {
        long difference =(one.getTime()-two.getTime())/86400000;
        return difference;
    }

    /**
     * Produces the same format as getNowDateTime, from the same calendar source.
     */
    public static String getCurrentDateTime() {
        String today = null;
        try {
            //get the current date
            Calendar calendar = Calendar.getInstance();
            //format the date and time
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
            today = simpleDateFormat.format(calendar.getTime());
        } catch (Exception e) {
            DebugLog.debug(e.getMessage());
            e.printStackTrace();
        }
        return today;
    }

    /**
     * Returns the hour on the 24-hour clock, 0 to 23, as a string. For example, 2:15 PM gives
     * "14".
     */
    public static String getCurrentHour() {
        int hour = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            hour = calendar.get(Calendar.HOUR_OF_DAY);
        } catch (Exception e) {
            DebugLog.debug(e.getMessage());
            e.printStackTrace();
        }
        return String.valueOf(hour);
    }

    /**
     * Returns the full English weekday name for today, such as "Monday", whatever the device
     * locale.
     */
    public static String getCurrentDayName() {
        String dayName = null;
        try {
            //get the current date
            Calendar calendar = Calendar.getInstance();
            //format the date as the day of the week
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            dayName = simpleDateFormat.format(calendar.getTime());
        } catch (Exception e) {
            DebugLog.debug(e.getMessage());
            e.printStackTrace();
        }
        return dayName;
    }

    /**
     * Takes epoch seconds, so it multiplies by 1000 to get milliseconds, and formats in the
     * device's default time zone. With a UTC zone, 0 gives "1970-01-01T00:00:00".
     */
    public static String formatTimestamp(long seconds) {
        String timestamp = null;
        try {
            timestamp = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(new Date(seconds * 1000));
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "getTimeFromTimestamp", e);
        }
        return timestamp;
    }

    /**
     * Same seconds-to-milliseconds step, in 12-hour form with an AM/PM marker. With a UTC zone,
     * 3600 gives "01:00 AM".
     */
    public static String formatTime12h(long seconds) {
        String timestamp = null;
        try {
            timestamp = new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(new Date(seconds * 1000));
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "getTimeFromTimestamp", e);
        }
        return timestamp;
    }

    public static long minutesToDays(long minutes) {
        // Truncates rather than rounds: 2879 minutes gives 1 day.
        return TimeUnit.MINUTES.toDays(minutes);
    }

    public static double millisToHours(long millis) {
        // The divisor is 3600000, which fits in an int. Casting it to double makes the division
        // fractional, so 5400000 ms gives 1.5.
        return millis / ((double) (1000 * 60 * 60));
    }

    public static boolean isInRange(long value, long min, long max) {
        // Both bounds are inclusive, so isInRange(5, 5, 10) is true.
        return value >= min && value <= max;
    }

    // current time with the minutes rounded down to the quarter hour, in epoch seconds
    public static String getQuarterHourTimestamp() {
        Calendar calendar = Calendar.getInstance();
        int currentMinute = calendar.get(Calendar.MINUTE);
        // The remainder is how many minutes to subtract. For example, at 10:37, 37 % 15 = 7, and
        // the calendar moves back to 10:30. Seconds and milliseconds are left unchanged.
        currentMinute = currentMinute % 15;

        calendar.add(Calendar.MINUTE, -currentMinute);
        long timestamp = calendar.getTimeInMillis();
        // Dividing by 1000 turns the calendar's milliseconds into whole epoch seconds.
        return String.valueOf(timestamp/1000);
    }

    /**
     * Reads the pixel metrics of the activity's default display. getScreenHeight does the same for
     * height.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        return width;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        return height;
    }

    public static void openWifiSettings(Context context) {
        try {
            if (null != context) {
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                // NEW_TASK lets a non-Activity context, such as the application, start the
                // settings screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch(Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "openNetworkSettings", e);
        }
    }

    public static void openPlayStore(Context context) {
        if (null != context) {
            String appPackageName = context.getPackageName();
            try {
                String url = null;
                if (isFireTv()) {
                    url = "amzn://apps/android?asin=B01N2PCGG3";
                } else {
                    url = "market://details?id=" + appPackageName;
                }
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (android.content.ActivityNotFoundException anfe) {
                DebugLog.errorTaggedWithThrowable(TAG, "openPlayStore::", anfe);
            }
        }
    }

    /**
     * nextInt(20000) returns 0 to 19999, and adding 1 shifts the range to 1 to 20000.
     */
    public static String getRandomId() {
        Random r = new Random();
        int i1 = r.nextInt(20000) + 1;
        return String.valueOf(i1);
    }

    public static String getFirstLetter(String string) {
        if (!TextUtils.isEmpty(string)) {
            // Uppercases the first character with the default locale, so "maya" gives "M". Null or
            // empty input gives "".
            return ("" + string.charAt(0)).toUpperCase(Locale.getDefault());
        }
        return "";
    }

    /**
     * A user gets the svod value only when logged in and holding an ACTIVE entitlement; everyone
     * else gets the avod value.
     */
    public static String getEpgUserType() {
        String userType = "firetv_epg_user_avod";
        if (UserPrefs.isLoggedIn()) {
            // check for AVoD or SVoD user
            if (isSubscriber()) {
                userType = "firetv_epg_user_svod";
            }
        }
        return userType;
    }

    /**
     * Only logs in debug builds. Listing codecs needs API 21 (Lollipop), and the max-instances
     * query needs API 23 (M), so on API 21 or 22 the loop runs but logs nothing.
     */
    public static void logDeviceInfo() {
        if (AppFlags.isDebugBuild()) {
            DebugLog.debugTagged("DeviceINFO", "BRAND=" + Build.BRAND + " MODEL=" + Build.MODEL + " MANUFACTURER=" + Build.MANUFACTURER + " PRODUCT=" + Build.PRODUCT);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
                    MediaCodecInfo[] codecInfos = codecList.getCodecInfos();
                    for (int i = 0; i < codecInfos.length; i++) {
                        String[] supportedTypes = codecInfos[i].getSupportedTypes();
                        for (int j = 0; j < supportedTypes.length; j++) {
                            MediaCodecInfo.CodecCapabilities capabilities = codecInfos[i].getCapabilitiesForType(supportedTypes[j]);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int maxInstances = capabilities.getMaxSupportedInstances();
                                DebugLog.debugTagged("MediaCodecInfo", "Name=" + codecInfos[i].getName() + " Type=" + supportedTypes[j] + " MaxInstances=" + maxInstances);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                DebugLog.error(e.getMessage(), e);
            }
        }
    }

    public static float roundToTwoDecimals(float value) {
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setRoundingMode(RoundingMode.HALF_UP);
        numberFormat.setGroupingUsed(false);
        String result =numberFormat.format(value);
        return Float.valueOf(result);
    }

    public static String formatDecimal(double value) {
        return new DecimalFormat("###.##").format(value);
    }

    public static boolean isAndroidOreoOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static void animateProgress(ProgressBar progressBar, int progressValue, ActionListener actionListener) {
        // Animates from the bar's current progress to progressValue × 100, so a progressValue of 3
        // ends at 300.
        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progressValue * 100);
        animation.setDuration(1000); //in milliseconds
        animation.setInterpolator(new LinearInterpolator());
        animation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a target value of 11 hides the bar and fires the listener. Android also
                // calls onAnimationEnd after a cancel, so a cancelled animation with value 11
                // takes the same path.
                if (progressValue == 11) {
                    progressBar.setVisibility(View.GONE);
                    actionListener.onAction();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animation.start();
    }

    /**
     * Turns the view's Y position into a percentage of screen height, then subtracts 10. For
     * example, Y 540 on a 1080-pixel screen gives 50, and then 40. getY is relative to the view's
     * parent, not the screen. A null activity or view gives 0.
     */
    public static double getViewYPercent(Activity activity, View view) {
        double locationY = 0.0f;
        if (activity != null && view != null) {
            int totalScreenHeight = AppUtils.getScreenHeight(activity);
            locationY = view.getY();
            DebugLog.debugTagged(TAG, "View layout total screen height" + totalScreenHeight);
            DebugLog.debugTagged(TAG, "View layout Y" + locationY);
            locationY = (double)locationY / totalScreenHeight;
            locationY *= 100; // converting the ratio to a percentage
            locationY -= 10;// subtracting the offset value
        }

        return locationY;
    }

    /**
     * Treats null and empty the same, so callers can skip a separate null check.
     */
    public static <T> boolean isListNotEmpty(List<T> contentList) {
        return contentList != null && !contentList.isEmpty();
    }

    /**
     * Compares Build.BRAND case-insensitively, so any letter case of the brand matches.
     */
    public static boolean isOnePlus() {
        return "oneplus".equalsIgnoreCase(android.os.Build.BRAND);
    }

    public static void toggleKeyboard(Context context) {
        if (null != context) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != inputMethodManager) {
                // SHOW_FORCED shows the keyboard when it is hidden and hides it when it is shown.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }

    public static boolean isTataSkyDevice(Context context) {
        // True only for a non-null context that passes either of the two TataSkyDeviceChecks
        // tests.
        return context != null && ((TataSkyDeviceChecks.Companion.isTataSkyCLOSEDDevice(context)) || (TataSkyDeviceChecks.Companion.isTataSkyOPENDevice(context)));
    }

    /**
     * Builds a VIEW intent for an in-app deep link and serializes it with toURI. That string is
     * attached as the "intentToFwd" extra of a second, app-store VIEW intent, and the method
     * returns the serialized outer intent.
     */
    public static String getAmazonIntentUri() {

        Intent intentForward = new Intent();
        intentForward.setAction(Intent.ACTION_VIEW);

        intentForward.setData(Uri.parse("exampleapp://app/details/playback/638532?src=FireTVRotator"));

        //create an intent
        Intent appStoreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("amzns://apps/android?asin=" + "B01N2PCGG3"));

        //Add your main intent as an extra
        appStoreIntent.putExtra("intentToFwd", intentForward.toURI());

        DebugLog.debugTagged("amazon_intent=", appStoreIntent.toURI());

        return appStoreIntent.toURI();
    }

    /**
     * Sizes the buffer from available() and fills it with a single read call, then decodes the
     * bytes as UTF-8. Returns null when the asset cannot be opened or read.
     */
    public static String readAssetFile(Context context, String fileName) {
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            DebugLog.debug(e.getMessage());
            e.printStackTrace();
            return null;
        }
    }
}
