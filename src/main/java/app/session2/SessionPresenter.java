/*
 * Runs startup session work for the TV app and reports every outcome to a SessionContract.View2:
 * it loads the platform config, loads the main menu, signs a user in through a partner, upgrades a
 * legacy login and decides whether to prompt for an app update. Each request goes out through
 * commonService or apiService with a numeric request id and this object as the callback.
 * onResponse routes replies mainly by their runtime type, and onFailure routes errors by request
 * id. In the identity flow, fetchJioUserIdentity leads to handleJioUserResponse, then
 * signInPartner, then request 48, sharing the ssoToken field along the way. On Tata Sky devices
 * the sign-in profile is parked in the profile field until the entitlement check answers through
 * onEntitlementUpdated.
 */
package app.session2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCGenericRequestBody;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCApiService;
import com.quanoza.voot.network.service.VCCommonService;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.analytics.mixpanel.VTMixpanelConstants;
import com.quanoza.voottv.firebase.model.AppUpdateType;
import com.quanoza.voottv.tatasky.TataSkyDeviceType;
import com.quanoza.voottv.tatasky.VTPartnerType;

import account.model.SignInResponse;
import account.model.UserProfile;
import app.session.UserSession;
import app.analytics.MixpanelEventManager;
import app.analytics.MixpanelHelper;
import app.tv.util.TabIconCache;
import app.model.config.AppConfig;
import app.model.config.ConfigResponse;
import app.model.config.LoginConfig;
import app.model.config.SearchConfig;
import app.util.ApiParams;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.DebugLog;
import app.util.PreferenceStore;
import app.util.UserPrefs;
import app.event.EventSource;
import e.k.b.m.menu.MenuItem;
import playback.model.JioHelper;
import app.auth.model.JioUserResponse;
import app.partner.signin.PartnerSignInData;
import app.partner.signin.PartnerSignInRequest;
import app.telemetry.RemoteConfigManager;
import app.config.VersionPromptConfig;
import app.subscription.model.SubscriptionInfo;
import app.subscription.presenter.SubscriptionPresenter;

import java.util.List;
import java.util.Map;

public class SessionPresenter implements SessionContract.Presenter, VCResponseCallback, SubscriptionPresenter.SubscriptionView {
    public static final String TAG = "e";
    /**
     * May be null; every callback checks it before use, so a reply that arrives without a view
     * only updates stored state.
     */
    public SessionContract.View2 view;
    /**
     * Both services are built from the same base URL in the constructor. stop() nulls them, and
     * from then on every request method silently does nothing.
     */
    public VCCommonService commonService;
    public VCApiService apiService;
    /**
     * Sends entitlement requests and reports back through the SubscriptionView callbacks on this
     * presenter, chiefly onEntitlementUpdated.
     */
    public SubscriptionPresenter tokenHandler;

    /**
     * Written by handleJioUserResponse and read again when partner sign-in succeeds, so it only
     * holds a value if the identity reply arrived first in this presenter.
     */
    public String ssoToken;

    /**
     * Holds the signed-in profile on Tata Sky devices between the partner sign-in reply and the
     * entitlement callback, which saves it and then always clears it.
     */
    public UserProfile profile;

    @Override
    public EventSource getDataManager() {
        return null;
    }

    /**
     * Creates the services and the entitlement helper right away, so requests can be issued as
     * soon as the presenter exists and before start() is called.
     */
    public SessionPresenter(SessionContract.View2 view) {
        this.view = view;
        this.commonService = VCNetworkManager.getInstance().getCommonService(ApiParams.getBaseUrl(102));
        this.apiService = VCNetworkManager.getInstance().getApiService(ApiParams.getBaseUrl(102));
        tokenHandler = new SubscriptionPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Nulling tokenHandler also makes storeSsoToken a no-op, so an entitlement check is never
        // started once the presenter has stopped.
        this.commonService = null;
        this.apiService = null;
        tokenHandler = null;
    }

    @Override
    public void resume() {

    }

    @Override
    public void release() {

    }

