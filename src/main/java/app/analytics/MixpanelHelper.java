/*
 * Wraps the Mixpanel Android library for the rest of the app. Each helper obtains the library
 * instance through getMixpanelInstance, keyed by AnalyticsConstants.apiTokenPrimary, and then
 * identifies the user, registers super properties that are attached to later events, sets
 * people-profile properties or tracks an event. trackEvent also forwards every event it sends to
 * ClickstreamEvents.sendEvent with the same name and properties. A separate group of helpers reads
 * no library state and turns app data into the text values attached to events: entitlement status,
 * partner type, token error codes and an Asset's names.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.subscription.model.VTEntitlementStatusType;
import com.quanoza.voottv.tatasky.VTPartnerType;

import app.analytics2.ClickstreamEvents;
import app.asset.model.Asset;
import app.util.AppUtils;
import app.util.DebugLog;
import app.util.UserPrefs;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MixpanelHelper {

    /**
     * Some methods pass the same text as a literal instead of this field, so renaming it does not
     * change their log tag.
     */
    public static final String logTag = "MixpanelEvents";

    /**
     * alias links the new alias to the current distinct id, because a null original means the
     * current one. The people profile is then identified with that distinct id so later profile
     * updates go to it.
     */
    public static void createAlias(Context context, String alias) {
        getMixpanelInstance().alias(alias, null);
        getMixpanelInstance().getPeople().identify(getMixpanelInstance().getDistinctId());
        DebugLog.debugTagged(logTag, "Mix panel event : createAlias");
    }

    public static void flush(Context context) {
        getMixpanelInstance().flush();
    }

    /**
     * The comparison calls equals on the enum name, so a null or unknown status does not throw and
     * falls back to "AVOD".
     */
    public static String mapEntitlementStatus(final String entitlementStatus) {
        String ent = "AVOD";
        if (VTEntitlementStatusType.ACTIVE.getName().equals(entitlementStatus)) {
            ent = "SUB";
        } else if (VTEntitlementStatusType.EXPIRED.getName().equals(entitlementStatus)) {
            ent = "EXP";
        }
        return ent;
    }

    /**
     * The Jio check runs first, so a device that passes both checks reports "jio". Devices
     * matching neither report "url".
     */
    public static String getPartnerName() {
        String partnerName = "url";
        if (AppUtils.isJioDevice(true)) {
            partnerName = "jio";
        } else if (AppUtils.isTataSkyDevice(VootTVApplication.getInstance())) {
            partnerName = "tatasky";
        }
        return partnerName;
    }

    /**
     * Maps three codes to text that ends in the code, so 1929 gives "Refresh Token Invalid 1929".
     * Any other code gives just "Manual".
     */
    public static String getTokenErrorReason(long errorCode) {
        String errorReason = "Manual";
        if (1899 == errorCode) {
            errorReason = "invalid Accesstoken " + errorCode;
        } else if (1929 == errorCode) {
            errorReason = "Refresh Token Invalid " + errorCode;
        } else if (1936 == errorCode) {
            errorReason = "Partner Token Invalid " + errorCode;
        }
        return errorReason;
    }

    /**
     * Fetches the library instance with the application context, so a short-lived context is never
     * passed to the library. On each call it also sets the library's private mTrackingDebug field
     * to null by reflection. If that field cannot be found or set, the error is logged and the
     * instance is still returned.
     */
    public static MixpanelAPI getMixpanelInstance() {
        MixpanelAPI mixpanelAPI = MixpanelAPI
                .getInstance(VootTVApplication.getInstance().getApplicationContext(), AnalyticsConstants.apiTokenPrimary, false);
        try {
            Field field = MixpanelAPI.class.getDeclaredField("mTrackingDebug");
            field.setAccessible(true);
            field.set(mixpanelAPI, null);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable("MixpanelEvents", "getMixPanelInstance", e);
        }
        return mixpanelAPI;
    }

    /**
     * The match ignores case, and a null partner type matches neither branch, so the result is the
     * literal "NULL" text.
     */
    public static String getPartnerUserId() {
        String partnerUserId = "NULL"; // default assumption
        String deviceType = UserPrefs.getPartnerType();
        if (VTPartnerType.PARTNER_TYPE_TATA_SKY.getValue().equalsIgnoreCase(deviceType)) {
            partnerUserId = UserPrefs.getTataSkyDeviceToken();
        } else if (VTPartnerType.PARTNER_TYPE_JIO.getValue().equalsIgnoreCase(deviceType)) {
            partnerUserId = UserPrefs.getJioSsoToken();
        }
        return partnerUserId;
    }

    /**
     * Reads the partner from stored preferences, whereas getPartnerName probes the device. The
     * labels also differ in case: "tataSky" here, "tatasky" there.
     */
    public static String getPartnerLabel() {
        String partnerName = "Voot"; // default assumption
        String deviceType = UserPrefs.getPartnerType();
        if (VTPartnerType.PARTNER_TYPE_TATA_SKY.getValue().equalsIgnoreCase(deviceType)) {
            partnerName = "tataSky";
        } else if (VTPartnerType.PARTNER_TYPE_JIO.getValue().equalsIgnoreCase(deviceType)) {
            partnerName = "jio";
        }
        return partnerName;
    }

    /**
     * The season name wins over the show name. A null asset, or one with both names null or empty,
     * yields null, and that null is logged and returned.
     */
    public static String getShowNameForTracking(final Asset asset) {
        String showName = null;
        if (asset != null) {
            if (!TextUtils.isEmpty(asset.getSeasonName())) {
                showName = asset.getSeasonName();
            } else if (!TextUtils.isEmpty(asset.getShowName())) {
                showName = asset.getShowName();
            }
        }
        DebugLog.debugTagged("MixpanelEvents", "Mixpanel Show Name::" + showName);
        return showName;
    }

    /**
     * Identifies the user in Mixpanel
     */
    public static void identifyUser(Context context, String uId) {
        // Each call to getMixpanelInstance repeats the lookup and the reflection step.
        if (context == null || getMixpanelInstance() == null) {
            return;
        }
        getMixpanelInstance().identify(uId);
        DebugLog.debugTagged(logTag, "Mix panel event : identify" + ": uID:" + uId + " : Distinct id " + getMixpanelInstance().getDistinctId());
    }

    public static void identifyPeople() {
        if (getMixpanelInstance() == null || getMixpanelInstance().getPeople() == null) {
            return;
        }
        getMixpanelInstance().getPeople().identify(getMixpanelInstance().getDistinctId());
    }

    /*
      Below is the default super properties of Voot TV
     */
    public static void registerDefaultSuperProperties(Context context) {
        // registerSuperPropertiesOnce keeps any value already registered under these keys, so an
        // earlier platform or appversion value is not replaced here. If building the object fails,
        // the keys added so far are still registered.
        JSONObject superProperties = new JSONObject();
        try {
            superProperties.put(AnalyticsConstants.platform, AnalyticsConstants.androidTv);
            superProperties.put(AnalyticsConstants.appVersion, AppUtils.getAppVersionName(context));
        } catch (JSONException e) {
            DebugLog.errorTaggedWithThrowable(logTag, "registerSuperProperties", e);
        }
        getMixpanelInstance().registerSuperPropertiesOnce(superProperties);
    }

    public static void registerSuperProperties(JSONObject superProperties) {
        getMixpanelInstance().registerSuperProperties(superProperties);
    }

    /**
     * If put throws, the object lacks the pair, so registering it leaves existing super properties
     * as they were.
     */
    public static void registerSuperProperty(Context context, final String name, final String value) {
        JSONObject customProp = new JSONObject();
        try {
            customProp.put(name, value);
        } catch (JSONException e) {
            DebugLog.errorTaggedWithThrowable(logTag, "registerSuperProperty", e);
        }
        DebugLog.debugTagged("VIOEventManager", "Key => " + name + " Value => " + value);
        getMixpanelInstance().registerSuperProperties(customProp);
    }

    public static void reset() {
        getMixpanelInstance().reset();
    }

    /**
     * Mixpanel and Clickstream both receive the event whenever the instance is non-null. Only the
     * debug dump is skipped when properties is null.
     */
    public static void trackEvent(@Nullable String eventName, @Nullable JSONObject properties) {
        MixpanelAPI mixpanel = getMixpanelInstance();
        if (mixpanel != null) {
            mixpanel.track(eventName, properties);
            ClickstreamEvents.sendEvent(eventName, properties);
            if (properties != null) {
                DebugLog.debugTagged(logTag, "*************************************\n");
                DebugLog.debugTagged(logTag, "EventName: " + eventName + "\n");
                for (Iterator<String> iter = properties.keys(); iter.hasNext(); ) {
                    String key = iter.next();
                    try {
                        Object value = properties.get(key);
                        DebugLog.debugTagged(logTag, key + " : " + value + "\n");
                    } catch (JSONException e) {
                        // Something went wrong!
                        e.printStackTrace();
                    }
                }
                DebugLog.debugTagged(logTag, "*************************************\n");
            }
        }
    }

    public static void setPeopleProperties(JSONObject properties) {
        if (getMixpanelInstance() == null || getMixpanelInstance().getPeople() == null) {
            return;
        }
        getMixpanelInstance().getPeople().set(properties);
    }

    /**
     * Unlike setPeopleProperties, this has no null check on the instance or its people object.
     */
    public static void setPeopleProperty(String key, Object value) {
        getMixpanelInstance().getPeople().set(key, value);
    }

    /**
     * The value is written twice: as a super property it rides on later events, and as a people
     * property it lands on the user's profile.
     */
    public static void setUserProperty(String key, Object value) {
        updateSuperProperty(key, value);
        setPeopleProperty(key, value);
    }

    /**
     * Both branches end with key set to value among the super properties. If the key is present,
     * the returned object is changed and registered back whole. If not, a one-key object is
     * registered. The outer catch only prints failures such as an exception from the library.
     */
    public static void updateSuperProperty(String key, Object value) {
        try {
            MixpanelAPI mixpanelAPI = getMixpanelInstance();
            JSONObject superPropsJsonObject = mixpanelAPI.getSuperProperties();
            if (superPropsJsonObject.has(key)) {
                try {
                    superPropsJsonObject.put(key, value);
                    mixpanelAPI.registerSuperProperties(superPropsJsonObject);
                } catch (JSONException exp) {
                    // ignored
                }
            } else {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put(key, value);
                    registerSuperProperties(properties);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }

}
