package app.device;

import android.content.Context;

import app.signin.GoogleSignInHelper;
import app.util.DebugLog;
import app.util.UserPrefs;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the device helper log tag and its companion instance.
 */
public final class DeviceHelper {

    public static String TAG = "VTDeviceHelper";

    // Companion instance that the static entry points delegate to.
    public static final Companion instance = new Companion();

    @JvmStatic
    public static final void initialize() {
        instance.onInitialize();
    }

    // Fire TV: called when a screen registers with the device helper.
    @JvmStatic
    public static final void register(@NotNull Context context) {
        instance.logStart(context);
    }

    // Fire TV: called when the entitlement status of the user changed.
    @JvmStatic
    public static final void analyticsViewScreen(@NotNull Context context) {
        DebugLog.debugTagged(getTag(), "Inside analyticsViewScreen UserType " + UserPrefs.getUserTypeOrGuest());
    }

    public static final class Companion {

        @JvmStatic
        public final void onInitialize() {
        }

        public final void onUserLoggedOut() {
            DebugLog.debugTagged(getTag(), "Inside onUserLoggedOut UserType " + UserPrefs.getUserTypeOrGuest());
            if ("google".equals(UserPrefs.getUserTypeOrGuest())) {
                GoogleSignInHelper.INSTANCE.signOut();
            }
        }

        // Logs that the device helper was entered.
        public final void logStart(@NotNull Context context) {
            DebugLog.debugTagged(getTag(), "Inside VTDeviceHelper");
        }

        public Companion() {
        }
    }

    public static final String getTag() {
        return TAG;
    }

}