    /**
     * Sends a GET with the stored access token, user id, Android id and device name under request
     * id 32. A SignInResponse reaches onUpgradeSuccess, and any error reaches onUpgradeFailure.
     */
    @Override
    public void requestV2ToV3Upgrade() {
        if (commonService != null) {
            Map<String, String> requestParams = ApiParams.loginParams(UserPrefs.getAccessToken(),
                    UserPrefs.getUserIdValue(),
                    AppUtils.getAndroidId(),
                    AppUtils.getDeviceName());

            commonService.getRequest(32L, SignInResponse.class, this,
                    ApiParams.getBaseUrl(101),
                    "v2ToV3UpgradeAPI", requestParams, null);
        }
    }

    @Override
    public void signInPartner(VTPartnerType partnerType, PartnerSignInData signInData) {
        // If either argument is null, nothing is sent and the view is never called back, so a
        // caller waiting on onPartnerLoginSuccess or onPartnerSignInFailure will get neither.
        if (partnerType != null && signInData != null) {
            PartnerSignInRequest partnerSignInRequest = new PartnerSignInRequest(partnerType.getValue(), AppUtils.getAndroidId(),
                    AppUtils.getBrand(), signInData);

            if (apiService != null) {
                // The TypeToken tells the generic body to serialize the payload as a
                // PartnerSignInRequest.
                VCGenericRequestBody requestBody = new VCGenericRequestBody<>(partnerSignInRequest, TypeToken.get(PartnerSignInRequest.class));
                // Request id 48 is what onResponse and onFailure use to recognise a partner
                // sign-in reply.
                apiService.postRequest(48L, SignInResponse.class, this,
                        ApiParams.getBaseUrl(101),
                        "partner/sign-in", requestBody, null, null);
            }
        }
    }

    @Override
    public void fetchConfigData() {
        DebugLog.debugTagged(TAG, "getConfigData called");
        if (commonService != null) {
            // Request id 5 leads to onConfigLoaded after a ConfigResponse, or to onConfigFailure
            // after an error.
            commonService.getPlatformConfig(5L, ConfigResponse.class, this);
        }
    }

    @Override
    public void fetchMainMenu() {
        if (commonService != null) {
            // Request id 6 leads to handleTabsResponse after a MenuItem, or to onMainMenuFailure
            // after an error.
            commonService.getMainMenu(6L, MenuItem.class, this);
        }
    }

    @Override
    public void onFetchError(VCErrorResponse errorResponse) {
        if (view != null) {
            view.showError(errorResponse);
        }
    }

    /**
     * Each id gets its own view callback. A failure under any id not listed here is dropped
     * without a callback.
     */
    @Override
    public void onFailure(long requestId, VCErrorResponse errorResponse) {
        if (requestId == 5L) {
            if (view != null) {
                view.onConfigFailure(requestId, errorResponse);
            }
        } else if (requestId == 6L) {
            if (view != null) {
                view.onMainMenuFailure(requestId, errorResponse);
            }
        } else if (requestId == 32L) {
            if (view != null) {
                view.onUpgradeFailure();
            }
        } else if (requestId == 36L) {
            // The error event is only sent when an error body exists, but the view callbacks below
            // still run when errorResponse is null.
            if (errorResponse != null) {
                MixpanelEventManager.sendLoginErrorEvent("jio", errorResponse.getCode(),
                        errorResponse.getMessage(), ApiParams.getUserIdentityUrl());
            }

            // The extra showError happens only on a matching device whose stored user is already
            // of that partner type; onJioIdentityFailure below runs in every case.
            if (AppUtils.isJioDevice(false) && UserPrefs.isJioUser()) {
                DebugLog.debugTagged(TAG, "JIOUserIdentityFailure logout user");
                if (view != null) {
                    view.showError(new VCErrorResponse(0, "JIO - User Identity api failed"));
                }
            }

            if (view != null) {
                view.onJioIdentityFailure();
            }
        } else if (requestId == 48L) {
            if (errorResponse != null) {
                MixpanelEventManager.sendLoginErrorEvent(MixpanelHelper.getPartnerName(), errorResponse.getCode(), errorResponse.getMessage(), ApiParams.getSignInUrl());
            }

            // Same pattern as the identity failure above: an extra error report for an existing
            // partner user, then the failure callback whatever the device.
            if (AppUtils.isJioDevice(false) && UserPrefs.isJioUser()) {
                DebugLog.debugTagged(TAG, "PartnerSignInFailure logout user");
                if (view != null) {
                    view.showError(new VCErrorResponse(0, "JIO - Partner SignIn  API Failed"));
                }
            }

            if (view != null) {
                view.onPartnerSignInFailure();
            }
        }
    }

