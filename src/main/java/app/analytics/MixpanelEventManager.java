/*
 * Builds Mixpanel analytics events for the TV app. Each static sender fills a JSONObject from its
 * arguments, the shared UserSession singleton, UserPrefs and PreferenceStore, then passes it to
 * MixpanelHelper.trackEvent, often after identifyPeople or after registering the same object as
 * super and people properties. Playback and ad events share addContentProperties for the common
 * content keys, and setSubtitleInfo writes subtitle fields onto the Asset that later playback
 * events read back. Some senders also change session state, clearing the verified flag or user
 * name or copying the user name into the source, so the order in which events fire changes what
 * later ones report. Running counters and timestamps in PreferenceStore are read, advanced,
 * published as user properties and written back, and most senders catch and log exceptions so a
 * failure stops that event instead of reaching the caller.
 */
package app.analytics;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.JsonArray;
import com.kaltura.playkit.plugins.ads.AdInfo;
import com.kaltura.playkit.plugins.ads.AdPositionType;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.model.VTMediaType;
import com.quanoza.voottv.player.model.VTVideoQualityType;

import app.asset.model.Asset;
import app.payment.model.response.PurchaseOrder;
import com.kaltura.playkit.player.PKTracks;
import com.kaltura.playkit.player.TextTrack;
import app.subscription2.Price;
import app.subscription2.SubscriptionPlan;
import app.tray.entity.TrayImpressionEntity;
import app.tray.viewed.TrayViewedData;
import app.telemetry.RemoteConfigManager;
import app.session.UserSession;
import app.util.AdPlayTimer;
import app.util.ApiParams;
import app.util.AppUtils;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.MediaDbUtils;
import app.util.PreferenceStore;
import app.util.UserPrefs;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manages MixPanel Events
 */
public class MixpanelEventManager {

    /**
     * Log tag passed to the DebugLog calls in this class.
     */
    public static final String TAG = "MixpanelEventManager";

    /**
     * Shorthand for sendPlayerActionEvent with isVoiceCommandPlayer false. The language, video
     * quality and subtitle change senders below all route through here, so their action strings
     * end up as the Action property of a Player Action event.
     */
    public static void sendPlayerAction(String action, Asset asset) {
        sendPlayerActionEvent(action, asset, false);
    }

    /**
     * Sends Player Action Event
     */
    public static void sendPlayerActionEvent(String action, Asset asset, boolean isVoiceCommandPlayer) {
        DebugLog.debugTagged(TAG, "Player Action - event triggered");

        // A null asset sends nothing, because addContentProperties and the subtitle reads below
        // both dereference it.
        if (asset == null) {
            return;
        }
        try {

            JSONObject propertyJson = new JSONObject();
            // The shared content keys go in first; the keys added after this call are
            // playback-specific and are not among those addContentProperties sets.
            addContentProperties(propertyJson, asset);
            // Play-head Position is read from the session's getLoginTime value and Time from
            // tapPlay from getElapsedTime. The same pair is read by sendResumedPlay,
            // sendVideoWatched, sendScrubComplete and sendMediaReadyEvent, so they all report the
            // same two session values at the moment they fire.
            long playheadPosition = UserSession.getInstance().getLoginTime();
            long timeSinceTapPlayInSec = UserSession.getInstance().getElapsedTime();
            propertyJson.put("Play-head Position", playheadPosition);
            propertyJson.put("Time from tapPlay", timeSinceTapPlayInSec);
            // The subtitle keys come from the fields setSubtitleInfo writes onto the asset. The
            // default language and the track list are left out when empty instead of being sent as
            // blanks.
            propertyJson.put("Subtitles Available", asset.isSubtitleAvailable());
            if (!TextUtils.isEmpty(asset.getDefaultSubtitleLanguage())) {
                propertyJson.put("Default Subtitles Language", asset.getDefaultSubtitleLanguage());
            }
            if (AppUtils.isListNotEmpty(asset.getSubtitleTracks())) {
                propertyJson.put("Subtitles Languages", asset.getSubtitleTracks());
            }
            propertyJson.put("Action", action);
            // The voice flag is sent as a boolean, false for every call that comes through
            // sendPlayerAction.
            propertyJson.put("voiceCommand?", isVoiceCommandPlayer);

            MixpanelHelper.identifyPeople();

            MixpanelHelper.trackEvent("Player Action", propertyJson);

        } catch (Exception e) {
            // Any failure while building or tracking is logged here and the event is not sent;
            // nothing is thrown to the caller.
            DebugLog.errorTaggedWithThrowable(TAG, "sendPlayerActionEvent", e);
        }
    }

    public static void sendLanguageChanged(Asset asset, final String languageName) {
        // Nothing is sent without an asset or a language name; otherwise the action text is the
        // fixed prefix followed by the name, for example Language changed to English.
        if (asset != null && !TextUtils.isEmpty(languageName)) {
            String action = "Language changed to " + languageName;
            sendPlayerAction(action, asset);
        }
    }

    public static void sendVideoQualityChanged(Asset asset, VTVideoQualityType currentQuality) {
        // A null quality or the NONE value is not reported, so only an actual quality choice
        // produces an event; the text uses the enum's getName value.
        if (asset != null && currentQuality != null && currentQuality != VTVideoQualityType.NONE) {
            String action = "Video Quality changed to " + currentQuality.getName();
            sendPlayerAction(action, asset);
        }
    }

    public static void sendSubtitleChanged(Asset asset, final String languageName) {
        if (asset == null || TextUtils.isEmpty(languageName)) {
            return;
        }
        String message;
        // Off, compared case-insensitively, is the same label setSubtitleInfo gives a track whose
        // language is none, so choosing that track is reported as Subtitles disabled. Any other
        // name becomes Subtitles enabled to followed by that name.
        if ("Off".equalsIgnoreCase(languageName)) {
            message = "Subtitles disabled";
        } else {
            message = "Subtitles enabled to " + languageName;
        }

        if (!TextUtils.isEmpty(message)) {
            sendPlayerAction(message, asset);
        }
    }

    /**
     * Sends Player Entitlement Status Event
     */
    public static void sendPlayerEntitlementStatus(String playerStatus) {
        DebugLog.debugTagged(TAG, "sendPlayerEntitlementStatus - event triggered ");
        JSONObject propertyJson = new JSONObject();
        try {
            // The same one-key object is first written as a people property and then sent as the
            // playerEntitlement event, so the profile keeps the most recent playerStatus alongside
            // the event history.
            propertyJson.put("playerStatus", playerStatus);
            MixpanelHelper.setPeopleProperties(propertyJson);
            MixpanelHelper.trackEvent("playerEntitlement", propertyJson);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendPlayerEntitlementStatus", e);
        }
    }

    /**
     * Lower-cases using the device's default locale. Null or empty input gives an empty string
     * instead of throwing, so callers always get a non-null result.
     */
    public static String toLowerCaseLocale(String lang) {
        return !TextUtils.isEmpty(lang) ? lang.toLowerCase(Locale.getDefault()) : "";
    }

    /**
     * Sends Player Error Event
     */
    public static void sendPlayerError(Asset asset, final String errorCode, String errorDesc) {

        DebugLog.debugTagged(TAG, "Player Error - event triggered");
        try {

            JSONObject propertyJson = new JSONObject();
            // The asset is optional here: without it only the error, source and tray keys are
            // sent.
            if (asset != null) {
                final String assetId = asset.getId();

                if (!TextUtils.isEmpty(assetId)) {
                    // Integer.valueOf throws on a non-numeric id; the catch below then logs it and
                    // the whole Player Error event is not sent.
                    propertyJson.put("Media ID", Integer.valueOf(assetId));
                }
                propertyJson.put("Content Name", getContentName(asset));

                String showName = asset.getShowName();
                // Movies report their full title as Show Name, every other type uses getShowName,
                // and an empty result leaves the key out.
                if (VTMediaType.MOVIE.getName().equals(asset.getMediaType())) {
                    showName = asset.getFullTitle();
                }
                if (!TextUtils.isEmpty(showName)) {
                    propertyJson.put("Show Name", showName);
                }
            }
            if (!TextUtils.isEmpty(errorCode)) {
                propertyJson.put("Error Code", errorCode);
            }
            if (!TextUtils.isEmpty(errorDesc)) {
                propertyJson.put("Error Description", errorDesc);
            }
            propertyJson.put("Source", UserSession.getInstance().getSource());
            // In a verified session Source is overwritten with the session user name, replacing
            // the getSource value put just above, and the platform and user name are added as the
            // source URL keys. The verified flag is only read here; sendShowSelection and
            // sendVideoWatched are the senders that clear it.
            if (UserSession.getInstance().isVerified()) {
                propertyJson.put("Source URL", UserSession.getInstance().getPlatform());
                propertyJson.put("URL Source Type", UserSession.getInstance().getUserName());
                propertyJson.put("Source", UserSession.getInstance().getUserName());
            }

            // Tray name and number come from the session, so they describe whichever tray the
            // session last recorded, not necessarily the asset's.
            propertyJson.put("Tray", UserSession.getInstance().getTrayName());
            propertyJson.put("Tray Number", UserSession.getInstance().getTrayNumber());

            MixpanelHelper.trackEvent("Player Error", propertyJson);

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendPlayerErrorEvent", e);
        }
    }

