/*
 * Reports errors and player failures to Firebase Crashlytics and Firebase Analytics, tagging each
 * report with the current user. The user comes from the Mixpanel distinct id, and the stored user
 * id replaces it when UserPrefs says the user is logged in. reportPlayerException is the widest
 * path: it logs a breadcrumb, sets Crashlytics custom keys, records a non-fatal exception, then
 * sends a Player_Error Analytics event through sendPlayerErrorEvent. reportDrmError goes through
 * logExceptionWithContext instead, which sets a smaller set of keys before recording. The
 * reporting methods wrap their SDK calls in try/catch and only write failures to DebugLog.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.quanoza.voottv.VootTVApplication;

import app.analytics.MixpanelHelper;
import app.asset.model.Asset;
import app.util.AppUtils;
import app.util.UserPrefs;
import app.util.DebugLog;

import java.net.MalformedURLException;

public class CrashReporter {

    public static final String TAG = "b";
    /**
     * Created lazily by getInstance and dropped by clearInstance; CrashReporter keeps no other
     * fields, so the instance only serves updateUserId.
     */
    public static CrashReporter instance;

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    /**
     * Sets the Crashlytics user id to the stored user id when logged in, and otherwise to the
     * Mixpanel distinct id, so anonymous sessions are still grouped under one id.
     */
    public void updateUserId() {
        String distinctId = MixpanelHelper.getMixpanelInstance().getDistinctId();
        String userId = distinctId;
        if (UserPrefs.isLoggedIn()) {
            userId = UserPrefs.getUserIdValue();
        }
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }

    /**
     * Does nothing for a null or empty eventName. Each call sets the Analytics user id before
     * logging, so the id passed here also stays on later events. A null bundle throws at toString
     * inside the try and is only logged.
     */
    public static void logFirebaseAnalyticsEvent(String eventName, Bundle bundle, String userId) {
        if (!TextUtils.isEmpty(eventName)) {
            try {
                DebugLog.errorTagged(TAG, "logFirebaseAnalyticsEvent: " + eventName + ": " + bundle.toString());
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(VootTVApplication.getInstance());
                firebaseAnalytics.setUserId(userId);
                firebaseAnalytics.logEvent(eventName, bundle);
            } catch (Exception e) {
                DebugLog.error(e.getMessage(), e);
            }
        }
    }

    /**
     * The message is written to DebugLog before the try, so it appears locally even when
     * Crashlytics fails.
     */
    public static void logMessage(String msg) {
        DebugLog.errorTagged(TAG, "logMessage: " + msg);
        try {
            FirebaseCrashlytics.getInstance().log(msg);
        } catch (Throwable throwable) {
            DebugLog.error(throwable.getMessage(), throwable);
        }
    }

    /**
     * Custom keys set just before this call are attached to the recorded non-fatal, which is why
     * the callers set their keys first.
     */
    public static void logNonFatalException(Throwable e) {
        DebugLog.errorTagged(TAG, "logNonFatalException: " + e.getMessage());
        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Throwable throwable) {
            DebugLog.error(throwable.getMessage(), throwable);
        }
    }

    /**
     * Sets identity and error custom keys, then records e. distinct_id stays empty when Mixpanel
     * has no distinct id, and user_id falls back to that value for logged-out users. error_code is
     * written only for a non-empty code.
     */
    public static void logExceptionWithContext(Throwable e, String errorCode) {
        try {
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            String distinctId = "";
            if (!TextUtils.isEmpty(MixpanelHelper.getMixpanelInstance().getDistinctId())) {
                distinctId = MixpanelHelper.getMixpanelInstance().getDistinctId();
            }
            String userId = distinctId;
            if (UserPrefs.isLoggedIn()) {
                userId = UserPrefs.getUserIdValue();
            }

            firebaseCrashlytics.setCustomKey("distinct_id", distinctId);
            firebaseCrashlytics.setCustomKey("user_id", userId);
            if (!TextUtils.isEmpty(errorCode)) {
                firebaseCrashlytics.setCustomKey("error_code", errorCode);
            }
            firebaseCrashlytics.setCustomKey("error_desc", e.getLocalizedMessage());
            firebaseCrashlytics.setCustomKey("loggedIn", UserPrefs.isLoggedIn());
            firebaseCrashlytics.setCustomKey("login_type", UserPrefs.getUserTypeOrGuest());

            // Recording runs last so that every key set above is attached to this exception.
            logNonFatalException(e);
        } catch (Throwable e2) {
            DebugLog.error(e2.getMessage(), e2);
        }
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * Builds the Player_Error Analytics bundle. Asset fields are added only for a non-null asset,
     * and logged_in is stored as 1 or 0. user_id is empty for logged-out users, unlike the
     * Crashlytics keys, which fall back to the distinct id, and the same value becomes the
     * Analytics user id.
     */
    public static void sendPlayerErrorEvent(Context context, Asset asset, String msg, String errorCode) {
        DebugLog.errorTagged(TAG, "sendCrashlyticsPlayerErrorEvent: " + msg);
        try {
            Bundle bundle = new Bundle();
            if (asset != null) {
                bundle.putString(PlayerErrorKeys.mediaIdKey, asset.getId());
                bundle.putString(PlayerErrorKeys.titleKey, asset.getFullTitle());
                bundle.putString(PlayerErrorKeys.mediaUrlKey, asset.getProfileUrl());
                bundle.putLong(PlayerErrorKeys.durationKey, asset.getDuration());
            }
            bundle.putString(PlayerErrorKeys.playerVersionKey, "4.12.0");
            bundle.putString(PlayerErrorKeys.ispKey, AppUtils.getNetworkOperatorName(context));
            bundle.putString(PlayerErrorKeys.errorDescKey, msg);
            bundle.putString(PlayerErrorKeys.errorCodeKey, errorCode);
            boolean isLoggedIn = UserPrefs.isLoggedIn();
            bundle.putInt(PlayerErrorKeys.loggedInKey, isLoggedIn ? 1 : 0);
            bundle.putString(PlayerErrorKeys.loginTypeKey, UserPrefs.getUserTypeOrGuest());
            bundle.putString(PlayerErrorKeys.distinctIdKey, MixpanelHelper.getMixpanelInstance().getDistinctId());
            String userId = "";
            if (isLoggedIn) {
                userId = UserPrefs.getUserIdValue();
            }
            bundle.putString(PlayerErrorKeys.userIdKey, userId);

            logFirebaseAnalyticsEvent(PlayerErrorKeys.playerErrorEventName, bundle, userId);

        } catch (Exception e) {
            DebugLog.error(e.getMessage(), e);
        }
    }

    /**
     * Ignores null. Adds a DRM ERROR breadcrumb, then records e with the fixed error code "666".
     */
    public static void reportDrmError(Exception e) {
        if (e != null) {
            DebugLog.errorTagged(TAG, "sendNonFatalErrorForDRM: " + e.getMessage());
            logMessage("DRM ERROR: " + e.getMessage());
            logExceptionWithContext(e, "666");
        }
    }

    /**
     * Sends one failure to both Crashlytics and Analytics: it writes a breadcrumb, sets identity
     * and player keys, records a non-fatal, then builds the Analytics event. Here the ISP key is
     * the literal "ISP", while the Analytics bundle uses PlayerErrorKeys.ispKey.
     */
    public static void reportPlayerException(Context context, Asset asset, String msg, Exception exception, String errorCode) {
        DebugLog.errorTagged(TAG, "sendPlayerNonFatalException: " + (exception != null ? exception.getMessage() : null));
        try {
            logMessage("PLAYER ERROR: " + msg);
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            String distinctId = "";
            if (!TextUtils.isEmpty(MixpanelHelper.getMixpanelInstance().getDistinctId())) {
                distinctId = MixpanelHelper.getMixpanelInstance().getDistinctId();
            }
            String userId = distinctId;
            if (UserPrefs.isLoggedIn()) {
                userId = UserPrefs.getUserIdValue();
            }
            firebaseCrashlytics.setCustomKey("distinct_id", distinctId);
            firebaseCrashlytics.setCustomKey("user_id", userId);
            if (asset != null) {
                firebaseCrashlytics.setCustomKey(PlayerErrorKeys.mediaIdKey, asset.getId());
                firebaseCrashlytics.setCustomKey(PlayerErrorKeys.titleKey, asset.getFullTitle());
                firebaseCrashlytics.setCustomKey(PlayerErrorKeys.mediaUrlKey, asset.getProfileUrl());
                firebaseCrashlytics.setCustomKey(PlayerErrorKeys.durationKey, asset.getDuration());
            }
            firebaseCrashlytics.setCustomKey(PlayerErrorKeys.playerVersionKey, "4.12.0");
            firebaseCrashlytics.setCustomKey("ISP", AppUtils.getNetworkOperatorName(context));
            firebaseCrashlytics.setCustomKey(PlayerErrorKeys.errorCodeKey, errorCode);
            firebaseCrashlytics.setCustomKey(PlayerErrorKeys.errorDescKey, msg);
            firebaseCrashlytics.setCustomKey("loggedIn", UserPrefs.isLoggedIn());
            firebaseCrashlytics.setCustomKey(PlayerErrorKeys.loginTypeKey, UserPrefs.getUserTypeOrGuest());
            // This keeps logNonFatalException always given a throwable: a missing exception is
            // replaced by a new MalformedURLException, and the real message still travels in
            // error_desc.
            if (exception == null) {
                exception = new MalformedURLException();
            }
            logNonFatalException(exception);
            sendPlayerErrorEvent(context, asset, msg, errorCode);
        } catch (Exception e) {
            DebugLog.error(e.getMessage(), e);
        }
    }

}