    @Override
    public void onResponse(long requestId, Object object) {
        // A null reply is ignored completely, so the view gets neither a success nor a failure
        // callback for that request.
        if (object != null) {
            if (object instanceof ConfigResponse) {
                DebugLog.debugTagged(TAG, "onResponse getConfigData:");
                ConfigResponse configResponse = (ConfigResponse) object;
                // The config is stored before the billing setup and before the view is told, so
                // both can read the new configuration.
                saveConfiguration(configResponse);
                ApiParams.initBillingSdk();
                if (view != null) {
                    view.onConfigLoaded();
                }

            } else if (object instanceof MenuItem) {
                handleTabsResponse((MenuItem) object);
            } else if (object instanceof SignInResponse) {
                SignInResponse response = (SignInResponse) object;
                // The request id is needed only here, because the upgrade call and the partner
                // sign-in both return a SignInResponse.
                if (requestId == 32L) {
                    if (view != null) {
                        view.onUpgradeSuccess(response);
                    }
                } else if (requestId == 48L) {
                    UserProfile profile = response.getProfile();
                    // A sign-in reply without a profile ends the flow quietly: no success callback
                    // and no failure callback.
                    if (profile != null) {
                        // On Tata Sky devices nothing is saved yet; the token goes to the
                        // entitlement check, and the profile is saved later in
                        // onEntitlementUpdated only if the user is a subscriber.
                        if (AppUtils.isTataSkyDevice(VootTVApplication.getInstance())) {
                            this.profile = profile;
                            if (profile.getProfileAuthToken() != null) {
                                storeSsoToken(profile.getProfileAuthToken().getAccessToken());
                            }
                        } else {
                            // A device already logged into a different, non-partner account is
                            // switching accounts. The view gets an error to report that, and the
                            // token from the earlier identity reply is stored.
                            if (AppUtils.isJioDevice(false) &&
                                    UserPrefs.isLoggedIn() && !UserPrefs.isJioUser()) {
                                DebugLog.debugTagged(TAG, "PartnerSignInSuccess logout user");
                                if (view != null) {
                                    view.showError(new VCErrorResponse(0, "JIO - Partner SignIn Success - switching to jio account, logging out Voot account"));
                                }

                                UserPrefs.setJioSsoToken(ssoToken);
                            }

                            saveUserProfile(profile);
                            if (view != null) {
                                view.onPartnerLoginSuccess();
                            }
                        }
                    }
                }
            } else if (object instanceof JioUserResponse) {
                handleJioUserResponse((JioUserResponse) object);
            }
        }
    }

    public void fetchJioUserIdentity() {
        // Fetch new Jio User Identity
        if (apiService != null) {
            // The URL comes from ConfigManager, and the reply is routed to handleJioUserResponse
            // by its type or to onFailure under id 36.
            apiService.getRequest(36L, JioUserResponse.class,
                    this, ConfigManager.getInstance().getUserIdentityUrl(),
                    null, ApiParams.apiHeaders(), null);

        }
    }

