/*
 * Reads and writes the user's account, token, partner, language, DRM, session and playback values
 * as named keys through PreferenceStore, each call passing the application instance. Logged-in
 * state comes only from whether a user id is stored, and the partner checks build on that test.
 * clearUserSession asks the store to remove the session keys. It then clears continue-watching
 * data by a route that depends on the device type, and refreshes the crash reporter's user id.
 * Each getter and setter pair is linked only by a shared key string, so a renamed key must change
 * on both sides and in clearUserSession.
 */
package app.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.tatasky.VTPartnerType;

import app.analytics.MixpanelEventManager;
import app.asset.model.Asset;
import app.telemetry.CrashReporter;
import app.telemetry.RemoteConfigManager;

import account.model.Entitlement;

import watchnext.facade.WatchNextJobScheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * {@link UserPrefs} provides static access to user preferences.
 */
public class UserPrefs {

	public static final String DATE_FORMAT = "dd/MM/yyyy";

	public static String getLastname() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "Lastname_pref");
	}

	public static void setTataSkyDeviceToken(String tataSkyDeviceToken){
		PreferenceStore.putString(VootTVApplication.getInstance(), "tata_sky_device_token", tataSkyDeviceToken);
	}

	public static String getSelectedLists() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "SelectedLists");
	}

	public static void setTataSkyDeviceType(String tataSkyDeviceType){
		PreferenceStore.putString(VootTVApplication.getInstance(), "tata_sky_device_type", tataSkyDeviceType);
	}

	public static String getMobileNumber() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "mobile_number");
	}

	@SuppressLint("CommitPrefEdits")
	public static void setUserId(String userId) {
		// Stored under "User_Id", the key isLoggedIn tests. Writing a non-null id is what makes
		// the app treat the user as logged in.
		PreferenceStore.putString(VootTVApplication.getInstance(), "User_Id", userId);
	}

	public static String getPartnerDisplayName() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "partner_display_name");
	}

	public static void setLanguagePref(List<String> languageList) {
		// The list is stored under its own key and read back by getLanguagePrefList. The profile
		// list below uses a separate key, so the two never overwrite each other.
		PreferenceStore.putList(VootTVApplication.getInstance(), languageList, "language_pref");
	}

	public static String getPartnerType() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "partner_type_pref");
	}

	public static void setLanguagePrefProfile(List<String> languageList) {
		PreferenceStore.putList(VootTVApplication.getInstance(), languageList, "language_pref_profile");
	}

	public static String getProfileName() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "Profilename_pref");
	}

	public static void setUserV3Migration(boolean userV3Migration) {
		PreferenceStore.putBoolean(VootTVApplication.getInstance(), "User_V3_Migration", userV3Migration);
	}

	public static String getRefreshToken() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "Refresh_Token");
	}

	public static void saveEntitlement(Entitlement entitlement) {
		// The stored status and the analytics event use the same value. The active-till timestamp
		// is written only when a date is present; otherwise the value stored earlier stays.
		UserPrefs.setUserEntitlementStatus(entitlement.getStatus());
		MixpanelEventManager.sendAppEntitlementStatus(entitlement.getStatus());
		if (entitlement.getActiveTillDate() != null)
			UserPrefs.setActiveTillDate(entitlement.getActiveTillDate().getTimeStamp());
	}

	public static int getDefaultSessions() {
		// Constant zero, with no store lookup.
		return 0;
	}

	public static void setUserType(String userType) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "USER_TYPE", userType);
	}

	public static String getTataSkyDeviceToken() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "tata_sky_device_token");
	}

	public static void setActiveTillDate(Long aLong) {
		// Read back by getActiveTillDate, which treats a stored 0 as no date.
		PreferenceStore.putLong(VootTVApplication.getInstance(), "active_till_date", aLong);
	}

	public static String getTataSkyDeviceTypeValue() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "tata_sky_device_type");
	}

	public static void setRecommendationServiceCalled(boolean recommendationServiceCalled) {
		PreferenceStore.putBoolean(VootTVApplication.getInstance(), "recommendation_service_called", recommendationServiceCalled);
	}

	public static String getUserEntitlementStatus() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "user_entitlement_status");
	}

	public static void setJioSsoToken(String jioSsoToken) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "jio_sso_token", jioSsoToken);
	}

	public static String getUserIdValue() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "User_Id");
	}

	public static void setJioUniqueId(String jioUniqueId) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "jio_unique_id", jioUniqueId);
	}

	public static List<String> getLanguagePrefList() {
		return PreferenceStore.getList(VootTVApplication.getInstance(), String.class, "language_pref");
	}

	public static void setLaMediaId(final String mediaId) {
		// Writes the same "la_mediaId" key as setLaMediaIdValue, so whichever runs last wins.
		// getLaMediaId, getLaMediaIdValue and getLaMediaIdAlt all read it back.
		PreferenceStore.putString(VootTVApplication.getInstance(), "la_mediaId", mediaId);
	}

	public static List<String> getLanguagePrefProfileList() {
		return PreferenceStore.getList(VootTVApplication.getInstance(), String.class, "language_pref_profile");
	}

	public static void setLaMediaType(final int mediaType) {
		PreferenceStore.putInt(VootTVApplication.getInstance(), "la_media_type", mediaType);
	}

	public static int getTotalSessions() {
		return PreferenceStore.getInt(VootTVApplication.getInstance(), "pref_total_sessions");
	}

	public static void setLaMediaIdValue(String id) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "la_mediaId", id);
	}

	public static String getUserTypeOrGuest() {
		// Falls back to "Guest", passed to the store as the default, when no user type was saved.
		// setUserType writes the same key.
		return PreferenceStore.getStringWithDefault(
				VootTVApplication.getInstance(), "USER_TYPE", "Guest");
	}

	public static void setCastedContentDuration(int totalDurationWatched) {
		PreferenceStore.putInt(VootTVApplication.getInstance(), "casted_content_total_duration", totalDurationWatched);
	}

	public static boolean isDrmSupported() {
		return PreferenceStore.getBoolean(VootTVApplication.getInstance(), "drm_supported");
	}

	public static void setLaContentType(String id) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "la_content_type", id);
	}

	public static boolean isFirstAdLaunch() {
		// The first-ad-launch flag is kept inside PreferenceStore. clearPrefs is the method here
		// that marks it done.
		return PreferenceStore.isFirstAdLaunch(VootTVApplication.getInstance());
	}

	public static void setUserEntitlementStatus(String status) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "user_entitlement_status", status);
	}

	public static boolean isHardwareDrmSupported() {
		return PreferenceStore.getBoolean(VootTVApplication.getInstance(), "hardware_drm_supported");
	}

	public static void setTotalSessions(int size) {
		PreferenceStore.putInt(VootTVApplication.getInstance(), "pref_total_sessions", size);
	}

	public static boolean isHardwareDrmChecked() {
		return PreferenceStore.getBoolean(VootTVApplication.getInstance(), "hardware_drm_supported_checked");
	}

	public static boolean isJioUser() {
		// True only when a user id is stored and the partner type matches this constant's value.
		// equals is called on the constant's value, not on the stored string.
		return isLoggedIn() && VTPartnerType.PARTNER_TYPE_JIO.getValue().equals(UserPrefs.getPartnerType());
	}

	public static boolean hasPartner() {
		// Requires login as well as a non-empty partner type, so a partner type left over after
		// logout does not count. isPartnerUser is an alias.
		return isLoggedIn() && !TextUtils.isEmpty(getPartnerType());
	}

	public static boolean isPasswordSet() {
		return PreferenceStore.getBoolean(VootTVApplication.getInstance(), "is_password_set");
	}

	public static boolean isRecommendationServiceCalled() {
		return PreferenceStore.getBoolean(VootTVApplication.getInstance(), "recommendation_service_called");
	}

	public static boolean isTataSkyUser() {
		return isLoggedIn() && VTPartnerType.PARTNER_TYPE_TATA_SKY.getValue().equals(UserPrefs.getPartnerType());
	}

	public static boolean isPartnerUser() {
		return hasPartner();
	}

	public static boolean isPartnerPlatformUser() {
		// This alias and the next each delegate to one of the two partner-type checks above.
		return isTataSkyUser();
	}

	public static boolean isPartnerDeviceUser() {
		return isJioUser();
	}

	public static boolean isFirstTimeUser() {
		// A session counter of 0 or 1 counts as first time. A counter of 2 or more does not.
		return getTotalSessions() <= 1;
	}

	public static void setLoggedIn(boolean loggedIn) {
		PreferenceStore.putBoolean(VootTVApplication.getInstance(), "logged_in", loggedIn);
	}

	public static boolean isLoggedIn() {
		// True whenever the store returns non-null for "User_Id". Removing that key in
		// clearUserSession is what logs the user out.
		return PreferenceStore.getString(VootTVApplication.getInstance(), "User_Id") != null;
	}

	public static void clearContinueWatchingState() {
		// Wrapper over clearContinueWatching, called from the stream callback below once the
		// removal jobs are scheduled.
		clearContinueWatching();
	}

	public static boolean isUserV3Migrated() {
		return PreferenceStore.getBoolean(VootTVApplication.getInstance(), "User_V3_Migration");
	}

	public static void clearPlayNextFromTvHome(String userId) {
		// Loads at most the remote-config asset limit of the user's entries on the IO scheduler
		// and handles them on the main thread.
		MediaDbUtils.getEntriesByCategory(VootTVApplication.getInstance(), userId, RemoteConfigManager.getInstance().getMaxAssetsLimit())
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new io.reactivex.Observer<List<Asset>>() {
					@Override
					public void onError(Throwable t) {
						// Only logs, so on a load failure no removal job is scheduled and the
						// local continue-watching state is not cleared.
						DebugLog.debug("clearPlayNextFromTvHome onError");
					}

					@Override
					public void onNext(List<Asset> assetList) {
						DebugLog.debug("clearPlayNextFromTvHome onNext");
						// Null assets are skipped. An empty or null list schedules nothing but
						// still reaches the local clear below.
						if (AppUtils.isListNotEmpty(assetList)) {
							for (Asset asset : assetList) {
								if (asset != null)
									WatchNextJobScheduler.scheduleRemoveJob(VootTVApplication.getInstance(), asset);
							}
						}
						// Runs after every removal job is scheduled, so the entries are read from
						// local storage before clearContinueWatching deletes them.
						UserPrefs.clearContinueWatchingState();
					}

					@Override
					public void onSubscribe(Disposable disposable) {
						DebugLog.debug("clearPlayNextFromTvHome onSubscribe");
					}

					@Override
					public void onComplete() {
						DebugLog.debug("clearPlayNextFromTvHome onComplete");
					}
				});
	}

	@SuppressLint("CommitPrefEdits")
	public static void setAccessToken(String accessToken) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "Access_Token", accessToken);
	}

	public static void clearUserSession() {
		// Captured first because "User_Id" is removed next, and syncPlayNext still needs the id to
		// find the user's entries.
		String userIdValue = UserPrefs.getUserIdValue();

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "User_Id");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "Access_Token");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "Refresh_Token");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "Access_Token_Expiration_Time");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "Access_Token_DATE");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "Firstname_pref");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "Lastname_pref");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "Profilename_pref");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "EmailId");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "country_code");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "mobile_number");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "is_password_set");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "gender_pref");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "age_pref");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "clickstream_unique_id");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "partner_display_name");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "online_playback_count");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "total_duration_watched");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "total_search_count");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "total_ads_clicked");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "total_ads_watched");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "optional_update_count");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "optional_update_last_time");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "user_entitlement_status");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "active_till_date");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "jio_sso_token");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "jio_unique_id");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "partner_type_pref");
		// Drops the two partner device keys through the helper, so they are removed together with
		// the session.
		clearTataSkyDevice();

		// Uses the id captured before removal. On the partner-device route the local clear happens
		// later, inside the stream callback.
		syncPlayNext(userIdValue);

		// Called after the user-id removal is requested, so the crash reporter is told to refresh
		// its user id.
		CrashReporter.getInstance().updateUserId();

		// The guest tokens and their date and expiry are removed as well, so no token of either
		// kind survives clearUserSession.
		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "anonymous_access_token");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "anonymous_refresh_token");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "anonymous_token_expiration_time");

		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "anonymous_token_date");
	}

	public static void setAccessTokenExpirationTime(long accessTokenExpirationTime) {
		PreferenceStore.putLong(VootTVApplication.getInstance(), "Access_Token_Expiration_Time", accessTokenExpirationTime);
	}

	public static void clearTataSkyDevice() {
		// Both device keys go together, matching the paired token and type setters.
		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "tata_sky_device_token");
		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "tata_sky_device_type");
	}


	public static void saveAccessTokenDate() {
		// Records the current time when the token is saved. getAccessTokenDate reads it back.
		Date today = Calendar.getInstance().getTime();
		PreferenceStore.putDate(VootTVApplication.getInstance(), "Access_Token_DATE", today);
	}

	public static void clearContinueWatching() {
		// Removes the last-time key and clears the locally stored media entries. This is the only
		// local clear path for continue watching.
		PreferenceStore.removeAsync(VootTVApplication.getInstance(), "continue_watching_last_time");
		MediaDbUtils.clearEntries(VootTVApplication.getInstance());
	}
	public static void setAgePref(String ageRangePref) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "age_pref", ageRangePref);
	}

	public static void syncPlayNext(String userId) {
		// The first two device checks take the local-only clear. Devices matching the second check
		// query the home-screen entries first. Every other device also falls back to the local
		// clear.
		if (AppUtils.isFireTv() || AppUtils.isSetTopBoxDevice(VootTVApplication.getInstance())) clearContinueWatching();
		else if (AppUtils.isJioDevice(false)) clearPlayNextFromTvHome(userId);
		else clearContinueWatching();
	}

	public static void setAnonymousAccessToken(String anonymousAccessToken) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "anonymous_access_token", anonymousAccessToken);
	}

	public static String getAccessToken() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "Access_Token");
	}

	public static void setAnonymousRefreshToken(String anonymousRefreshToken) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "anonymous_refresh_token", anonymousRefreshToken);
	}

	public static long getAccessTokenExpirationTime() {
		return PreferenceStore.getLong(VootTVApplication.getInstance(), "Access_Token_Expiration_Time");
	}

	public static void setAnonymousTokenExpirationTime(long anonymousTokenExpirationTime) {
		PreferenceStore.putLong(VootTVApplication.getInstance(), "anonymous_token_expiration_time", anonymousTokenExpirationTime);
	}

	public static Date getAccessTokenDate() {
		// When no date was saved the current time is returned, so any age measured from it comes
		// out as zero.
		Date savedDate = PreferenceStore.getDate(VootTVApplication.getInstance(), "Access_Token_DATE");
		Date currenteDate = Calendar.getInstance().getTime();
		return savedDate == null ? currenteDate : savedDate;
	}

	public static void saveAnonymousTokenDate() {
		Date today = Calendar.getInstance().getTime();
		PreferenceStore.putDate(VootTVApplication.getInstance(), "anonymous_token_date", today);
	}

	public static String getActiveTillDate() {
		long activeTill = PreferenceStore.getLong(VootTVApplication.getInstance(), "active_till_date");
		// Zero means never saved or removed, and gives null. Any other value is returned as
		// digits, so 12345 gives "12345".
		return activeTill != 0L ? String.valueOf(activeTill) : null;
	}

	public static void setCountryCode(String countryCode) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "country_code", countryCode);
	}

	public static String getAgePref() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "age_pref");
	}

	public static void setDobPref(final String dateOfBirth) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "dob_pref", dateOfBirth);
	}

	public static String getAnonymousAccessToken() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "anonymous_access_token");
	}

	public static void setDrmSupported(boolean isDrmSupported) {
		PreferenceStore.putBoolean(VootTVApplication.getInstance(), "drm_supported", isDrmSupported);
	}

	public static String getAnonymousRefreshToken() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "anonymous_refresh_token");
	}

	public static void setEmailId(String emailId) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "EmailId", emailId);
	}

	public static long getAnonymousTokenExpirationTime() {
		return PreferenceStore.getLong(VootTVApplication.getInstance(), "anonymous_token_expiration_time");
	}

	public static void setFirstname(String firstName) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "Firstname_pref", firstName);
	}

	public static Date getAnonymousTokenDate() {
		// Same fallback as getAccessTokenDate: a missing guest-token date gives the current time.
		Date savedDate = PreferenceStore.getDate(VootTVApplication.getInstance(), "anonymous_token_date");
		Date currenteDate = Calendar.getInstance().getTime();
		return savedDate == null ? currenteDate : savedDate;
	}

	public static void setGenderPref(String genderPref) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "gender_pref", genderPref);
	}

	@androidx.annotation.Nullable
	public static int getCastedContentDuration() {
		return PreferenceStore.getInt(VootTVApplication.getInstance(), "casted_content_total_duration");
	}

	public static void setHardwareDrmSupported(boolean isHardwareDrmSupported) {
		PreferenceStore.putBoolean(VootTVApplication.getInstance(), "hardware_drm_supported", isHardwareDrmSupported);
	}

	public static String getCountryCode() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "country_code");
	}

	public static void setHardwareDrmChecked(boolean isHardchecked) {
		PreferenceStore.putBoolean(VootTVApplication.getInstance(), "hardware_drm_supported_checked", isHardchecked);
	}

	public static String getEmailId() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "EmailId");
	}

	public static void clearPrefs() {
		// Its only action is to mark the first ad launch as done in PreferenceStore.
		PreferenceStore.markFirstAdLaunchDone(VootTVApplication.getInstance());
	}

	public static String getFirstname() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "Firstname_pref");
	}

	public static void setLastname(String lastName) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "Lastname_pref", lastName);
	}

	public static String getGenderPref() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "gender_pref");
	}

	@SuppressLint("CommitPrefEdits")
	public static void setSelectedLists(String list) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "SelectedLists", list);
	}

	public static String getJioSsoToken() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "jio_sso_token");
	}

	public static void setMobileNumber(String mobileNumber) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "mobile_number", mobileNumber);
	}

	public static String getSsoToken() {
		// Returns the same stored SSO token as the getter above. It reads no other key.
		return getJioSsoToken();
	}

	public static String getJioUniqueId() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "jio_unique_id");
	}

	public static void setPartnerDisplayName(String partnerDisplayName) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "partner_display_name", partnerDisplayName);
	}

	@androidx.annotation.Nullable
	public static String getLaMediaId() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "la_mediaId");
	}

	public static void setPartnerType(String partnerType) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "partner_type_pref", partnerType);
	}

	@androidx.annotation.Nullable
	public static int getLaMediaType() {
		return PreferenceStore.getInt(VootTVApplication.getInstance(), "la_media_type");
	}

	public static void setPasswordSet(boolean passwordSet) {
		PreferenceStore.putBoolean(VootTVApplication.getInstance(), "is_password_set", passwordSet);
	}

	public static String getLaMediaIdValue() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "la_mediaId");
	}

	@androidx.annotation.Nullable
	public static String getLaMediaIdAlt() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "la_mediaId");
	}

	public static void setProfileName(String profileName) {
		PreferenceStore.putString(VootTVApplication.getInstance(), "Profilename_pref", profileName);
	}

	@androidx.annotation.Nullable
	public static String getLaContentType() {
		return PreferenceStore.getString(VootTVApplication.getInstance(), "la_content_type");
	}

	public static void setRefreshToken(final String refreshToken) {
		// Stored under "Refresh_Token", which getRefreshToken reads and clearUserSession removes
		// along with the access token.
		PreferenceStore.putString(VootTVApplication.getInstance(), "Refresh_Token", refreshToken);
	}
}
