/*
 * Runs the splash screen: on each resume it either starts the config fetch, main-menu fetch and
 * splash timer, or, once a result has come back, only re-runs the app-upgrade check. Presenter
 * results arrive through the view callbacks. Device-specific identity steps (Tata Sky device
 * details or Jio identity) all lead into onJioIdentityFailure, then the entitlement and upgrade
 * checks, then login, profile and password routing. Home is launched only by onLoginFailed, once
 * the three flags configApiDone, tabApiDone and splashTimeElapsed are all true; each branch sets
 * its flag and calls it again. Error dialogs with code 106 clear the user session and close the
 * screen.
 */
package com.quanoza.voottv.splash;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.account.VTCreatePasswordFragment;
import com.quanoza.voottv.account.VTUpdateProfileFragment;
import com.quanoza.voottv.base.ui.VTErrorDialogFragment;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.firebase.model.AppUpdateType;
import com.quanoza.voottv.home.HomeActivity;
import com.quanoza.voottv.recommendation.UpdateRecommendationsService;
import com.quanoza.voottv.tatasky.TataSkyDeviceType;
import com.quanoza.voottv.tatasky.VTPartnerType;

import account.model.SignInResponse;
import account.model.UserProfile;
import app.analytics.MixpanelEventManager;
import app.analytics.MixpanelHelper;
import app.asset.model.Asset;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.DebugLog;
import app.util.FragmentUtils;
import app.util.PreferenceStore;
import app.util.UserPrefs;
import app.ui.widgets.ToastUtils;
import app.analytics2.ClickstreamManager;
import e.k.b.m.menu.MenuItem;
import app.partner.signin.PartnerDeviceDetails;
import app.partner.signin.PartnerSignInData;
import app.partner.signin.TataSkyDeviceCallback;
import app.partner.signin.TataSkyDeviceChecks;
import app.partner.signin.TataSkyDeviceHelper;
import app.recommendation.link.DeepLinks;
import app.recommendation.link.RecommendationScheduler;
import app.telemetry.RemoteConfigManager;
import app.session2.SessionContract;
import app.session2.SessionPresenter;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class SplashActivity extends BaseActivity
        implements SessionContract.View2, VTUpdateProfileFragment.UpdateListener,
        VTErrorDialogFragment.ErrorActionListener, TataSkyDeviceCallback {
    /**
     * Filled in by the ButterKnife binding in onCreate and set to null on unbind, which is why
     * setLoading checks it for null.
     */
    @BindView(R.id.splash_progress_bar)
    public CustomProgressBar mProgressBar;
    /**
     * Created in onCreate with this activity as its view, released just before home is launched
     * and stopped in onDestroy; callers check it for null.
     */
    public SessionPresenter presenter;
    public Unbinder unbinder;
    /**
     * Once true, continueFlow stops refetching config and menu and only re-runs the upgrade check.
     * It is set by any activity result and by showing the update dialog, so returning from the
     * store or the device request re-checks the upgrade.
     */
    public boolean resultReceived;
    /**
     * One of the three gate flags read by onLoginFailed; set after the splash delay, or at once
     * when a deep link is present.
     */
    public boolean splashTimeElapsed;
    public List<MenuItem> tabs;
    public Uri deepLinkUri;
    /**
     * Despite its name, set when login, profile and upgrade routing has finished, not when the
     * config fetch returns.
     */
    public boolean configApiDone;
    /**
     * Set whenever showLeftMenu is called, including when the tab list is null.
     */
    public boolean tabApiDone;
    /**
     * Raw device type string from the Tata Sky details, compared case-insensitively with the enum
     * names in onPartnerSignInFailure; null until onSuccess receives a token.
     */
    public String tataSkyDeviceType;
    /**
     * Makes the next onNoUpdate a no-op exactly once, then is reset there.
     */
    public boolean fromActivityResult;

    /**
     * Minimum splash display time of 2 seconds, applied only when no deep link is present.
     */
    public static final long splashDelayMillis = 2000L;
    public static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * True only for a logged-in route on a device that is neither Jio nor Tata Sky, at version
     * code 300 or above, whose user is not yet migrated; for example, version code 299 never
     * triggers migration.
     */
    private boolean isUpgradeRequired() {
        return !AppUtils.isJioDevice(false)
                && !AppUtils.isTataSkyDevice(this)
                && AppUtils.getAppVersionCode(this) >= 300
                && !UserPrefs.isUserV3Migrated();
    }

    private void launchHome() {
        // Start the recommendation jobs only once
        if (!UserPrefs.isRecommendationServiceCalled()) {
            // The flag is stored before the jobs start, so later launches skip them until
            // onUpgradeSuccess clears it again.
            UserPrefs.setRecommendationServiceCalled(true);
            startRecommendationJobs();
        }

        // Releases the presenter so it stops delivering callbacks to a screen that is about to
        // finish.
        if (presenter != null) {
            presenter.release();
        }

        DebugLog.debugTagged(TAG, "Above HomeActivity Launch");
        HomeActivity.launchHome(this, this.tabs, deepLinkUri);
        // Finishing removes the splash from the back stack so Back from home does not return here.
        finish();
    }

    /**
     * Saves the profile details
     *
     * @param user UserProfile
     */
    private void saveUserProfile(UserProfile user) {
        // The user is marked logged in even when the profile is null, in which case nothing else
        // is stored.
        UserPrefs.setLoggedIn(true);
        if (user != null) {
            UserPrefs.setUserType("URL_User");
            UserPrefs.setUserId(user.getId());
            UserPrefs.setLastname(user.getLastName());
            // The profile name is "first last" only with a non-empty last name; a first name X
            // with an empty last name gives the profile name X.
            if (!TextUtils.isEmpty(user.getLastName())) {
                UserPrefs.setFirstname(user.getFirstName());
                UserPrefs.setProfileName(user.getFirstName() + " " + user.getLastName());
            } else {
                UserPrefs.setProfileName(user.getFirstName());
                UserPrefs.setFirstname(user.getFirstName());
            }
            UserPrefs.setEmailId(user.getEmail());
            UserPrefs.setCountryCode(user.getCountryCode());

            UserPrefs.setMobileNumber(user.getMobile());
            UserPrefs.setGenderPref(user.getGender());
            UserPrefs.setAgePref(user.getAge());
            UserPrefs.setLanguagePref(user.getLanguages());
            UserPrefs.setPartnerDisplayName(user.getPartnerDisplayName());
            UserPrefs.setPasswordSet(user.isPasswordSet());
            // Tokens and their expiry are stored only when the profile carries an auth token;
            // saveAccessTokenDate records when they were saved.
            if (user.getProfileAuthToken() != null) {
                UserPrefs.setAccessToken(user.getProfileAuthToken()
                        .getAccessToken());
                UserPrefs.setRefreshToken(user.getProfileAuthToken()
                        .getRefreshToken());
                UserPrefs.setAccessTokenExpirationTime(user.getProfileAuthToken()
                        .getExpirationTime());
                UserPrefs.saveAccessTokenDate();
            }
        }
    }

    /**
     * Marks the splash time done and proceeds if all the APIs are completed
     */
    private void markSplashTimeElapsed() {
        // If any deeplink is passed, we should not introduce splash delays
        if (deepLinkUri == null) {
            // The Handler uses the current thread's looper. After the delay, the gate is
            // re-checked, because the other two flags may already be set. Each call with no deep
            // link posts another delayed check.
            new Handler().postDelayed(() -> {
                splashTimeElapsed = true;
                onLoginFailed();
            }, splashDelayMillis);
        } else {
            // With a deep link the gate is not checked here; the next onLoginFailed call from
            // another branch completes it.
            splashTimeElapsed = true;
        }
    }

    private void handleApiError(int apiCode, int errorCode, String errorMessage) {
        // Errors reported while the app is in the background show no dialog and leave the loading
        // indicator as it was.
        if (VootTVApplication.getInstance().isActivityInForeground()) {
            setLoading(false);
            showErrorDialogWithCode(apiCode, errorCode, errorMessage);
        }
    }

    private void startRecommendationJobs() {
        startService(new Intent(SplashActivity.this, UpdateRecommendationsService.class));
        // Schedules recurring updates every 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes, after
        // one immediate service run.
        RecommendationScheduler.scheduleUpdates(SplashActivity.this, 30 * 60 * 1000);
    }

    private void incrementOptionalUpdateCount() {
        // Counts how often the optional update prompt was shown and stores when it was last shown.
        PreferenceStore.putLong(this, "optional_update_count",
                PreferenceStore.getLong(this, "optional_update_count") + 1);
        PreferenceStore.putLong(this, "optional_update_last_time",
                System.currentTimeMillis());
    }

    private void showUpdateProfileFragment() {
        final VTUpdateProfileFragment updateProfileFragment = VTUpdateProfileFragment.newInstance();
        // Passing this as listener makes onUpdateFinished continue the routing once the profile is
        // saved.
        updateProfileFragment.setListener(this);
        addFragment(updateProfileFragment, R.id.splash_parent_layout,
                VTUpdateProfileFragment.TAG);
    }

    private void continueFlow() {
        // First pass: fetch config and menu and start the splash timer. After a result, only the
        // upgrade check runs again, so data is not refetched when returning from another screen.
        if (!resultReceived) {
            if (presenter != null) {
                presenter.resume();
                presenter.fetchConfigData();
                presenter.fetchMainMenu();
            }
            markSplashTimeElapsed();
        } else {
            if (presenter != null) {
                presenter.checkAppUpgrade(this);
            }
        }
    }

    private void checkLoginAndRoute() {
        // Jio and Tata Sky devices skip the profile and password checks and go straight to the
        // gate.
        if (AppUtils.isJioDevice(false)
                || AppUtils.isTataSkyDevice(this)) {
            configApiDone = true;
            onLoginFailed();
            return;
        }
        // If age or gender is missing show update profile fragment
        if ((UserPrefs.getAgePref() == null || TextUtils.isEmpty(UserPrefs.getAgePref()))
                || (UserPrefs.getGenderPref() == null
                || TextUtils.isEmpty(UserPrefs.getGenderPref()))) {
            showUpdateProfileFragment();
            return;
        }
        // An "amazon" user without a password must create one before routing continues.
        if ("amazon".equals(UserPrefs.getUserTypeOrGuest())
                && !UserPrefs.isPasswordSet()) {
            VTCreatePasswordFragment.Companion
                    .show(getSupportFragmentManager(), R.id.splash_parent_layout, this);
            return;
        }
        configApiDone = true;
        onLoginFailed();
    }

    private void exitApp() {
        // Clears the stored session before closing, so the next launch starts as a guest.
        UserPrefs.clearUserSession();
        finish();
    }

    private void logDeviceInfo() {
        // Reads build properties only to write them to the debug log.
        String displayDeviceDetails = Build.DISPLAY;
        String board = Build.BOARD;
        String brand = Build.BRAND;
        String hardware = Build.HARDWARE;
        String device = Build.DEVICE;
        String fingerPrint = Build.FINGERPRINT;

        logManufacturer();
        DebugLog.debug("Display: " + Build.DISPLAY);
        DebugLog.debugTagged("xxTAG", "manufacturer info is: displayDeviceDetails is " + displayDeviceDetails + "board is " + board + " brand is " + brand + " hardware is " + hardware + " device is " + device + " finger print is " + fingerPrint);
    }

    private void logManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        DebugLog.debugTagged("TAG", "manufacturer value is: " + manufacturer);
    }

    private void initTrackingIfEnabled() {
        if (ConfigManager.getInstance().isClickstreamEnabled()) {
            ClickstreamManager.getInstance()
                    .ensureUniqueId(VootTVApplication.getInstance());
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (mProgressBar != null) {
            if (loading) {
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoginFailed() {
        // Logs the three gate flags each time the gate is checked.
        DebugLog.errorTagged(TAG, "isConfigAPIExecutionDone" + configApiDone);
        DebugLog.errorTagged(TAG, "isTabAPIExecutionDone" + tabApiDone);
        DebugLog.errorTagged(TAG, "isSplashTimeElaspsed" + splashTimeElapsed);

        // Gate for leaving the splash: every branch calls this method after setting its flag, and
        // home launches only on a call where all three are true.
        if (configApiDone && tabApiDone && splashTimeElapsed) {
            launchHome();
        }
    }

    @Override
    public void onMainMenuFailure(long errorCode, VCErrorResponse errorResponse) {
        // Errors without a message are ignored here, so no dialog is shown for them.
        if (errorResponse != null && errorResponse.getMessage() != null) {
            handleApiError((int) errorCode,
                    errorResponse.getCode(),
                    errorResponse.getMessage());
        }
    }

    /**
     * Handle Partner sign-in response
     */
    @Override
    public void onPartnerLoginSuccess() {
        DebugLog.debugTagged(TAG, "onPartnerSignInSuccess called");
        // After logging the analytics event, a successful partner sign-in continues the same way
        // as the no-Jio-identity path.
        MixpanelEventManager.sendTraysViewed(); // Mixpanel analytics

        onJioIdentityFailure();
    }

    @Override
    public void onPartnerSignInFailure() {
        DebugLog.debugTagged(TAG, "onPartnerSignInFailure called");
        // A CLOSED device gets the exit dialog (code 106). On an OPEN device a previous Tata Sky
        // user is logged out; otherwise the stored device data is cleared. In both OPEN cases
        // routing then continues.
        if (TataSkyDeviceType.CLOSED.name().equalsIgnoreCase(tataSkyDeviceType)) {
            onDeviceClosed(null);
        } else {
            if (TataSkyDeviceType.OPEN.name().equalsIgnoreCase(tataSkyDeviceType)) {
                if (UserPrefs.isTataSkyUser()) {
                    DebugLog.debugTagged(TAG, "Partner Signin Failed:: Inside Tata sky user logged in");
                    // Code 0 makes showError log out without a toast or finish, so the flow
                    // continues.
                    showError(new VCErrorResponse(0, "TSKY OPEN Device - Partner SignIn  API Failed"));
                } else {
                    UserPrefs.clearTataSkyDevice();
                }
            }
            onJioIdentityFailure();
        }
    }

    @Override
    public void onUpgradeFailure() {
        // A failed v3 migration drops the session and continues as a guest.
        UserPrefs.clearUserSession();
        configApiDone = true;
        onLoginFailed();
    }

    /**
     * Handle Jio identity response
     */
    @Override
    public void onJioIdentityFailure() {
        // Logged-in users store their access token through the presenter; guests go straight to
        // the entitlement check. Nothing happens if the screen is finishing.
        if (!isFinishing()) {
            if (UserPrefs.isLoggedIn() && presenter != null) {
                presenter.storeSsoToken(UserPrefs.getAccessToken());
            } else {
                onEntitlementChecked();
            }
        }
    }

    @Override
    public void showError(VCErrorResponse errorResponse) {
        // The analytics reason comes from the error code, except that code 0 with a non-empty
        // message uses the message itself; for example, VCErrorResponse(0, "TSKY OPEN Device - SDK
        // Error") reports that text.
        String mixPanelErrorCode = null;
        if (errorResponse != null) {
            long errorCode = errorResponse.getCode();
            mixPanelErrorCode = MixpanelHelper.getTokenErrorReason(errorCode);
            if ((errorCode == 0) && !TextUtils.isEmpty(errorResponse.getMessage())) {
                mixPanelErrorCode = errorResponse.getMessage();
            }
        }
        // Logout happens on every call, even for a null error.
        onLogout(mixPanelErrorCode);
        String sessionExpired = getString(R.string.error_session_expired);
        // The toast is shown and the screen closed only when the message is non-empty and the code
        // is non-zero; code 0 only logs the user out.
        if ((errorResponse == null || TextUtils.isEmpty(errorResponse.getMessage()))
                || (errorResponse.getCode() == 0)) {
            // Nothing to show
        } else {
            // Show the message and close the app
            ToastUtils.showToast(errorResponse.getMessage());
            finish();
        }
    }

    @Override
    public void showLeftMenu(List<MenuItem> tabs) {
        // A null tab list is reported as a menu failure with API code 6 and the generic API error
        // text, and does not run the gate check.
        tabApiDone = true;
        if (tabs != null) {
            this.tabs = tabs;
            DebugLog.debugTagged(TAG, "onTabResponse tablist:::" + this.tabs.size());
            onLoginFailed();
        } else {
            VCErrorResponse errorResponse = new VCErrorResponse();
            errorResponse.setMessage(getString(R.string.api_error_txt));
            onMainMenuFailure(6L, errorResponse);
        }
    }

    @Override
    public void onUpdateFinished() {
        // Repeats the password check from checkLoginAndRoute, because profile completion skips
        // that method.
        if ("amazon".equals(UserPrefs.getUserTypeOrGuest())
                && !UserPrefs.isPasswordSet()) {
            VTCreatePasswordFragment.Companion
                    .show(getSupportFragmentManager(), R.id.splash_parent_layout, this);
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        // Removes the profile form only when the back stack has entries, before marking routing
        // done.
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            Fragment fragment = fm.findFragmentByTag(VTUpdateProfileFragment.TAG);
            FragmentUtils.removeFragmentImmediately(fm, fragment);
        }

        configApiDone = true;
        onLoginFailed();
    }

    @Override
    public void onConfigFailure(long errorCode, VCErrorResponse errorResponse) {
        if (errorResponse != null && errorResponse.getMessage() != null) {
            handleApiError((int) errorCode,
                    errorResponse.getCode(),
                    errorResponse.getMessage());
        }
    }

    @Override
    public void onRetryClicked() {
        showApiError(2);
    }

    @Override
    public void onEntitlementChecked() {
        if (isFinishing()) {
            return;
        }

        // Jio subscribers see the remote-config message, if any, before the upgrade check.
        if (UserPrefs.isJioUser() && AppUtils.isSubscriber()) {
            String message = RemoteConfigManager.getInstance().getSubscribedUserMessage();
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(message);
            }
        }

        // Unsupported devices skip the upgrade check and are treated as having no update.
        if (AppUtils.isSupportedDevice(VootTVApplication.getInstance()) && presenter != null) {
            presenter.checkAppUpgrade(VootTVApplication.getInstance().getApplicationContext());
        } else {
            onNoUpdate();
        }
    }

    /**
     * Result from the Tata Sky device details request
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.debugTagged(TAG,"Inside onActivityResult");
        // Both flags are set for any result, so the following onResume only re-checks the upgrade
        // and the next onNoUpdate is skipped.
        resultReceived = true;
        fromActivityResult = true;
        // Request 114 is the Tata Sky device details request. RESULT_OK builds the details and
        // continues in onSuccess, RESULT_CANCELED is treated as an OPEN device, and other result
        // codes only set the flags. Any other request code is also treated as an OPEN device.
        if (requestCode == 114) {
            if (resultCode == RESULT_OK) {
                String token = data.getStringExtra("TOKEN");
                String deviceType = data.getStringExtra("DEVICE_TYPE");
                String source = data.getStringExtra("SOURCE");
                String dsn = data.getStringExtra("DSN");
                DebugLog.debugTagged(TAG, "Got the device Details ::deviceType::" + deviceType + "::source::" + source + "::dsn::"+ dsn);
                PartnerDeviceDetails tataSkyDeviceDetails = new PartnerDeviceDetails(token, deviceType, source, dsn);
                onSuccess(tataSkyDeviceDetails);
            } else if (resultCode == RESULT_CANCELED) {
                // Not a Tata Sky binge device
                DebugLog.debugTagged(TAG, "Got RESULT_CANCELED - Not a tata sky binge device");
                onFailure(TataSkyDeviceType.OPEN, "Not a tata sky binge device");
            }
        } else {
            onFailure(TataSkyDeviceType.OPEN, "Not a tata sky binge device");
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // With the profile form showing, Back asks for confirmation; in every other case it kills
        // the process outright.
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            if (fm.findFragmentByTag(VTUpdateProfileFragment.TAG) != null) {
                FragmentUtils.showExitDialog(fm);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } else {
            //Kill app on back button
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();

        // A second, non-root launch of the splash finishes at once so the existing task is shown.
        // On Tata Sky OPEN devices this applies to any launch without data; elsewhere only to
        // launcher MAIN intents without data.
        if (TataSkyDeviceChecks.Companion.isTataSkyOPENDevice(this)) {
            if (!isTaskRoot() && intent != null && intent.getData() == null) {
                finish();
                return;
            }
        } else if (!isTaskRoot() && intent != null && (intent.hasCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                || intent.hasCategory(Intent.CATEGORY_LAUNCHER)) && intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MAIN) && intent.getData() == null) {
            finish();
            return;
        }


        setContentView(R.layout.activity_splash);
        // Binding must come after setContentView so the progress bar can be found in the layout.
        unbinder = ButterKnife.bind(this);

        //init required components
        presenter = new SessionPresenter(this);

        if (intent != null) {
            // The deep link comes from the intent data, or failing that is built from an "asset"
            // parcelable extra; it also disables the splash delay.
            deepLinkUri = intent.getData();
            if (deepLinkUri == null && intent.hasExtra("asset")) {
                Asset asset = intent.getParcelableExtra("asset");
                if (asset != null) deepLinkUri = DeepLinks.buildDeepLink(asset);
            }
        }

        logDeviceInfo();
    }

    @Override
    public void onDestroy() {
        // Bindings and the presenter are released before the superclass teardown.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (presenter != null) {
            presenter.stop();
        }
        super.onDestroy();
    }

    /**
     * Tata Sky Device helper methods
     */
    @Override
    public void onFailure(@NotNull TataSkyDeviceType deviceType, @Nullable String message) {
        DebugLog.debugTagged(TAG, "onFailure called::deviceType::" + deviceType);
        // Every device-check failure is sent to analytics with code 0 and a "type - message"
        // description.
        MixpanelEventManager.sendLoginErrorEvent("tatasky", 0, deviceType + " - " + message, "Tata SKY SDK");

        if (!isFinishing()) {
            // OPEN devices continue normally after logging out any earlier Tata Sky user; any
            // other type gets the exit dialog.
            if (TataSkyDeviceType.OPEN.equals(deviceType)) {
                if (UserPrefs.isTataSkyUser()) {
                    showError(new VCErrorResponse(0, "TSKY OPEN Device - SDK Error"));
                }
                onJioIdentityFailure();
            } else {
                onDeviceClosed(message);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.debugTagged(TAG, "OnResume Called");
        // The loading indicator is shown on every resume before the flow continues.
        setLoading(true);
        continueFlow();
    }

    /**
     * Calls the partner sign-in API unless the same Tata Sky user is already signed in
     */
    @Override
    public void onSuccess(@NotNull PartnerDeviceDetails deviceDetails) {
        DebugLog.debugTagged(TAG, "onSuccess called");
        // Details without a token are ignored, and nothing further is started from here.
        if (!isFinishing() && (deviceDetails.getToken() != null)) {
            DebugLog.debugTagged(TAG, "Inside onSuccess of tatasky device details fetched");
            tataSkyDeviceType = deviceDetails.getDeviceType();
            UserPrefs.setTataSkyDeviceType(tataSkyDeviceType);
            // Partner sign-in runs when the user is not a Tata Sky user, has no stored token, or
            // has a different token; tokens compare case-insensitively, so a stored "abc" matches
            // "ABC" and sign-in is skipped.
            if (!UserPrefs.isTataSkyUser()
                    || (UserPrefs.getTataSkyDeviceToken() == null)
                    || !deviceDetails.getToken().equalsIgnoreCase(UserPrefs.getTataSkyDeviceToken())) {
                // Clearing drops the type stored just above, so the token and type are stored
                // again afterwards.
                UserPrefs.clearTataSkyDevice();
                UserPrefs.setTataSkyDeviceToken(deviceDetails.getToken());
                UserPrefs.setTataSkyDeviceType(tataSkyDeviceType);

                PartnerSignInData signInData = new PartnerSignInData(deviceDetails.getToken(), deviceDetails.getDsn(), deviceDetails.getSource());

                if (presenter != null) {
                    presenter.signInPartner(VTPartnerType.PARTNER_TYPE_TATA_SKY, signInData);
                }
            } else {
                /*
                 * If the current user is an already tata sky user and the device token matches the existing device token then no need to signin through partner API
                 */
                onJioIdentityFailure();
            }
        }
    }

    @Override
    public void onConfigLoaded() {
        DebugLog.debugTagged(TAG, "onConfigurationSuccess called");

        initTrackingIfEnabled();
        if (AppUtils.isTataSkyDevice(this)) {
            // Get the Tata Sky device details
            new TataSkyDeviceHelper(this).getDeviceDetails(this);
        } else if (AppUtils.isJioDevice(true)) {
            // On Jio devices, identity is fetched only for users who are not yet Jio users; all
            // other cases continue directly.
            if (!UserPrefs.isJioUser()) {
                if (presenter != null) {
                    presenter.fetchJioUserIdentity();
                }
            } else {
                onJioIdentityFailure();
            }
        } else {
            onJioIdentityFailure();
        }
    }

    @Override
    public void showAppUpdate(AppUpdateType updateType) {
        if (isFinishing()) {
            return;
        }

        // Returning from the store then re-runs only the upgrade check through continueFlow.
        resultReceived = true;
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(getString(R.string.app_upgrade_message));
        // The dialog cannot be cancelled. A forced update offers only the upgrade button, so the
        // flow stops here. An optional update is counted and adds Cancel, which continues through
        // onNoUpdate.
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(getString(R.string.upgrade), (dialog, which) -> {
            dialog.dismiss();
            AppUtils.openPlayStore(SplashActivity.this);
        });

        if (AppUpdateType.OPTIONALUPDATE == updateType) {
            incrementOptionalUpdateCount();
            alertDialog.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                onNoUpdate();
            });
        }
        alertDialog.create().show();
    }

    @Override
    public void onNoUpdate() {
        DebugLog.debugTagged(TAG, "onAppUpgrade called user logged in status::" + UserPrefs.isLoggedIn());
        //Check if the call is from onActivityResult
        if (fromActivityResult) {
            //Do nothing
            DebugLog.debugTagged(TAG, "onAppUpgrade called isFromOnActivityResult::" + fromActivityResult);
            // The flag is cleared so the next upgrade result is routed normally.
            fromActivityResult =false;
        } else {
            // Check if User is logged in
            if (UserPrefs.isLoggedIn()) {
                //Migrate user to v3 if required
                if (isUpgradeRequired()) {
                    // The migration result continues the flow through onUpgradeSuccess or
                    // onUpgradeFailure, so routing stops here.
                    if (presenter != null) {
                        presenter.requestV2ToV3Upgrade();
                    }
                    return;
                }

                checkLoginAndRoute();
            } else {
                // Very first launch or guest user
                configApiDone = true;
                onLoginFailed();
            }
        }
    }


    /**
     * Error dialog methods
     */
    @Override
    public void onSave(long errorCode) {
        super.onSave(errorCode);
        DebugLog.debugTagged(TAG, "onErrorDialog Dismiss called");
        // Code 106 (closed device) clears the session and exits; any other code shows loading
        // again and retries the flow.
        if (106L == errorCode) {
            exitApp();
        } else {
            setLoading(true);
            continueFlow();
        }
    }

    @Override
    public void onDeviceClosed(String errorMessage) {
        // Uses code 106 so both dialog callbacks exit and clear the session; an empty message
        // falls back to the generic error text.
        showErrorDialog(
                106,
                TextUtils.isEmpty(errorMessage) ?
                        getString(R.string.generic_error_message) :
                        errorMessage);
    }

    @Override
    public void onDismiss(long errorCode) {
        super.onDismiss(errorCode);
        DebugLog.debugTagged(TAG, "onErrorDialog back button called");
        // Any dismissal closes the screen; only code 106 also clears the session.
        if (106L == errorCode) {
            exitApp();
        } else {
            finish();
        }
    }

    @Override
    public void onUpgradeSuccess(SignInResponse loggedInData) {
        // A response without a profile is ignored, leaving the flow waiting.
        if (loggedInData != null && loggedInData.getProfile() != null) {
            UserProfile userProfile = loggedInData.getProfile();
            UserPrefs.setUserType("URL_User");
            // Stores the migrated profile and then resumes the same routing checks as a normal
            // login.
            saveUserProfile(userProfile);

            checkLoginAndRoute();

            /*
             * Let the recommendation jobs start again and clear recent searches
             */
            UserPrefs.setRecommendationServiceCalled(false);
            // The recent-search list is removed asynchronously.
            PreferenceStore.removeAsync(VootTVApplication.getInstance(), "pref_recent_searches");
        }
    }
}