    private void handleJioUserResponse(JioUserResponse response) {
        DebugLog.debugTagged(TAG, "onResponse JioUserResponse:");
        if (response != null &&
                response.getSessionAttributes() != null &&
                response.getSessionAttributes().getUser() != null) {
            String subId = response.getSessionAttributes().getUser().getSubscriberId();
            String uniqueId = response.getSessionAttributes().getUser().getUnique();
            ssoToken = response.getSsoToken();

            // Both the subscriber id and the token must be non-empty to continue. For example, a
            // reply with a token but an empty subscriberId takes the else branch and reports an
            // identity failure.
            if (!TextUtils.isEmpty(subId) && !TextUtils.isEmpty(ssoToken)) {
                // The token and unique id are saved before the helper parameters are initialised,
                // so initJioParamters can use the new values.
                UserPrefs.setJioSsoToken(ssoToken);
                UserPrefs.setJioUniqueId(uniqueId);
                JioHelper.initJioParamters();

                DebugLog.debugTagged(TAG, "subscriberID : " + subId);
                DebugLog.debugTagged(TAG, "uniqueId : " + uniqueId);
                DebugLog.debugTagged(TAG, "JIOSSOToken received");

                // Call Partner Signin API
                PartnerSignInData partnerSignInData = new PartnerSignInData(ssoToken, null);
                partnerSignInData.setExternalId(subId);
                // Chains straight into partner sign-in, so the final outcome of the identity flow
                // arrives as request 48.
                signInPartner(VTPartnerType.PARTNER_TYPE_JIO, partnerSignInData);
            } else {
                MixpanelEventManager.sendLoginErrorEvent("jio", 0, "JIO Identity API - subscriber Id or ssotoken empty", ApiParams.getUserIdentityUrl());

                if (view != null) {
                    view.onJioIdentityFailure();
                }

                // Both stored identity values are removed in the background, so reads made
                // straight after this may still see the old values.
                PreferenceStore.removeAsync(VootTVApplication.getInstance(), "jio_sso_token");
                PreferenceStore.removeAsync(VootTVApplication.getInstance(), "jio_unique_id");
            }
        }
    }

    /**
     * Scans the direct children of the root menu. Each child whose label equals "leftMenu",
     * ignoring case, is sent to the view and its icons are cached. If no child matches,
     * showLeftMenu is never called.
     */
    private void handleTabsResponse(MenuItem menuItem) {
        DebugLog.debugTagged(TAG, "getTabsData OnResponse::");
        if (view != null && menuItem != null) {
            List<MenuItem> tabs = menuItem.getSubMenus();
            if (tabs != null) {
                for (MenuItem childTab : tabs) {
                    if (childTab != null) {
                        if ("leftMenu".equalsIgnoreCase(childTab.getLabel())) {
                            List<MenuItem> leftMenuList = childTab.getSubMenus();
                            DebugLog.debugTagged(TAG, "getTabsData OnResponse LEFT_MENU::");
                            // The child's sub-menu list is passed as it is and may be null.
                            view.showLeftMenu(leftMenuList);
                            TabIconCache.getInstance().cacheTabIcons(leftMenuList);
                        }
                    }
                }
            }
        }
    }

    /**
     * The whole response goes to ConfigManager first, and then the login-code and search settings
     * are copied into preferences for code that reads them from there.
     */
    private void saveConfiguration(ConfigResponse configResponse) {
        if (configResponse != null) {
            ConfigManager.getInstance().setConfig(configResponse);
            AppConfig config = configResponse.getConfiguration();
            if (config != null) {
                LoginConfig loginConfig = config.getLoginConfig();
                if (loginConfig != null) {
                    if (loginConfig.getLoginCodeDomain() != null) {
                        PreferenceStore.putString(VootTVApplication.getInstance(), "LoginCOdeDomainAPi", loginConfig.getLoginCodeDomain());
                    }
                    // Both durations are written whenever loginConfig exists, even when no domain
                    // was given.
                    PreferenceStore.putInt(VootTVApplication.getInstance(), "LoginCOdeDuration", loginConfig.getLoginCodeDuration());
                    PreferenceStore.putInt(VootTVApplication.getInstance(), "LoginCOdeHitTime", loginConfig.getVerifyCodeHitDuration());
                }
                // algolia config
                SearchConfig algoliaConfig = config.getAlgoliaConfig();
                if (algoliaConfig != null) {
                    PreferenceStore.putString(VootTVApplication.getInstance(), "pref_algolia_index", algoliaConfig.getSearchIndex());
                    PreferenceStore.putString(VootTVApplication.getInstance(), "pref_algolia_api_key", algoliaConfig.getSearchApiKey());
                }
            }
        }
    }