    public static void sendProfileUpdate() {
        DebugLog.debugTagged(TAG, "Profile Update - event triggered: ");
        JSONObject jsonObject = new JSONObject();
        try {

            // Profile keys are pushed three ways: registered as super properties, set as people
            // properties, and sent as the Profile Updated payload. Several keys carry fixed
            // literal values and Total Profiles is always 1.
            jsonObject.put("Profile Name", UserPrefs.getProfileName());
            jsonObject.put("Profile ID", "NULL");
            jsonObject.put("Kids Profile?", false);
            jsonObject.put("Profile Interface Language", "NULL");
            // The language preference list is flattened by ApiParams.joinList; the same joined
            // string is also set on its own as the Langauge Selection user property, a key that
            // unregisterUserSuperProperties also lists.
            jsonObject.put("Profile Language Preferences", ApiParams.joinList(false, UserPrefs.getLanguagePrefList()));
            jsonObject.put("Profile Default Subtitles", "NULL");
            jsonObject.put("Profile Default Audio Languages", "NULL");
            jsonObject.put("Total Profiles", 1);

            MixpanelHelper.registerSuperProperties(jsonObject);
            MixpanelHelper.setPeopleProperties(jsonObject);
            // Name, age and gender are set as individual user properties straight from UserPrefs,
            // without the emptiness checks that sendUserAuthenticated applies.
            MixpanelHelper.setUserProperty("Langauge Selection", ApiParams.joinList(false, UserPrefs.getLanguagePrefList()));
            MixpanelHelper.setUserProperty("First Name", UserPrefs.getFirstname());
            MixpanelHelper.setUserProperty("Last Name", UserPrefs.getLastname());
            MixpanelHelper.setUserProperty("Age", UserPrefs.getAgePref());
            MixpanelHelper.setUserProperty("Gender", UserPrefs.getGenderPref());


            MixpanelHelper.trackEvent("Profile Updated", jsonObject);

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendProfileUpdateEvent", e);
        }
    }

    public static void sendRecentSearchClicked(String searchString) {

        DebugLog.debugTagged(TAG, " Recent Searches event triggered: " + searchString);

        JSONObject jsonObject = new JSONObject();
        try {
            // An empty or null search string is sent as the literal NULL so the key is always
            // present in the event.
            jsonObject.put("Search String", TextUtils.isEmpty(searchString) ? "NULL" : searchString);
            MixpanelHelper.trackEvent("Recent Searches Clicked", jsonObject);

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendRecentSearchClickedEvent", e);
        }
    }

    /**
     * Sends resumed Play Event
     */
    public static void sendResumedPlay(Asset asset) {

        DebugLog.debugTagged(TAG, "Resumed Play - event triggered");
        try {

            JSONObject propertyJson = new JSONObject();
            // With a null asset the try body builds nothing and no resumedPlay event is sent. The
            // payload matches sendPlayerActionEvent minus the Action and voice keys.
            if (asset != null) {
                addContentProperties(propertyJson, asset);
                long playheadPosition = UserSession.getInstance().getLoginTime();
                long timeSinceTapPlayInSec = UserSession.getInstance().getElapsedTime();
                propertyJson.put("Play-head Position", playheadPosition);
                propertyJson.put("Time from tapPlay", timeSinceTapPlayInSec);
                propertyJson.put("Subtitles Available", asset.isSubtitleAvailable());
                if (!TextUtils.isEmpty(asset.getDefaultSubtitleLanguage())) {
                    propertyJson.put("Default Subtitles Language", asset.getDefaultSubtitleLanguage());
                }
                if (AppUtils.isListNotEmpty(asset.getSubtitleTracks())) {
                    propertyJson.put("Subtitles Languages", asset.getSubtitleTracks());
                }

                MixpanelHelper.identifyPeople();

                MixpanelHelper.trackEvent("resumedPlay", propertyJson);
            }

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendResumedPlayEvent", e);
        }
    }

    /**
     * Sends Video Watched Event
     */
    public static void sendVideoWatched(Context context, Asset asset, long timeSpentInSec) {

        DebugLog.debugTagged(TAG, "Video Watch - event triggered");

        // The running watch total is advanced before the try block and even when asset is null, so
        // every call counts toward it. Example: a stored 1200 and a timeSpentInSec of 90 give
        // 1290, which is set as the Total watch time user property and written back under
        // total_duration_watched.
        long totalDurationWatched = PreferenceStore.getLong(context, "total_duration_watched");
        totalDurationWatched = totalDurationWatched + timeSpentInSec;
        MixpanelHelper.setUserProperty("Total watch time", totalDurationWatched);
        PreferenceStore.putLong(context, "total_duration_watched", totalDurationWatched);

        try {

            JSONObject jsonObject = new JSONObject();
            if (asset != null) {
                addContentProperties(jsonObject, asset);
                // Duration is left out for negative input.
                if (timeSpentInSec >= 0) {
                    jsonObject.put("Duration (seconds)", timeSpentInSec);
                }
                long playheadPosition = UserSession.getInstance().getLoginTime();
                long timeSinceTapPlayInSec = UserSession.getInstance().getElapsedTime();
                jsonObject.put("Play-head Position", playheadPosition);
                jsonObject.put("Time from tapPlay", timeSinceTapPlayInSec);
                jsonObject.put("Subtitles Available", asset.isSubtitleAvailable());
                if (!TextUtils.isEmpty(asset.getDefaultSubtitleLanguage())) {
                    jsonObject.put("Default Subtitles Language", asset.getDefaultSubtitleLanguage());
                }
                if (AppUtils.isListNotEmpty(asset.getSubtitleTracks())) {
                    jsonObject.put("Subtitles Languages", asset.getSubtitleTracks());
                }
                // Clearing the verified flag after addContentProperties has read it means this
                // event still carries the source URL keys while later events fall back to the
                // plain session source. Putting the reset before addContentProperties would drop
                // those keys from this event as well.
                if (UserSession.getInstance().isVerified()) {

                    UserSession.getInstance().setVerified(false);
                }

                MixpanelHelper.identifyPeople();
                MixpanelHelper.trackEvent("Video Watched", jsonObject);
            }

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendVideoWatchedEvent", e);
        }
    }


    /**
     * Sends Scrub Complete Event
     */
    public static void sendScrubComplete(Context context, Asset asset, int scrubData, int playheadStartValue, int playheadStopValue, boolean subtitleStatus,
                                         String defaultSubtitle, String subTracksValue) {

        DebugLog.debugTagged(TAG, "Video Watch - event triggered");
        try {

            JSONObject jsonObject = new JSONObject();
            if (asset != null) {
                addContentProperties(jsonObject, asset);
                // Unlike the other playback senders, Duration here carries the scrubData argument,
                // and the subtitle keys below come from the arguments rather than from the asset's
                // subtitle fields.
                jsonObject.put("Duration (seconds)", scrubData);
                long playheadPositionValue = UserSession.getInstance().getLoginTime();
                long timeSinceTapPlayInSec = UserSession.getInstance().getElapsedTime();
                jsonObject.put("Play-head Position", playheadPositionValue);
                jsonObject.put("Time from tapPlay", timeSinceTapPlayInSec);
                // Start and stop playhead positions are sent exactly as the caller passes them,
                // with no conversion.
                jsonObject.put("Play-head Start Position", playheadStartValue);
                jsonObject.put("Play-head Stop Position", playheadStopValue);
                jsonObject.put("Subtitles Available", subtitleStatus);

                jsonObject.put("Subtitles Available", subtitleStatus);
                jsonObject.put("Default Subtitles Language", defaultSubtitle);
                jsonObject.put("Subtitles Languages", subTracksValue);

                MixpanelHelper.identifyPeople();
                MixpanelHelper.trackEvent("scrubComplete", jsonObject);
            }
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendScrubCompleteEvent", e);
        }
    }


    /**
     * Sends search action event
     */
    public static void sendSearchAction(boolean isTrendingSelected, long searchResultCount, final String searchString, boolean fromSearchHistory, Asset asset) {
        DebugLog.debugTagged(TAG, "Search Action - event triggered");
        JSONObject propertyJson = new JSONObject();
        try {
            // The first key is filled from the session's isTermsAccepted value, used as it stands.
            propertyJson.put("Algolia Request Post", UserSession.getInstance().isTermsAccepted());
            propertyJson.put("Number of Search Results", searchResultCount);
            // Destination keys are added only when a result asset was picked. A non-numeric id
            // makes Integer.valueOf throw and the catch drops the whole event.
            if (asset != null) {
                propertyJson.put("Search Destination Media ID", Integer.valueOf(asset.getId()));
                propertyJson.put("Search Destination Show Name", asset.getName());
                propertyJson.put("Show ID", asset.getId());

            }
            propertyJson.put("Search String", searchString);
            propertyJson.put("Selection from Popular Search?", (isTrendingSelected ? "No" : "Yes"));
            propertyJson.put("Selection from Search History?", (fromSearchHistory ? "Yes" : "No"));

            // A session user name matching the fixed literal, in any case, marks the search as
            // voice and external, and the name is then cleared so the branch fires only once.
            // sendSearchStart reads the same name without clearing it, so a Search Action or
            // Search Exit that follows it still sees the name.
            if ("Alexa".equalsIgnoreCase(UserSession.getInstance().getUserName())) {
                propertyJson.put("Voice Search?", true);
                propertyJson.put("External Search?", true);
                propertyJson.put("Source", "Alexa");
                UserSession.getInstance().setUserName(null);
            } else {
                propertyJson.put("Voice Search?", false);
                propertyJson.put("External Search?", false);
                propertyJson.put("Source", UserSession.getInstance().getSource());
            }

            MixpanelHelper.trackEvent("Search Action", propertyJson);

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendSearchActionEvent", e);
        }
    }