    /**
     * Copies the profile into UserPrefs field by field, then records the login for analytics.
     */
    private void saveUserProfile(UserProfile profile) {
        if (profile != null) {
            if (!TextUtils.isEmpty(profile.getPartnerType())) {
                VTPartnerType partnerType = VTPartnerType.Companion.fromValue(profile.getPartnerType());
                if (partnerType != null) {
                    // Only these two partner types set a user type; any other value leaves the
                    // stored user type unchanged.
                    switch (partnerType) {
                        case PARTNER_TYPE_TATA_SKY:
                            UserPrefs.setUserType("TATA_SKY_User");
                            break;
                        case PARTNER_TYPE_JIO:
                            UserPrefs.setUserType("JIO_User");
                            break;
                    }
                }
            }

            UserPrefs.setUserId(profile.getId());
            UserPrefs.setFirstname(profile.getFirstName());
            UserPrefs.setLastname(profile.getLastName());
            UserPrefs.setProfileName(profile.getProfileName());
            UserPrefs.setEmailId(profile.getEmail());
            UserPrefs.setCountryCode(profile.getCountryCode());
            UserPrefs.setMobileNumber(profile.getMobile());
            UserPrefs.setGenderPref(profile.getGender());
            UserPrefs.setAgePref(profile.getAge());
            UserPrefs.setPartnerType(profile.getPartnerType());
            UserPrefs.setLanguagePref(profile.getLanguages());
            UserPrefs.setPartnerDisplayName(profile.getPartnerDisplayName());

            UserPrefs.setPasswordSet(profile.isPasswordSet());

            // Tokens and their expiry are stored only when the profile carries an auth token, and
            // the save time is recorded alongside them.
            if (profile.getProfileAuthToken() != null) {
                UserPrefs.setAccessToken(profile.getProfileAuthToken().getAccessToken());
                UserPrefs.setRefreshToken(profile.getProfileAuthToken().getRefreshToken());
                UserPrefs.setAccessTokenExpirationTime(profile.getProfileAuthToken().getExpirationTime());
                UserPrefs.saveAccessTokenDate();
            }

            trackPartnerLogin(profile);
        }
    }

    /**
     * Track Partner Login
     */
    private void trackPartnerLogin(UserProfile profile) {
        // Sets the partner properties and the login source first. A first login then creates an
        // analytics alias for the stored user id, and a repeat login identifies the existing user.
        MixpanelHelper.setUserProperty("partnerName", MixpanelHelper.getPartnerLabel());
        MixpanelHelper.setUserProperty("partnerID", MixpanelHelper.getPartnerUserId());
        UserSession.getInstance().setAuthenticationSource(VTMixpanelConstants.LoginSource.PARTNER_LOGIN.getLoginSource());

        // FirstTime Partner Login
        if (profile != null && profile.isFirstLogin()) {
            MixpanelHelper.createAlias(VootTVApplication.getInstance(), UserPrefs.getUserIdValue());
        } else {
            MixpanelHelper.identifyUser(VootTVApplication.getInstance(), UserPrefs.getUserIdValue());
        }
        MixpanelEventManager.sendUserAuthenticated(UserSession.getInstance().getAuthenticationSource(), "Partner_User", profile.isFirstLogin());
    }

    /**
     * Hands the token to the entitlement request. The result comes back through
     * onEntitlementUpdated, which finishes the Tata Sky sign-in.
     */
    public void storeSsoToken(String token) {
        if (tokenHandler != null) {
            tokenHandler.requestEntitlement(token, false);
        }

    }

    public void onEntitlementReset() {

    }

    @Override
    public void onSubscriptionError(VCErrorResponse errorResponse) {


    }

    /**
     * Completes the Tata Sky sign-in. A subscriber with a parked profile has it saved and the
     * platform updated. A non-subscriber gets an error event and is then handled by device type.
     * On all paths except a closed device, the parked profile is cleared, the common config is
     * refreshed and onEntitlementChecked is called.
     */
    @Override
    public void onEntitlementUpdated() {
        DebugLog.debugTagged(TAG, "onEntitlementFetched called ::is status active" + AppUtils.isSubscriber());
        if (AppUtils.isTataSkyDevice(VootTVApplication.getInstance())) {
            UserProfile userProfile = null;
            if (AppUtils.isSubscriber() && profile != null) {
                DebugLog.debugTagged(TAG, "onEntitlementFetched inside active subscription");
                userProfile = profile;
            } else if (!AppUtils.isSubscriber()) {
                String deviceType = UserPrefs.getTataSkyDeviceTypeValue();
                MixpanelEventManager.sendLoginErrorEvent(MixpanelHelper.getPartnerName(), 0, "User subscription not active - " + deviceType, ApiParams.getEntitlementStatusUrl());

                // A closed device returns early, which skips clearing profile, refreshing the
                // config and onEntitlementChecked; the view only gets onDeviceClosed.
                if (TataSkyDeviceType.CLOSED.name().equalsIgnoreCase(deviceType)) {
                    if (view != null) {
                        view.onDeviceClosed(null);
                    }
                    return;
                } else if (TataSkyDeviceType.OPEN.name().equalsIgnoreCase(deviceType)) {
                    DebugLog.debugTagged(TAG, "onEntitlementFetched inside OPEN device");

                    if (UserPrefs.isTataSkyUser()) {
                        if (view != null) {
                            view.showError(new VCErrorResponse(0, "TSKY OPEN Device - Entitlement Not Active"));
                        }
                    }

                    // An open device without entitlement has its stored device data cleared; the
                    // error message above is shown only when the stored user is of that partner
                    // type.
                    UserPrefs.clearTataSkyDevice();
                }
            }

            if (userProfile != null) {
                saveUserProfile(profile);
                ApiParams.updatePlatform(VootTVApplication.getInstance());
            }
        }
        // Cleared unconditionally, so a later entitlement callback cannot save a stale profile.
        this.profile = null;

        ApiParams.refreshCommonConfig();

        if (view != null) {
            view.onEntitlementChecked();
        }
    }

    @Override
    public void onSubscriptionInfo(SubscriptionInfo info) {
    }

    /**
     * Compares the app version code against the remote thresholds, mandatory first. If neither
     * prompt is shown, or the remote config is missing, onNoUpdate is called. For example, with a
     * mandatory version of 120, an optional version of 130 and an app version of 125, only the
     * optional branch runs.
     */
    @Override
    public void checkAppUpgrade(Context context) {
        DebugLog.debugTagged(TAG, "Inside checkAppUpgrade");
        VersionPromptConfig config = RemoteConfigManager.getInstance().getUpdateUsersConfig();
        boolean requiredUpgrade = false;
        if (config != null) {
            long leastMandatoryVersion = config.getLeastMandatoryVersion();
            long leastOptionalVersion = config.getLeastOptionalVersion();
            long appVersion = AppUtils.getAppVersionCode(context);

            if (leastMandatoryVersion > appVersion) {
                // Force Mandatory Update
                if (view != null) {
                    view.showAppUpdate(AppUpdateType.FORCEUPDATE);
                }
                requiredUpgrade = true;
            } else if (leastOptionalVersion > appVersion) {

                // When the optional threshold differs from the one stored last time, the prompt
                // count is reset to zero, so a newer optional release is prompted again from
                // scratch.
                long cachedVersion = PreferenceStore.getLong(context, "optional_update_version");
                if (leastOptionalVersion != cachedVersion) {
                    PreferenceStore.putLong(context, "optional_update_count", 0L);

                }

                // Optional Update
                PreferenceStore.putLong(context, "optional_update_version", leastOptionalVersion);
                // The count and the last time are only read here, never updated. Example: count 2,
                // max 3, last shown 30 hours ago, interval 24: since 2 is less than 3 and 30 is
                // greater than 24, the prompt is shown.
                long updateCount = PreferenceStore.getLong(context, "optional_update_count");
                long lastTime = PreferenceStore.getLong(context, "optional_update_last_time");
                long timeBetweenPrompts = 0;
                // The elapsed time is computed only for a non-negative stored time; otherwise it
                // stays 0.
                if (lastTime >= 0) {
                    long currentTime = System.currentTimeMillis();
                    timeBetweenPrompts = currentTime - lastTime;
                }

                //  Update limit not reached,
                if (updateCount <= 0 || (updateCount < config.getMaxShowCount() &&
                        AppUtils.millisToHours(timeBetweenPrompts) > config.getDisplayInterval())) {
                    // A count of zero or less always shows the prompt, whatever the interval.
                    // Otherwise both the count limit and the hours since the last prompt must
                    // allow it.
                    if (view != null) {
                        view.showAppUpdate(AppUpdateType.OPTIONALUPDATE);
                    }

                    requiredUpgrade = true;
                }
            }
        }

        // No update prompt shown
        if (!requiredUpgrade) {
            // Exactly one of showAppUpdate or onNoUpdate reaches the view on each call that has a
            // view set.
            if (view != null) {
                view.onNoUpdate();
            }
        }
    }
}