    /**
     * Sends search cancelled event
     */
    public static void sendSearchCancelled(final String lastSearch, long searchCount) {
        DebugLog.debugTagged(TAG, "sendSearchCancelledEvent: " + lastSearch);

        // An empty last search sends nothing at all.
        if (TextUtils.isEmpty(lastSearch)) {
            return;
        }

        JSONObject propertyJson = new JSONObject();
        try {
            propertyJson.put("Search String", lastSearch);
            // Voice Search? here comes from the session's isDebugMode value, the same flag
            // getVoiceSearchStatus maps to Yes or No.
            propertyJson.put("Voice Search?", UserSession.getInstance().isDebugMode());
            propertyJson.put("Number of Search Results", searchCount);

            MixpanelHelper.trackEvent("Cancelled Search", propertyJson);

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendSearchCancelledEvent", e);
        }
    }

    /**
     * Sends search exit event
     */
    public static void sendSearchExit(String lastSearch, long searchCount) {
        DebugLog.debugTagged(TAG, "Search exit event triggered: " + lastSearch);
        JSONObject propertyJson = new JSONObject();
        try {
            // An empty search string is sent as NULL; the exit route is always recorded as TV
            // Navigation.
            propertyJson.put("Search String", TextUtils.isEmpty(lastSearch) ? "NULL" : lastSearch);
            propertyJson.put("Exited Via", "TV Navigation");
            propertyJson.put("Number of Search Results", searchCount);
            // Same branch as in sendSearchAction: Source takes the session user name before that
            // name is cleared, so only this exit carries it.
            if ("Alexa".equalsIgnoreCase(UserSession.getInstance().getUserName())) {
                propertyJson.put("Voice Search?", true);
                propertyJson.put("External Search?", true);
                propertyJson.put("Source", UserSession.getInstance().getUserName());
                UserSession.getInstance().setUserName(null);
            } else {
                propertyJson.put("Voice Search?", false);
                propertyJson.put("External Search?", false);
                propertyJson.put("Source", UserSession.getInstance().getSource());
            }


            MixpanelHelper.trackEvent("Search Exit", propertyJson);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendSearchExitEvent", e);
        }
    }

    public static void sendSearchStart() {
        DebugLog.debugTagged(TAG, "Search start event triggered");
        JSONObject propertyJson = new JSONObject();
        try {
            // Only the start method and source depend on the user name; unlike the action and exit
            // senders this one leaves the name set for them to read.
            if ("Alexa".equalsIgnoreCase(UserSession.getInstance().getUserName())) {
                propertyJson.put("Start Via", "Voice");
                propertyJson.put("Source", UserSession.getInstance().getUserName());
            } else {
                propertyJson.put("Start Via", "Text");
                propertyJson.put("Source", UserSession.getInstance().getSource());
            }

            propertyJson.put("Trigerred From", UserSession.getInstance().getTriggeredFrom());
            MixpanelHelper.trackEvent("Search Start", propertyJson);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendSearchStartEvent", e);
        }
    }


    /**
     * Sends Session Event
     */
    public static void sendSession(double timeSpent) {

        DebugLog.debugTagged(TAG, "Session - event triggered");
        JSONObject jsonObject = new JSONObject();
        try {

            // timeSpent is sent unchanged, so callers must already pass seconds to match the key.
            jsonObject.put("Session Duration (seconds)", timeSpent);
            MixpanelHelper.trackEvent("Session", jsonObject);

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendSessionEvent", e);
        }
    }


    /**
     * Sends Settings Change Event
     */
    public static void sendSettingsChange(String settingsChangedString) {

        // An empty value sends nothing.
        if (TextUtils.isEmpty(settingsChangedString)) {
            return;
        }
        DebugLog.debugTagged(TAG, "Settings Change - event triggered: ");
        JSONObject jsonObject = new JSONObject();
        try {

            // A non-empty value is both stored as the Settings Changed user property and sent as
            // the event, always tagged as changed from Manage Profile.
            jsonObject.put("Settings Changed", settingsChangedString);
            jsonObject.put("Settings Changed From", "Manage Profile");
            MixpanelHelper.setUserProperty("Settings Changed", settingsChangedString);
            MixpanelHelper.trackEvent("Settings Change", jsonObject);

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendSettingsChangeEvent", e);
        }
    }

    /**
     * Sends Show Selection Event
     */
    public static void sendShowSelection(Asset asset) {

        DebugLog.debugTagged(TAG, "Show selection - event triggered");

        // A null asset sends nothing.
        if (asset == null) {
            return;
        }
        JSONObject propertyJson = new JSONObject();
        try {
            // Carousel data here comes from the asset itself, whereas addContentProperties reads
            // the carousel flag and number from the session.
            propertyJson.put("Carousel Asset Number", asset.getCarouselAssetPosition());
            propertyJson.put("Content Name", getContentName(asset));
            propertyJson.put("Content Type", asset.getMediaSubType());
            if (asset.isFromCarousel()) {
                propertyJson.put("From Carousel", "Yes");
            } else {
                propertyJson.put("From Carousel", "No");
            }
            propertyJson.put("Genre", asset.getDefaultGenre());
            propertyJson.put("Previous Screen", UserSession.getInstance().getPreviousScreen());
            propertyJson.put("SBU", asset.getSbu());

            if (!TextUtils.isEmpty(asset.getName())) {
                propertyJson.put("Show Name", asset.getName());
            }
            propertyJson.put("Tray", UserSession.getInstance().getTrayName());
            propertyJson.put("Tray Number", UserSession.getInstance().getTrayNumber());
            // Tray ID is added only when the session holds a non-empty one.
            if (!TextUtils.isEmpty(UserSession.getInstance().getTrayId())) {
                propertyJson.put("Tray ID", UserSession.getInstance().getTrayId());
            }
            propertyJson.put("From Recommendation?", UserSession.getInstance().isFromRecommendation());

            propertyJson.put("Show ID", asset.getId());
            // In a verified session the user name becomes Source for this event and is also copied
            // into the session source, so later events that read getSource report it. The flag is
            // then cleared so the source URL keys appear only on this selection.
            if (UserSession.getInstance().isVerified()) {
                propertyJson.put("Source URL", UserSession.getInstance().getPlatform());
                propertyJson.put("Source", UserSession.getInstance().getUserName());
                UserSession.getInstance().setSource(UserSession.getInstance().getUserName());
                UserSession.getInstance().setVerified(false);
            }

            MixpanelHelper.trackEvent("Show Selection", propertyJson);

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendShowSelectionEvent", e);
        }
    }

    public static void sendSorted(String sortedValue) {

        // An empty sort value sends nothing.
        if (TextUtils.isEmpty(sortedValue)) {
            return;
        }
        DebugLog.debugTagged(TAG, "Sorted - event triggered: " + sortedValue);

        JSONObject propertyJson = new JSONObject();
        try {

            propertyJson.put("Sorting Used", sortedValue);
            propertyJson.put("From Menu", UserSession.getInstance().getFromMenu());
            MixpanelHelper.trackEvent("Sorted", propertyJson);

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendSortedEvent", e);
        }
    }

    /**
     * Sends subscription plan failure Event
     */
    public static void sendSubscriptionPlanFailure(String planSelected, Price price,
                                                   String paymentMode, String errorCode, String errorDescription) {
        DebugLog.debugTagged(TAG, "sendSubscriptionPlanSelectedEvent - event triggered ");
        JSONObject propertyJson = new JSONObject();
        try {

            propertyJson.put("planSelected", planSelected);
            // planValue is left out when no price is given; the other arguments are put without
            // any checks.
            if (price != null) {
                propertyJson.put("planValue", price.getAmount());
            }
            propertyJson.put("paymentMode", paymentMode);
            propertyJson.put("errorCode", errorCode);
            propertyJson.put("errorDescription", errorDescription);

            MixpanelHelper.trackEvent("payment transaction failure", propertyJson);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendSubscriptionPlanSelectedEvent", e);
        }
    }

    /**
     * Sends subscription plan screen loaded Event
     */
    public static void sendSubscriptionPlanScreenLoaded(Asset asset, String sourceScreen) {
        DebugLog.debugTagged(TAG, "sendSubscriptionPlanScreenLoadedEvent - event triggered ");
        JSONObject propertyJson = new JSONObject();
        try {
            propertyJson.put("subScreenSource", sourceScreen);

            if (asset != null && !TextUtils.isEmpty(asset.getId())) {
                // Media ID is the raw string id here, unlike the integer that sendPlayerError and
                // sendModalAction send under the same key.
                propertyJson.put("Media ID", asset.getId());
            }

            MixpanelHelper.trackEvent("subscription plan screen loaded", propertyJson);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendSubscriptionPlanScreenLoadedEvent", e);
        }
    }

    /**
     * Sends subscription plan selected Event
     */
    public static void sendSubscriptionPlanSelected(String planSelected, double planValue) {
        DebugLog.debugTagged(TAG, "sendSubscriptionPlanSelectedEvent - event triggered ");
        JSONObject propertyJson = new JSONObject();
        try {
            propertyJson.put("planSelected", planSelected);
            propertyJson.put("planValue", planValue);
            MixpanelHelper.trackEvent("subscription plan selected", propertyJson);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendSubscriptionPlanSelectedEvent", e);
        }
    }

    /**
     * Sends subscription plan successful Event
     */
    public static void sendSubscriptionPlanSuccessful(SubscriptionPlan planSelected, PurchaseOrder purchaseOrder) {
        DebugLog.debugTagged(TAG, "sendSubscriptionPlanSelectedEvent - event triggered ");
        JSONObject propertyJson = new JSONObject();
        try {
            // Every nested getter below is dereferenced without null checks; a missing plan, order
            // details, payment details, preview module or view lifecycle throws and the catch
            // drops the whole event.
            propertyJson.put("planSelected", planSelected.getName());
            // planValue falls back to the literal NULL when the plan has no price, so the key's
            // type varies between a number and a string.
            propertyJson.put("planValue", (planSelected.getPrice() != null) ? Double.valueOf(planSelected.getPrice().getAmount()) : "NULL");

            propertyJson.put("freeTrialApplicable?", purchaseOrder.getDetails().getPaymentDetails().isFreeTrial() ? "T" : "F");
            // The preview lifecycle goes through AppUtils.minutesToDays only when positive; zero
            // or a negative value is sent as 0L.
            propertyJson.put("freeTrialDuration", (planSelected.getPreviewModule().getLifeCycle() > 0) ? AppUtils.minutesToDays(planSelected.getPreviewModule().getLifeCycle()) : 0L);

            // Trial start and end dates are sent only for a free-trial order; the trial start
            // reuses the subscription start date.
            if (purchaseOrder.getDetails().getPaymentDetails().isFreeTrial()) {
                propertyJson.put("freeTrialEndDate", AppUtils.formatTimestamp(purchaseOrder.getDetails().getPaymentDetails().getFreeTrialEndDate()));
                propertyJson.put("freeTrialStartDate", AppUtils.formatTimestamp(purchaseOrder.getDetails().getPaymentDetails().getSubStartDate()));
            }

            propertyJson.put("subscriptionEndDate", AppUtils.formatTimestamp(purchaseOrder.getDetails().getPaymentDetails().getSubEndDate()));

            propertyJson.put("subscriptionStartDate", AppUtils.formatTimestamp(purchaseOrder.getDetails().getPaymentDetails().getSubStartDate()));
            propertyJson.put("subscriptionFee", purchaseOrder.getDetails().getPaymentDetails().getAmount());
            // Validity is the plan's view lifecycle value passed through the same minutesToDays
            // conversion as the trial duration.
            propertyJson.put("subscriptionValidity [days]", AppUtils.minutesToDays(planSelected.getViewLifeCycle().getValue()));

            propertyJson.put("paymentMode", purchaseOrder.getDetails().getMode());

            propertyJson.put("SKU", purchaseOrder.getDetails().getSku());
            // Billing dates repeat the subscription start and end timestamps formatted the same
            // way.
            propertyJson.put("billingStartDate", AppUtils.formatTimestamp(purchaseOrder.getDetails().getPaymentDetails().getSubStartDate()));
            propertyJson.put("billingEndDate", AppUtils.formatTimestamp(purchaseOrder.getDetails().getPaymentDetails().getSubEndDate()));

            propertyJson.put("UID", UserPrefs.getUserIdValue());
            propertyJson.put("userState", UserPrefs.getUserEntitlementStatus());
            MixpanelHelper.trackEvent("subscription plan successful", propertyJson);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendSubscriptionPlanSelectedEvent", e);
        }
    }

    public static void sendTapPlay(Asset asset) {

        DebugLog.debugTagged(TAG, "Tap Play - event triggered");
        try {

            JSONObject propertyJson = new JSONObject();
            // startTimer runs before the null check, so the session timer restarts even when no
            // tapPlay event is sent.
            UserSession.getInstance().startTimer();

            if (asset != null) {
                addContentProperties(propertyJson, asset);

                // Time from tapPlay is sent as a literal 0 and the subtitle keys as fixed values
                // instead of reading getElapsedTime or the asset's subtitle fields.
                propertyJson.put("Play-head Position", UserSession.getInstance().getLoginTime());
                propertyJson.put("Time from tapPlay", 0);
                propertyJson.put("Subtitles Available", false);
                propertyJson.put("Default Subtitles Language", "NULL");
                propertyJson.put("Subtitles Languages", "NULL");

                MixpanelHelper.identifyPeople();
                MixpanelHelper.trackEvent("tapPlay", propertyJson);
            }

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendTapPlayEvent", e);
        }
    }

    /**
     * Clears the cached tray impressions and subscribes to the stored records.
     */
    private void loadTrays() {
        VootTVApplication.getInstance().listeners.clear();
        MediaDbUtils.getRecords(VootTVApplication.getInstance()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<List<TrayImpressionEntity>>() {
            @Override
            public void onNext(List<TrayImpressionEntity> trayImpressionEntities) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends Trays Viewed Event
     */
    public static void sendTraysViewed() {
        DebugLog.debugTagged(TAG, "sendTraysViewedEvent - event triggered ");
        try {

            // When the remote flag is off no tray events go out, but the stored impressions are
            // still cleared below.
            if (RemoteConfigManager.getInstance().isTraysViewEventEnabled()) {
                List<TrayImpressionEntity> trayViewedDataList = VootTVApplication.getInstance().listeners;
                // A null or empty list returns before clearTrayImpressions, so that call runs only
                // after a non-empty list has been sent or when the flag is off.
                if (trayViewedDataList == null || trayViewedDataList.size() == 0) {
                    return;
                }
                // One traysViewed event goes out per impression entity, each covering a single
                // screen type.
                for (TrayImpressionEntity trayImpressionEntity : trayViewedDataList) {

                    String screenTypeValue = trayImpressionEntity.getScreenTypeValue();
                    ArrayList<TrayViewedData> trayData = trayImpressionEntity.getTrayImpressionDataValue();
                    JSONObject propertyJson = new JSONObject();

                    JSONArray jsonTrayIdArr = new JSONArray();
                    JSONArray jsonTrayNameArr = new JSONArray();

                    for (TrayViewedData trayViewedData : trayData) {


                        // Empty ids and names are skipped independently, so the two arrays can
                        // differ in length and their positions need not line up. The Tray ID key
                        // receives the getTrayId values, while trayidMapping receives the
                        // getTrayIdSequence values.
                        String trayId = trayViewedData.getTrayIdSequence();
                        if (!TextUtils.isEmpty(trayId)) {
                            jsonTrayIdArr.put(trayId);

                        }
                        String trayName = trayViewedData.getTrayId();
                        if (!TextUtils.isEmpty(trayName)) {
                            jsonTrayNameArr.put(trayName);
                        }

                    }

                    propertyJson.put("Tray ID", jsonTrayNameArr);
                    propertyJson.put("trayidMapping", jsonTrayIdArr);
                    propertyJson.put("Screen Type", screenTypeValue);

                    MixpanelHelper.trackEvent("traysViewed", propertyJson);
                }
            }

            // Clearing after sending keeps the same impressions from being reported twice. An
            // exception inside the loop skips this call, because the catch sits outside it.
            Analytics.clearTrayImpressions();

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendTraysViewedEvent", e);
        }
    }

    /*
     * Builds custom properties for a MixPanel object.
     */
    public static JSONObject addContentProperties(JSONObject propertyJson, Asset media) {

        // Any exception, such as a non-numeric id at Integer.valueOf or a null carousel flag at
        // equals, stops filling at that point; the keys already put are kept and the object is
        // still returned, so callers send a partial payload instead of losing the event.
        try {
            // UID is added only for a logged-in user.
            if (UserPrefs.isLoggedIn()) {
                propertyJson.put("UID", UserPrefs.getUserIdValue());
            }
            propertyJson.put("From Carousel", UserSession.getInstance().getFromCarousel());
            // Carousel data here comes from the session, and the asset number is added only when
            // the session flag equals Yes exactly, case included.
            if (UserSession.getInstance().getFromCarousel().equals("Yes")) {
                propertyJson.put("Carousel Asset Number", UserSession.getInstance().getCarouselAssetNumber());
            }
            propertyJson.put("Content Name", getContentName(media));
            propertyJson.put("Content Type", media.getMediaSubType());

            if (AppUtils.isListNotEmpty(media.getContributors())) {
                propertyJson.put("ContributorList", ApiParams.joinList(false, media.getContributors()));
            }

            propertyJson.put("From Menu", UserSession.getInstance().getFromMenu());
            // From Playlist is filled from the session's isRegistered value, used as it stands.
            propertyJson.put("From Playlist", UserSession.getInstance().isRegistered());
            // An empty default genre is sent as the literal NULL.
            propertyJson.put("Genre", !TextUtils.isEmpty(media.getDefaultGenre()) ? media.getDefaultGenre() : "NULL");
            propertyJson.put("isLive", media.isLive());
            propertyJson.put("Language of Content", media.getDefaultLanguage());
            propertyJson.put("Media ID", Integer.valueOf(media.getId()));
            propertyJson.put("Multi-track Audio Available", media.isMultiTrackAudioEnabled());
            // Multi-track default language and language list appear only when multi-track audio is
            // enabled; the list is also skipped when empty.
            if (media.isMultiTrackAudioEnabled()) {
                propertyJson.put("Multi-track Default Language", media.getDefaultLanguage());
                if (AppUtils.isListNotEmpty(media.getLanguageList())) {
                    propertyJson.put("Multi-track Languages", media.getLanguageList());
                }
            }
            propertyJson.put("Previous Screen", UserSession.getInstance().getPreviousScreen());
            propertyJson.put("SBU", media.getSbu());
            propertyJson.put("Show Duration", media.getDuration());
            // Show Name comes from MixpanelHelper.getShowNameForTracking and is left out when
            // empty.
            String showName = MixpanelHelper.getShowNameForTracking(media);
            if (!TextUtils.isEmpty(showName)) {
                propertyJson.put("Show Name", showName);
            }

            propertyJson.put("Source", UserSession.getInstance().getSource());
            propertyJson.put("isPremium", media.isPremium());

            // Assets of this channel media type carry their badge, time window, program and
            // channel fields; every other asset gets the literal non-live in each of those keys
            // plus its own media type, so the key set is the same either way.
            if (VTMediaType.JIO_CHANNEL.getName().equals(media.getMediaType())) {
                propertyJson.put("badgeName", media.getBadgeName());
                propertyJson.put("badgeType", media.getBadgeType());
                propertyJson.put("fromTime", media.getFromTime());
                propertyJson.put("toTime", media.getToTime());
                propertyJson.put("JioSBU", media.getSbu());
                propertyJson.put("JioProgramID", media.getProgramId());
                propertyJson.put("channelID", media.getChannelId());
                propertyJson.put("mediaType", VTMediaType.JIO_CHANNEL.getName());
            } else {
                propertyJson.put("badgeName", "non-live");
                propertyJson.put("badgeType", "non-live");
                propertyJson.put("fromTime", "non-live");
                propertyJson.put("toTime", "non-live");
                propertyJson.put("JioSBU", "non-live");
                propertyJson.put("JioProgramID", "non-live");
                propertyJson.put("channelID", "non-live");
                propertyJson.put("mediaType", media.getMediaType());
            }

            // As in sendPlayerError, a verified session replaces the Source put above with the
            // session user name and adds the source URL keys. This method only reads the flag.
            if (UserSession.getInstance().isVerified()) {
                propertyJson.put("Source URL", UserSession.getInstance().getPlatform());
                propertyJson.put("URL Source Type", UserSession.getInstance().getUserName());
                propertyJson.put("Source", UserSession.getInstance().getUserName());
            }

            propertyJson.put("Tray", UserSession.getInstance().getTrayName());
            propertyJson.put("Tray Number", UserSession.getInstance().getTrayNumber());

            if (!TextUtils.isEmpty(media.getShowId())) {
                propertyJson.put("Show ID", media.getShowId());
            }

            propertyJson.put("From Recommendation?", UserSession.getInstance().isFromRecommendation());
            // Continue Watching? is true for any nonzero saved position.
            propertyJson.put("Continue Watching?", media.getPosition() != 0);

            // Empty show and asset market types are sent as the literal NULL.
            propertyJson.put("showType", TextUtils.isEmpty(media.getShowMarketType()) ? "NULL" : media.getShowMarketType());
            propertyJson.put("assetType", !TextUtils.isEmpty(media.getAssetMarketType()) ? media.getAssetMarketType() : "NULL");

            propertyJson.put("sampledCount", media.getSampledCount());
            propertyJson.put("uploadTime", AppUtils.formatTimestamp(media.getUploadTime()));
            if (!TextUtils.isEmpty(media.getTelecastDate())) {
                // The telecast date is reparsed from the yyyyMMdd pattern into the
                // yyyy-MM-dd'T'HH:mm:ss pattern before being sent as airTime; it is skipped when
                // empty.
                String newDateString = DateUtils.reformatDate(media.getTelecastDate(), "yyyyMMdd", "yyyy-MM-dd'T'HH:mm:ss");
                propertyJson.put("airTime", newDateString);
            }

        } catch (Exception e) {
            DebugLog.error(e.getMessage(), e);
        }

        return propertyJson;
    }

    /**
     * sends any uri related event
     */
    public static void sendUriRelatedEvent(String screenName) {
        DebugLog.debugTagged(TAG, "sendUriRelatedEvent - event triggered " + screenName);
        JSONObject propertyJson = new JSONObject();
        try {
            // screenName is used as the event name itself, and the single property always records
            // the Code login method.
            propertyJson.put("Login method", "Code");

            MixpanelHelper.trackEvent(screenName, propertyJson);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendUriRelatedEvent", e);
        }
    }

    /**
     * Adds all Mixpanel super properties to given property JSON.
     *
     * @param propertyJson JSON object
     */
    public static void addSuperProperties(JSONObject propertyJson) {
        try {
            // Copies every super property held by the Mixpanel instance into propertyJson,
            // overwriting any key already present with the super property's value. A null on
            // either side leaves propertyJson unchanged, and only JSONException is caught, so
            // other failures reach the caller.
            JSONObject superPropertiesJson = MixpanelHelper.getMixpanelInstance().getSuperProperties();
            if (superPropertiesJson == null || propertyJson == null) {
                return;
            }

            Iterator<String> iterator = superPropertiesJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                propertyJson.put(key, superPropertiesJson.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void sendUserAuthenticated(String loginMode, String userPersonalInfo, boolean isRegistered) {

        DebugLog.debugTagged(TAG, "User Authenticated - event triggered");
        JSONObject propertyJson = new JSONObject();
        try {

            // Authentication Source is always the literal URL here, unlike
            // sendUserAuthenticationAttempt, which reads it from the session.
            propertyJson.put("Authentication Source", "URL");
            propertyJson.put("User Type", userPersonalInfo);

            // Each profile field is added only when non-empty, so blank preferences leave the key
            // out instead of sending empty strings.
            if (!TextUtils.isEmpty(UserPrefs.getEmailId())) {
                propertyJson.put("Email Address", UserPrefs.getEmailId());
            }

            if (!TextUtils.isEmpty(UserPrefs.getMobileNumber())) {
                propertyJson.put("Mobile Number", UserPrefs.getMobileNumber());
            }
            if (!TextUtils.isEmpty(UserPrefs.getFirstname())) {
                propertyJson.put("First Name", UserPrefs.getFirstname());
            }

            if (!TextUtils.isEmpty(UserPrefs.getLastname())) {
                propertyJson.put("Last Name", UserPrefs.getLastname());
            }

            if (!TextUtils.isEmpty(UserPrefs.getProfileName())) {
                propertyJson.put("Profile Name", UserPrefs.getProfileName());
            }

            if (!TextUtils.isEmpty(UserPrefs.getAgePref())) {
                propertyJson.put("Age", UserPrefs.getAgePref());
            }

            if (!TextUtils.isEmpty(UserPrefs.getGenderPref())) {
                propertyJson.put("Gender", UserPrefs.getGenderPref());
            }

            propertyJson.put("uid", UserPrefs.getUserIdValue());
            // Method precedence: a non-empty partner type wins, then a userPersonalInfo of google
            // in any case gives Social Login, and everything else is Code.
            if (!TextUtils.isEmpty(UserPrefs.getPartnerType())) {
                propertyJson.put("method", "partner login method");
            } else if ("google".equalsIgnoreCase(userPersonalInfo)) {
                propertyJson.put("method", "Social Login");
            } else {
                propertyJson.put("method", "Code");
            }
            propertyJson.put("User Registration?", isRegistered);
            propertyJson.put("loginStatus", "Logged-in");

            // The payload is passed to identifyPeople, registerSuperProperties and
            // setPeopleProperties before the event. unregisterUserSuperProperties removes many of
            // these keys again: User Type, the name and contact fields, Profile Name, uid, Age and
            // Gender.
            MixpanelHelper.identifyPeople();
            MixpanelHelper.registerSuperProperties(propertyJson);
            MixpanelHelper.setPeopleProperties(propertyJson);

            MixpanelHelper.trackEvent("User Authenticated", propertyJson);


        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendUserAuthenticatedEvent", e);
        }
    }

    public static void setSubtitleInfo(Asset asset, PKTracks subtitleTrackData) {
        if (asset == null) {
            return;
        }
        // The track list starts empty and stays so when no track data arrives, which the setters
        // below rely on.
        List<String> subTracks = new ArrayList<>();

        String selectedTrack = null;
        try {
            if (subtitleTrackData != null && AppUtils.isListNotEmpty(subtitleTrackData.getTextTracks())) {
                // selectedIndex refers to the full track list, so if the default track is rejected
                // by the filter below no default is recorded.
                int selectedIndex = subtitleTrackData.getDefaultTextTrackIndex();
                List<TextTrack> tracks = subtitleTrackData.getTextTracks();
                for (int i = 0; i < tracks.size(); i++) {
                    TextTrack subTrack = tracks.get(i);
                    // A track is kept only when it is non-null and its language, label and unique
                    // id are all non-empty.
                    if (subTrack != null && !TextUtils.isEmpty(subTrack.getLanguage())
                            && !TextUtils.isEmpty(subTrack.getLabel()) && !TextUtils.isEmpty(subTrack.getUniqueId())) {
                        String subName = subTrack.getLabel();
                        // A track whose language is none is listed as Off, the label
                        // sendSubtitleChanged treats as turning subtitles off; it still counts
                        // toward Subtitles Available.
                        if ("none".equalsIgnoreCase(subTrack.getLanguage())) {
                            subName = "Off";
                        }
                        subTracks.add(subName);
                        if (selectedIndex == i) {
                            selectedTrack = subName;
                        }
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, e.getMessage(), e);
        }
        // The asset fields are written even after an exception, using whatever was collected; with
        // no usable tracks the asset gets availability false, a null default and an empty list.
        // Example: tracks none labelled None, en labelled English, and one with an empty label,
        // with default index 1, give Off and English with English as default.
        asset.setSubtitleAvailable(AppUtils.isListNotEmpty(subTracks));
        asset.setDefaultSubtitleLanguage(selectedTrack);
        asset.setSubtitleTracks(subTracks);
    }

    /**
     * Sends Authentication Attempt Event
     */
    public static void sendUserAuthenticationAttempt(String result) {

        DebugLog.debugTagged(TAG, "User AuthenticationAttemptEvent - event triggered");

        JSONObject propertyJson = new JSONObject();
        try {

            // The session's authentication source and the result are sent both as event properties
            // and as user properties of the same names.
            propertyJson.put("Authentication Source", UserSession.getInstance().getAuthenticationSource());
            propertyJson.put("User Type", result);
            MixpanelHelper.setUserProperty("Authentication Source", UserSession.getInstance().getAuthenticationSource());
            MixpanelHelper.setUserProperty("User Type", result);
            MixpanelHelper.trackEvent("Authentication Attempt", propertyJson);

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendUserAuthenticationAttemptEvent", e);
        }
    }

    /**
     * Returns true while no app_launch_date has been stored. sendAppAccessEvent writes that key
     * only after its App Access event has been tracked, so every launch before the first
     * successful one counts as a first launch.
     */
    public static boolean isFirstAppLaunch() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        String currentDate = simpleDateFormat.format(Calendar.getInstance().getTime());

        String strAppLaunchDate;
        strAppLaunchDate = PreferenceStore.getStringWithDefault(VootTVApplication.getInstance(), "app_launch_date", "");

        return strAppLaunchDate == null || TextUtils.isEmpty(strAppLaunchDate);
    }

    /**
     * Sends User Logged Out Event
     */
    public static void sendUserLoggedOut(String logoutDescription) {
        DebugLog.debugTagged(TAG, "Logged Out - event triggered");
        JSONObject propertyJson = new JSONObject();
        try {
            // The current user type, or Guest, is recorded before the logout reason, and the
            // people profile is marked as not registered.
            propertyJson.put("User Type", UserPrefs.getUserTypeOrGuest());
            propertyJson.put("logoutReason", logoutDescription);
            MixpanelHelper.setUserProperty("User Type", UserPrefs.getUserTypeOrGuest());
            MixpanelHelper.setUserProperty("User Registration?", Boolean.FALSE);
            MixpanelHelper.trackEvent("User Logged Out", propertyJson);

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendUserLoggedOutEvent", e);
        }
    }

    /**
     * Builds a lower-cased display name. For a non-movie with full title Show, season 2 and
     * episode 5 the builder holds Show- season2- episode5, returned as show- season2- episode5.
     * Null media or a null media type gives an empty string.
     */
    public static String getContentName(Asset media) {

        StringBuilder builder = new StringBuilder();

        if (media != null && media.getMediaType() != null) {
            String mediaType = media.getMediaType();

            // Movies use only their title, full title preferred over short; other types append
            // season and episode, each only when present.
            if (VTMediaType.MOVIE.getName().equals(mediaType)) {
                if (!TextUtils.isEmpty(media.getFullTitle())) {
                    builder.append(media.getFullTitle());
                } else {
                    builder.append(media.getShortTitle());
                }
            } else {

                if (!TextUtils.isEmpty(media.getFullTitle())) {
                    builder.append(media.getFullTitle());
                } else {
                    builder.append(media.getShortTitle());
                }

                if (!TextUtils.isEmpty(media.getSeason())) {
                    builder.append("-");
                    builder.append(" ");
                    builder.append("season");
                    builder.append(media.getSeason());
                }

                if (!TextUtils.isEmpty(media.getEpisode())) {
                    builder.append("-");
                    builder.append(" ");
                    builder.append("episode");
                    builder.append(media.getEpisode());
                }

            }
        }

        return toLowerCaseLocale(builder.toString());
    }

    /**
     * Post-roll returns the asset duration divided by 1000, or 0 without a positive duration.
     * Otherwise the pod offset in milliseconds is rounded down to whole minutes and returned in
     * seconds: 754000 ms is 754 s, 12 whole minutes, so 720. A zero offset gives 0 and any
     * negative offset gives -60; adInfo must be non-null.
     */
    public static long getAdCuePoint(AdInfo adInfo, Asset media) {
        if (adInfo.getAdPositionType() == AdPositionType.POST_ROLL) {
            if (media != null && media.getDuration() > 0) {
                return media.getDuration() / 1000; // seconds
            }
            return 0;
        }

        long podOffset = adInfo.getAdPodTimeOffset();// milliseconds
        long cuePoint = 0;

        if (podOffset > 0) {
            cuePoint = podOffset / 1000; // sec
            cuePoint = (int) (cuePoint / 60); // min
        } else if (podOffset < 0) {
            cuePoint = -1;
        }

        return cuePoint * 60;
    }

    /**
     * Upper-cases the first character and lower-cases the rest with the default locale, so hELLO
     * becomes Hello; null or empty input returns an empty string.
     */
    public static String capitalizeWord(final String word) {
        if (TextUtils.isEmpty(word)) {
            return "";
        }

        char first = Character.toUpperCase(word.charAt(0));
        String rest = word.substring(1).toLowerCase();
        return first + rest;
    }

    /**
     * Fills device keys into jsonObj: OS, build fields with null ones sent as UNKNOWN, Play
     * services state, screen metrics and fixed app version values. Only JSONException is caught at
     * this level.
     */
    public static void addDeviceProperties(JSONObject jsonObj) {
        try {
            jsonObj.put("mp_lib", "android");
            jsonObj.put("$lib_version", "5.6.4");

            jsonObj.put("$os", "Android");
            jsonObj.put("$os_version", Build.VERSION.RELEASE == null ? "UNKNOWN" : Build.VERSION.RELEASE);

            jsonObj.put("$manufacturer", Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER);
            jsonObj.put("$brand", Build.BRAND == null ? "UNKNOWN" : Build.BRAND);
            jsonObj.put("$model", Build.MODEL == null ? "UNKNOWN" : Build.MODEL);

            try {
                // Result codes other than the five listed leave $google_play_services unset.
                final int result = GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(VootTVApplication.getInstance());

                if (result == 0) {
                    //ConnectionResult.SUCCESS
                    jsonObj.put("$google_play_services", "available");
                } else if (result == 1) {
                    //ConnectionResult.SERVICE_MISSING
                    jsonObj.put("$google_play_services", "missing");
                } else if (result == 2) {
                    //ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                    jsonObj.put("$google_play_services", "out of date");
                } else if (result == 3) {
                    //ConnectionResult.SERVICE_DISABLED
                    jsonObj.put("$google_play_services", "disabled");
                } else if (result == 9) {
                    //ConnectionResult.SERVICE_INVALID
                    jsonObj.put("$google_play_services", "invalid");
                }
            } catch (final RuntimeException e) {
                // A RuntimeException from the availability check records not configured, and a
                // NoClassDefFoundError, an Error that a catch of Exception would not see, records
                // not included, so the screen and version keys below are still filled.
                jsonObj.put("$google_play_services", "not configured");
            } catch (final NoClassDefFoundError e) {
                jsonObj.put("$google_play_services", "not included");
            }

            // Screen metrics come from the default display of the application's window manager;
            // getMetrics fills the fresh DisplayMetrics in place.
            final WindowManager windows = (WindowManager) VootTVApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            final DisplayMetrics metrics = new DisplayMetrics();
            windows.getDefaultDisplay().getMetrics(metrics);

            jsonObj.put("$screen_dpi", metrics.densityDpi);
            jsonObj.put("$screen_height", metrics.heightPixels);
            jsonObj.put("$screen_width", metrics.widthPixels);

            // Version and build values are hard-coded literals, not read from the installed
            // package.
            jsonObj.put("$app_version", "3.0.0");
            jsonObj.put("$app_version_string", "3.0.0");

            final Integer number = 609;
            if (number != null) {
                jsonObj.put("$app_release", number);
                jsonObj.put("$app_build_number", number);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the days passed since the last video playback.
     */
    public static void updateTimeSinceLastVideo(Context context) {
        // A null context does nothing. A stored 0 counts as no earlier playback, so only the
        // timestamp is saved. Otherwise the gap in milliseconds is divided by 86400000, the
        // milliseconds in a day, rounding down: a gap of 3 days and 5 hours sends 3. The current
        // time is stored on every call, so the next gap is measured from this playback.
        if (context != null) {
            long currentTime = System.currentTimeMillis();
            long lastVideoTime = PreferenceStore.getLong(context, "time_since_last_video");
            if (lastVideoTime != 0) {
                MixpanelHelper.setUserProperty("Time since last video playback", (currentTime - lastVideoTime) / 86400000L); // days
            }
            PreferenceStore.putLong(context, "time_since_last_video", currentTime);
        }
    }

    /**
     * Maps a gender code (M, F, O) to its display name.
     */
    public static String getGenderName(String genderCode) {
        // genderCode must be non-null, because a switch on a null String throws
        // NullPointerException. Matching is case-sensitive, and any other code gives an empty
        // string.
        switch (genderCode) {
            case "M":
                return "Male";
            case "F":
                return "Female";
            case "O":
                return "Other";
            default:
                return "";
        }
    }

    /**
     * Updates the days passed since the last thumbnail click.
     */
    public static void updateTimeSinceThumbnailClick(Context context) {
        // Same pattern as updateTimeSinceLastVideo under its own key: nothing is published on the
        // first click, whole days are published afterwards, and the current time is always stored.
        if (context != null) {
            long currentTime = System.currentTimeMillis();
            long lastClickTime = PreferenceStore.getLong(context, "last_video_thumbnail_clicked");
            if (lastClickTime != 0) {
                MixpanelHelper.setUserProperty("Time since thumbnail click", (currentTime - lastClickTime) / 86400000L); // days
            }
            PreferenceStore.putLong(context, "last_video_thumbnail_clicked", currentTime);
        }
    }

    public static void incrementSearchCount(Context context) {
        if (context != null) {
            // Read, add one, publish and store back: a stored 4 becomes 5. A null context skips
            // counting entirely.
            long searchCount = PreferenceStore.getLong(context, "total_search_count") + 1;
            MixpanelHelper.setUserProperty("Total searches queries executed", searchCount);
            PreferenceStore.putLong(context, "total_search_count", searchCount);
        }
    }

    public static String formatSearchQuery(String query) {
        // Wraps a non-empty query in the fixed search phrase only when the session's search-phrase
        // flag is on; otherwise the query is returned unchanged, null included.
        return !TextUtils.isEmpty(query) && UserSession.getInstance().isSearchPhraseEnabled() ? "search " + query + " on voot" : query;
    }

    public static void incrementVideoPlaybackCount(Context context) {
        if (context != null) {
            // Same read, increment, publish and store sequence as incrementSearchCount, under
            // online_playback_count.
            long playbackCount = PreferenceStore.getLong(context, "online_playback_count") + 1;
            MixpanelHelper.setUserProperty("Total video playbacks", playbackCount);
            PreferenceStore.putLong(context, "online_playback_count", playbackCount);
        }
    }

    public static String getVoiceSearchStatus() {
        // Maps the session's isDebugMode flag to Yes or No, the same flag sendSearchCancelled
        // sends as a boolean.
        if (UserSession.getInstance().isDebugMode()) {
            return "Yes";
        }
        return "No";
    }

    /**
     * Removes the user related super properties.
     */
    public static void unregisterUserSuperProperties() {
        // Removes twelve super property keys through the Mixpanel instance, among them ones that
        // sendUserAuthenticated, sendAppAccessEvent and the entitlement senders pass to
        // registerSuperProperties.
        MixpanelHelper.getMixpanelInstance().unregisterSuperProperty("Langauge Selection");
        MixpanelHelper.getMixpanelInstance().unregisterSuperProperty("Email Address");
        MixpanelHelper.getMixpanelInstance().unregisterSuperProperty("Profile Name");
        MixpanelHelper.getMixpanelInstance().unregisterSuperProperty("First Name");
        MixpanelHelper.getMixpanelInstance().unregisterSuperProperty("Last Name");
        MixpanelHelper.getMixpanelInstance().unregisterSuperProperty("User Type");
        MixpanelHelper.getMixpanelInstance().unregisterSuperProperty("Mobile Number");
        MixpanelHelper.getMixpanelInstance().unregisterSuperProperty("userStatus");
        MixpanelHelper.getMixpanelInstance().unregisterSuperProperty("uid");
        MixpanelHelper.getMixpanelInstance().unregisterSuperProperty("launchURL");
        MixpanelHelper.getMixpanelInstance().unregisterSuperProperty("Age");
        MixpanelHelper.getMixpanelInstance().unregisterSuperProperty("Gender");
    }

    public static void sendAppAccessEvent(@NonNull Context context) {

        DebugLog.debugTagged(TAG, "sendAppAccessEvent");
        // isFirstAppLaunch is read before anything else, because this method stores
        // app_launch_date at its end and a later read would always find a date.
        boolean isFirstAppLaunch = isFirstAppLaunch();

        JSONObject propertyJson = new JSONObject();
        try {
            propertyJson.put("appversion", AppUtils.getAppVersionName(context));
            propertyJson.put("Available Device Memory", AppUtils.getAvailableMemoryMb(context));
            // Date, Day of Week and First App Launch Date are each gated on getCurrentDateTime
            // being non-empty; First App Launch Date also needs a first launch.
            if (!TextUtils.isEmpty(AppUtils.getCurrentDateTime())) {
                propertyJson.put("Date", AppUtils.getCurrentDateTime());
            }
            if (!TextUtils.isEmpty(AppUtils.getCurrentDateTime())) {
                propertyJson.put("Day of Week", AppUtils.getCurrentDayName());
            }
            propertyJson.put("First App Launch", isFirstAppLaunch);
            if (!TextUtils.isEmpty(AppUtils.getCurrentDateTime()) && isFirstAppLaunch) {
                propertyJson.put("First App Launch Date", AppUtils.getCurrentDateTime());
            }
            if (!TextUtils.isEmpty(VootTVApplication.getAdvertisingId())) {
                propertyJson.put("GAID", VootTVApplication.getAdvertisingId());
            }
            if (!TextUtils.isEmpty(AppUtils.getCurrentHour())) {
                propertyJson.put("Hour of Day", AppUtils.getCurrentHour());
            }

            // The language selection is included only for a logged-in user with a non-empty
            // preference list.
            if (UserPrefs.isLoggedIn() && AppUtils.isListNotEmpty(UserPrefs.getLanguagePrefList())) {
                propertyJson.put("Langauge Selection", ApiParams.joinList(false, UserPrefs.getLanguagePrefList()));
            }
            propertyJson.put("Launched",
                    VootTVApplication.getInstance().isAppFreshLaunched() ? "Y" : "N");
            propertyJson.put("mp_lib", "Android TV");
            propertyJson.put("Platform", "Android TV");
            propertyJson.put("SessionID", SessionManager.getInstance().getSessionId());
            propertyJson.put("Total Device Memory", AppUtils.getTotalMemory(context));

            // A logged-out user is always reported as Guest and Unlogged, whatever user type is
            // stored.
            if (UserPrefs.isLoggedIn()) {
                propertyJson.put("User Type", UserPrefs.getUserTypeOrGuest());
                propertyJson.put("loginStatus", "Logged-in");
            } else {
                propertyJson.put("User Type", "Guest");
                propertyJson.put("loginStatus", "Unlogged");
            }

            propertyJson.put("partnerName", MixpanelHelper.getPartnerLabel());
            propertyJson.put("deviceType", "connectedTV");
            propertyJson.put("appType", "nativeTV");
            propertyJson.put("osType", "androidTV");

            propertyJson.put("partnerID", MixpanelHelper.getPartnerUserId());
            propertyJson.put("userStatus", MixpanelHelper.mapEntitlementStatus(UserPrefs.getUserEntitlementStatus()));
            // The whole payload is registered as super properties and set as people properties
            // before identifyPeople and the event.
            MixpanelHelper.registerSuperProperties(propertyJson);
            MixpanelHelper.setPeopleProperties(propertyJson);

            MixpanelHelper.identifyPeople();

            // Without a verified session launchURL is set to the literal NULL.
            if (!UserSession.getInstance().isVerified()) {
                MixpanelHelper.updateSuperProperty("launchURL", "NULL");
            }

            MixpanelHelper.trackEvent("App Access", propertyJson);
            // The launch date is stored only after trackEvent returns; if anything above throws,
            // the catch skips this write and the next call still reports a first launch.
            PreferenceStore.putString(VootTVApplication.getInstance(), "app_launch_date", AppUtils.getCurrentDateTime());
        } catch (Exception v) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendAppAccessEvent", v);
        }
    }

    public static void sendAppEntitlementStatus(String uid) {

        DebugLog.debugTagged(TAG, "sendAppEntitlementStatus - event triggered ");
        JSONObject propertyJson = new JSONObject();
        try {

            // An empty uid is sent as NULL here but as AVOD in sendAppEntitlementStatusCheck.
            // Non-empty values go through mapEntitlementStatus in both and are set as people and
            // super properties before the event.
            propertyJson.put("userStatus", TextUtils.isEmpty(uid) ? "NULL" : MixpanelHelper.mapEntitlementStatus(uid));
            MixpanelHelper.setPeopleProperties(propertyJson);
            MixpanelHelper.registerSuperProperties(propertyJson);

            MixpanelHelper.trackEvent("appEntitlement", propertyJson);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendAppEntitlementStatus", e);
        }
    }

    public static void sendAppEntitlementStatusCheck(String uid) {

        DebugLog.debugTagged(TAG, "sendAppEntitlementStatusCheck - event triggered " + uid);
        JSONObject propertyJson = new JSONObject();
        try {

            // Same flow as sendAppEntitlementStatus, differing only in the empty-uid fallback and
            // the event name.
            propertyJson.put("userStatus", TextUtils.isEmpty(uid) ? "AVOD" : MixpanelHelper.mapEntitlementStatus(uid));
            MixpanelHelper.setPeopleProperties(propertyJson);
            MixpanelHelper.registerSuperProperties(propertyJson);

            MixpanelHelper.trackEvent("entitlement status check", propertyJson);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendAppEntitlementStatusCheck", e);
        }
    }

    /**
     * Sends Clicked LWA Event
     */
    public static void sendClickedLWAEvent() {
        DebugLog.debugTagged(TAG, "sendClickedLWAEvent - event triggered ");
        JSONObject propertyJson = new JSONObject();
        try {
            // Sent with an empty property object.
            MixpanelHelper.trackEvent("clickedLWA", propertyJson);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendClickedLWAEvent", e);
        }
    }

    /**
     * Sends Clicked More Event
     */
    public static void sendClickedMoreEvent(String trayName, int trayPosition) {

        DebugLog.debugTagged(TAG, "Clicked More - event triggered");
        JSONObject propertyJson = new JSONObject();
        try {
            // Tray name and position come from the arguments rather than the session and are
            // reported under the event name Load More.
            propertyJson.put("Tray", trayName);
            propertyJson.put("Tray Number", trayPosition);
            MixpanelHelper.trackEvent("Load More", propertyJson);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendClickedMoreEvent", e);
        }
    }

    /**
     * Sends Clicked Try Now Event
     */
    public static void sendClickedTryNowEvent() {
        DebugLog.debugTagged(TAG, "sendClickedTryNow - event triggered ");
        JSONObject propertyJson = new JSONObject();
        try {
            // Only the session's previous screen is sent with this event.
            propertyJson.put("Previous Screen", UserSession.getInstance().getPreviousScreen());
            MixpanelHelper.trackEvent("Clicked try now", propertyJson);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendClickedTryNow", e);
        }
    }

    /**
     * Sends Create Order Event
     */
    public static void sendCreateOrderEvent() {
        DebugLog.debugTagged(TAG, "sendCreateOrderEvent - event triggered ");
        JSONObject propertyJson = new JSONObject();
        try {
            MixpanelHelper.trackEvent("Create Order API", propertyJson);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendCreateOrderEvent", e);
        }
    }


    public static void sendFilterEvent(String filterValue) {

        // An empty filter value sends nothing.
        if (TextUtils.isEmpty(filterValue)) {
            return;
        }
        DebugLog.debugTagged(TAG, "Filter - event triggered: " + filterValue);

        JSONObject propertyJson = new JSONObject();
        try {

            propertyJson.put("Filter Used", filterValue);
            propertyJson.put("From Menu", UserSession.getInstance().getFromMenu());
            MixpanelHelper.trackEvent("Filtered", propertyJson);

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendFilterEvent", e);
        }
    }


    public static void sendInstalledAppsEvent(JsonArray getAppsArray) {

        DebugLog.debugTagged(TAG, "Installed apps event triggered");
        JSONObject propertyJson = new JSONObject();
        try {
            // The Gson JsonArray is put as a plain value into the org.json object, with no
            // conversion between the two JSON libraries.
            propertyJson.put("app_names", getAppsArray);
            MixpanelHelper.trackEvent("Other_apps", propertyJson);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendInstalledAppsEvent", e);
        }
    }

    /**
     * Sends Login Error  Event
     */
    public static void sendLoginErrorEvent(String loginMethod, int loginErrorCode, String loginErrorDesc,
                                           String errorName) {
        DebugLog.debugTagged(TAG, "sendLoginErrorEvent - event triggered ");
        JSONObject propertyJson = new JSONObject();
        try {
            // All four login error fields are put as given, without checks.
            propertyJson.put("loginMethod", loginMethod);
            propertyJson.put("loginErrorCode", loginErrorCode);
            propertyJson.put("loginErrorDescription", loginErrorDesc);
            propertyJson.put("loginErrorName", errorName);

            MixpanelHelper.trackEvent("loginError", propertyJson);
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendLoginErrorEvent", e);
        }
    }

    /**
     * Sends Media Ready Event
     */
    public static void sendMediaReadyEvent(Asset asset) {

        DebugLog.debugTagged(TAG, "Media Ready - event triggered");
        try {

            JSONObject propertyJson = new JSONObject();

            // Like sendTapPlay it sends fixed subtitle values instead of the asset's subtitle
            // fields, but it reads the real elapsed time from the session.
            if (asset != null) {
                addContentProperties(propertyJson, asset);

                long playheadPosition = UserSession.getInstance().getLoginTime();
                long timeSinceTapPlayInSec = UserSession.getInstance().getElapsedTime();
                propertyJson.put("Play-head Position", playheadPosition);
                propertyJson.put("Time from tapPlay", timeSinceTapPlayInSec);
                propertyJson.put("Subtitles Available", false);
                propertyJson.put("Default Subtitles Language", "NULL");
                propertyJson.put("Subtitles Languages", "NULL");

                MixpanelHelper.identifyPeople();

                MixpanelHelper.trackEvent("mediaReady", propertyJson);
            }
        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendMediaReadyEvent", e);
        }
    }

    /**
     * Sends Menu Selection Event
     */
    public static void sendMenuSelectionEvent(String menuSelected) {

        DebugLog.debugTagged(TAG, "Menu selection - event triggered: " + menuSelected);
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("Left Menu Selected", menuSelected);
            jsonObject.put("Menu Type", "Left Menu");
            // The From Menu property and super property both come from the session's getDeviceInfo
            // value; the super property falls back to menuSelected when that value is empty, while
            // the event property does not.
            jsonObject.put("From Menu", UserSession.getInstance().getDeviceInfo());

            String fromMenu = UserSession.getInstance().getDeviceInfo();
            MixpanelHelper.updateSuperProperty("From Menu", !TextUtils.isEmpty(fromMenu) ? fromMenu : menuSelected);
            MixpanelHelper.trackEvent("Left Menu Selection", jsonObject);

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendMenuSelectionEvent", e);
        }
    }

    /**
     * Sends Modal Action Event
     */
    public static void sendModalAction(Asset asset, String actionName) {
        DebugLog.debugTagged(TAG, "Modal Action - event triggered");

        // A null asset sends nothing.
        if (asset == null) {
            return;
        }
        JSONObject propertyJson = new JSONObject();
        try {

            propertyJson.put("Modal Type", asset.getMediaType());
            propertyJson.put("Action Selected", actionName);
            // Media ID is the integer id when present; a non-numeric id throws and the catch drops
            // the event, while Show ID keeps the raw string.
            if (!TextUtils.isEmpty(asset.getId())) {
                propertyJson.put("Media ID", Integer.valueOf(asset.getId()));
            }
            propertyJson.put("Content Name", getContentName(asset));

            propertyJson.put("Content Type", asset.getMediaSubType());
            if (!TextUtils.isEmpty(asset.getName())) {
                propertyJson.put("Show Name", asset.getName());
            }

            propertyJson.put("Show ID", asset.getId());
            propertyJson.put("Source", UserSession.getInstance().getSource());

            MixpanelHelper.identifyPeople();

            MixpanelHelper.trackEvent("Modal Action", propertyJson);

        } catch (Exception e) {
            DebugLog.errorTaggedWithThrowable(TAG, "sendModalAction", e);
        }
    }

    public static void sendAdAction(String actionName, AdInfo adInfo, Asset media) {
        JSONObject propertyJson = new JSONObject();
        try {
            if (!TextUtils.isEmpty(actionName)) {
                propertyJson.put("Action", actionName);
            }

            if (adInfo != null) {
                String adPositionType = null;
                // Position types other than the three named leave adPositionType null.
                switch (adInfo.getAdPositionType()) {
                    case PRE_ROLL:
                        adPositionType = "Pre-roll";
                        break;
                    case MID_ROLL:
                        adPositionType = "Mid-roll";
                        break;
                    case POST_ROLL:
                        adPositionType = "Post-roll";
                        break;
                    default:
                        break;
                }

                // getAdCuePoint needs a non-null adInfo, which this branch guarantees.
                final long cuePoint = getAdCuePoint(adInfo, media);
                // A positive index is shifted down by one, so an index of 1 is sent as 0 and 3 as
                // 2; zero or negative values pass through unchanged.
                final int adIndex = adInfo.getAdIndexInPod() > 0 ? adInfo.getAdIndexInPod() - 1 : adInfo.getAdIndexInPod();
                propertyJson.put("Ad title", adInfo.getAdTitle());
                propertyJson.put("Ad ID", adInfo.getAdId());
                propertyJson.put("Ad Sequence", adIndex);
                propertyJson.put("Ad Server", adInfo.getAdSystem());
                propertyJson.put("Ad type", adPositionType);
                propertyJson.put("Cue Point", cuePoint); // in seconds
                propertyJson.put("Cue Point Position", adInfo.getPodIndex());
                // Time from Adstart comes from the shared AdPlayTimer, and Time From TapPlay from
                // the session's elapsed time.
                propertyJson.put("Time from Adstart", AdPlayTimer.getInstance().getAdPlayedDurationInSec());
                propertyJson.put("Time From TapPlay",
                        UserSession.getInstance().getElapsedTime());
            }

            if (media != null) {
                // Content keys go in after the ad keys; none of the shown key names overlap, so
                // neither set overwrites the other.
                addContentProperties(propertyJson, media);
            }


            MixpanelHelper.identifyPeople();

            MixpanelHelper.trackEvent("Ad Action", propertyJson);

        } catch (Exception e) {
            // Failures are printed to the stack trace instead of DebugLog, and the Ad Action event
            // is not sent.
            e.printStackTrace();
        }
    }
}
