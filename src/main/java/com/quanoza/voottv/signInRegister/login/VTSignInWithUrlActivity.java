/*
 * Runs a sign-in screen that shows a code for the user to enter on another device, then polls
 * until that code is confirmed. onResume asks the presenter for a code, onLoginCodeSent shows it
 * and posts pollRunnable on handler, and each run calls verifyLoginCode. A 1914 failure reposts
 * the same runnable; any other failure stops polling and shows a dialog. On success the profile is
 * saved to UserPrefs, the user then goes through a profile update, password creation or an
 * entitlement refresh, and onEntitlementUpdated returns the asset to the caller with result code
 * 110. Pausing, refreshing, skipping and destroying all remove the pending poll first.
 */
package com.quanoza.voottv.signInRegister.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.account.VTCreatePasswordFragment;
import com.quanoza.voottv.account.VTUpdateProfileFragment;
import com.quanoza.voottv.base.ui.VTErrorDialogFragment;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTTextView;
import com.quanoza.voottv.login.VTLoginFragment;

import app.session.UserSession;
import app.analytics.MixpanelEventManager;
import app.analytics.MixpanelHelper;
import app.capabilities.CapabilityBroadcaster;
import app.event.model.EventPayload;
import app.asset.model.Asset;
import app.tv.util.PlayerNavigator;
import app.ui.base.BaseActivity;
import app.util.ApiParams;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.DebugLog;
import app.util.FontManager;
import app.util.FragmentUtils;
import app.util.ImageUtils;
import app.util.PreferenceStore;
import app.util.UserPrefs;
import app.telemetry.CrashReporter;
import app.device.DeviceHelper;
import app.login.LoginContract;
import app.login.LoginPresenterImpl;
import app.login.model.LoginCodeResponse;
import account.model.SignInResponse;
import account.model.SocialLoginRequestBody;
import account.model.UserProfile;
import app.subscription.model.SubscriptionInfo;
import app.subscription.presenter.SubscriptionPresenter;

public class VTSignInWithUrlActivity extends BaseActivity implements LoginContract.LoginView, VTErrorDialogFragment.ErrorActionListener, SubscriptionPresenter.SubscriptionView, VTUpdateProfileFragment.UpdateListener
{
    @BindView(R.id.login_url_code_text)
    public VTTextView mLoginCodeTextView;
    @BindView(R.id.login_url_text)
    public VTTextView mLoginUrlTextView;
    @BindView(R.id.skip_textView)
    public VTTextView mSkipTextView;
    @BindView(R.id.login_progress_img)
    public CustomProgressBar mProgressBar;
    @BindView(R.id.onboarding_parent_imageView)
    public ImageView mOnboardingParentImageView;
    @BindView(R.id.lwa_group)
    public Group mLoginButtonGroup;
    /**
     * Poll interval in milliseconds, read in onCreate from a stored value in seconds; a stored 5
     * gives 5000.
     */
    public int pollDelay;
    public static final int retryCount = 3;
    public Unbinder unbinder;
    public LoginPresenterImpl presenter;
    /**
     * Used only inside onVerifyFailure as a step flag; it is set and cleared within the same call,
     * so it never carries state between callbacks.
     */
    public boolean codeExpired;
    public Asset playerBundleData;
    public static final String TAG = VTSignInWithUrlActivity.class.getSimpleName();
    public SubscriptionPresenter authPresenter;
    /**
     * Posts the delayed verify calls. It is set to null once a code is verified or the activity is
     * destroyed, after which schedulePoll and the 1914 repost do nothing.
     */
    public Handler handler = new Handler();
    /**
     * Holds the last posted verify task so it can be reposted on a 1914 failure and removed on
     * pause, refresh, skip or success.
     */
    public Runnable pollRunnable;
    /**
     * Set when any activity result arrives. It stops onResume from fetching a new code, so
     * returning from a child activity keeps the current code on screen.
     */
    public boolean activityResultHandled = false;

    /**
     * Copies the signed-in profile into UserPrefs, and its auth token too when one is present. The
     * migration flag is set even for a null profile, but every other write, including the crash
     * reporter user id update, happens only for a non-null one.
     */
    private void saveProfile(UserProfile profile)
    {
        UserPrefs.setUserV3Migration(true);
        if(profile != null)
        {
            UserPrefs.setUserId(profile.getId());
            UserPrefs.setFirstname(profile.getFirstName());
            UserPrefs.setLastname(profile.getLastName());
            UserPrefs.setProfileName(profile.getProfileName());
            UserPrefs.setEmailId(profile.getEmail());
            UserPrefs.setCountryCode(profile.getCountryCode());
            UserPrefs.setMobileNumber(profile.getMobile());
            UserPrefs.setGenderPref(profile.getGender());
            UserPrefs.setAgePref(profile.getAge());
            UserPrefs.setLanguagePref(profile.getLanguages());
            UserPrefs.setPartnerDisplayName(profile.getPartnerDisplayName());
            UserPrefs.setPasswordSet(profile.isPasswordSet());

            if(profile.getProfileAuthToken() != null)
            {
                UserPrefs.setAccessToken(profile.getProfileAuthToken().getAccessToken());
                UserPrefs.setRefreshToken(profile.getProfileAuthToken().getRefreshToken());
                UserPrefs.setAccessTokenExpirationTime(profile.getProfileAuthToken().getExpirationTime());
                UserPrefs.saveAccessTokenDate();
            }
            CrashReporter.getInstance().updateUserId();
        }
    }

    private void showErrorDialog()
    {
        VTErrorDialogFragment dialogFragment = VTErrorDialogFragment.newInstance();
        dialogFragment.setActionListener(this);
        FragmentUtils.showDialog(dialogFragment, getSupportFragmentManager(), VTErrorDialogFragment.TAG, false);
    }

    /**
     * Uses the configured onboarding image with corner radius 4 when a URL is set, otherwise the
     * bundled background. The URL text comes from a stored preference.
     */
    private void setupViews()
    {
        String imgUrl = ConfigManager.getInstance().getOnBoardingImageUrl();
        if(!TextUtils.isEmpty(imgUrl))
        {
            ImageUtils.loadRoundedImage(mOnboardingParentImageView, imgUrl, ImageUtils.SIZE_EXTRA_LARGE);
        }
        else
        {
            mOnboardingParentImageView.setBackgroundResource(R.drawable.login_background);
        }
        mLoginUrlTextView.setText(PreferenceStore.getString(VootTVApplication.getInstance(), "LoginCOdeDomainAPi"));
    }

    /**
     * Posts one verify call after pollDelay; it does not repeat by itself, and the next attempt is
     * posted only by onVerifyFailure on code 1914. The new lambda replaces pollRunnable, so the
     * refresh path removes the old one before a new code is requested.
     */
    private void schedulePoll(final String code)
    {
        if(handler != null)
        {
            handler.postDelayed(pollRunnable = () -> {
                if(presenter != null)
                {
                    presenter.verifyLoginCode(code);
                }
            }, pollDelay);
        }
    }

    private void showUpdateProfile()
    {
        VTUpdateProfileFragment updateProfileFragment = VTUpdateProfileFragment.newInstance();
        updateProfileFragment.setListener(this);
        addFragment(updateProfileFragment, android.R.id.content, VTUpdateProfileFragment.TAG);
    }

    private void readIntentData()
    {
        Intent bundles = getIntent();
        if(bundles != null && bundles.getExtras() != null)
        {
            playerBundleData = bundles.getExtras().getParcelable("PlayerBundleData");
        }
    }

    /**
     * Launches the screen for a result, putting the asset under the same "PlayerBundleData" key
     * that readIntentData reads. When the asset is null no extras are added, so playerBundleData
     * stays null and onEntitlementUpdated returns a null "asset".
     */
    public static void startForResult(final Activity activity, Asset playerBundleData, int requestCode)
    {
        if(activity != null)
        {
            Intent intent = new Intent(activity, VTSignInWithUrlActivity.class);
            if(playerBundleData != null)
            {
                Bundle bundle = new Bundle();
                bundle.putParcelable("PlayerBundleData", playerBundleData);
                intent.putExtras(bundle);
            }
            ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
        }
    }

    @Override
    public void setLoading(boolean loading)
    {
        if(mProgressBar != null)
        {
            if(loading)
            {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            else
            {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSubscriptionInfo(SubscriptionInfo info)
    {

    }

    /**
     * Passes the error text to PlayerNavigator; a null response is ignored.
     */
    @Override
    public void onFetchError(VCErrorResponse errorResponse)
    {
        if(errorResponse != null)
        {
            PlayerNavigator.returnMessageResult(this, errorResponse.getMessage());
        }
    }

    public void setActivityResultHandled(boolean activityResultHandled)
    {
        this.activityResultHandled = activityResultHandled;
    }

    /**
     * Last step of a successful sign-in. Config is refreshed and the login completed before the
     * result is set, then the activity closes with result code 110, carrying the asset that was
     * passed to start.
     */
    @Override
    public void onEntitlementUpdated()
    {
        ApiParams.refreshCommonConfig();
        completeLogin();
        Intent newIntent = new Intent();
        newIntent.putExtra("asset", playerBundleData);
        setResult(110, newIntent);
        finish();
    }

    /**
     * Stops polling first so no further verify call fires, then drops handler and runnable so
     * nothing can be scheduled again. A null response or profile shows the generic error dialog
     * instead. The trays event is sent on both paths.
     */
    @Override
    public void onLoginCodeVerified(final SignInResponse response)
    {
        ApiParams.updatePlatform(this);
        removePollCallback();
        if(response != null && response.getProfile() != null)
        {
            pollRunnable = null;
            handler = null;
            final UserProfile profile = response.getProfile();
            saveProfile(profile);
            PreferenceStore.removeAsync(VootTVApplication.getInstance(), "continue_watching_last_time");
            CapabilityBroadcaster.broadcastCapabilities(VootTVApplication.getInstance());
            if(profile != null && profile.isFirstLogin())
            {
                MixpanelHelper.createAlias(VootTVApplication.getInstance(), UserPrefs.getUserIdValue());
            }
            else
            {
                MixpanelHelper.identifyUser(VootTVApplication.getInstance(), UserPrefs.getUserIdValue());
            }
            MixpanelEventManager.sendUserAuthenticated(UserSession.getInstance().getAuthenticationSource(), UserPrefs.getUserTypeOrGuest(), response.getProfile().isFirstLogin());
            // Checks the values saveProfile just wrote, so a null or empty age or gender always
            // routes to the update screen first. Otherwise an "amazon" user without a password
            // gets the create-password screen, and anyone else goes straight to
            // refreshEntitlement, which completes in onEntitlementUpdated.
            if(UserPrefs.getAgePref() == null || TextUtils.isEmpty(UserPrefs.getAgePref()) || UserPrefs.getGenderPref() == null || TextUtils.isEmpty(UserPrefs.getGenderPref()))
            {
                showUpdateProfile();
            }
            else
            {
                if("amazon".equals(UserPrefs.getUserTypeOrGuest()) && !UserPrefs.isPasswordSet())
                {
                    VTCreatePasswordFragment.Companion.show(getSupportFragmentManager(), android.R.id.content, this);
                }
                else
                {
                    if(authPresenter != null)
                    {
                        authPresenter.refreshEntitlement(false);
                    }
                }
            }
            DeviceHelper.initialize();
        }
        else
        {
            showErrorDialog();
        }

        MixpanelEventManager.sendTraysViewed();
    }

    /**
     * Called when the profile update screen finishes. It repeats the password-or-entitlement
     * choice from onLoginCodeVerified, so both paths end in password creation or
     * refreshEntitlement.
     */
    @Override
    public void onUpdateFinished()
    {
        if("amazon".equals(UserPrefs.getUserTypeOrGuest()) && !UserPrefs.isPasswordSet())
        {
            VTCreatePasswordFragment.Companion.show(getSupportFragmentManager(), android.R.id.content, this);
        }
        else
        {
            if(authPresenter != null)
            {
                authPresenter.refreshEntitlement(false);
            }
        }
    }

    /**
     * Shows the new code, stores it with setSelectedLists and starts polling. A null response or
     * code shows the error dialog, and no poll is scheduled.
     */
    @Override
    public void onLoginCodeSent(LoginCodeResponse loginCodeResponse)
    {
        if(loginCodeResponse != null && loginCodeResponse.getCode() != null)
        {
            final String code = loginCodeResponse.getCode();
            DebugLog.debugTagged(TAG, "onLoginCodeFetched::" + code);
            mLoginCodeTextView.setText(code);
            UserPrefs.setSelectedLists(code);
            schedulePoll(code);
        }
        else
        {
            showErrorDialog();
        }
    }

    @Override
    public void onRetryClicked()
    {
    }

    /**
     * Returns early while finishing so no dialog is added to a closing activity. The analytics
     * event and dialog display run inside a catch-all that only logs, so an exception there does
     * not propagate out of this callback.
     */
    @Override
    public void onLoginCodeFailure(long actionId, VCErrorResponse errorResponse)
    {
        if(this.isFinishing())
        {
            return;
        }
        if(errorResponse != null)
        {
            try
            {
                MixpanelEventManager.sendLoginErrorEvent(
                        "url", errorResponse.getCode(), errorResponse.getMessage(), ApiParams
                                .getLoginCodeUrl());
                VTErrorDialogFragment dialogFragment = VTErrorDialogFragment.newInstanceWithCode(actionId, errorResponse.getCode(), errorResponse.getMessage());
                dialogFragment.setActionListener(this);
                FragmentUtils.showDialog(dialogFragment, getSupportFragmentManager(), VTErrorDialogFragment.TAG, false);
            }
            catch(Throwable throwable)
            {
                DebugLog.errorTaggedWithThrowable(TAG, throwable.getMessage(), throwable);
            }
        }

    }

    @Override
    public void onSubscriptionError(VCErrorResponse errorResponse)
    {
    }

    /**
     * Marks the result as handled before forwarding it, so the onResume that follows keeps the
     * current code. The result is forwarded only when the fragment in login_button_fragment is a
     * VTLoginFragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        activityResultHandled = true;
        if(getSupportFragmentManager() != null)
        {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.login_button_fragment);
            if(fragment instanceof VTLoginFragment)
                ((VTLoginFragment)fragment).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_with_url);
        unbinder = ButterKnife.bind(this);
        readIntentData();
        setupViews();
        presenter = new LoginPresenterImpl(this);
        authPresenter = new SubscriptionPresenter(this);
        MixpanelEventManager.sendUriRelatedEvent("URI Login Page Loaded");
        pollDelay = PreferenceStore.getInt(VootTVApplication.getInstance(), "LoginCOdeHitTime") * 1000;
        // On Fire TV the button group is always shown. Elsewhere it is visible only when Google
        // Play services reports SUCCESS, and any other status hides it.
        if(!AppUtils.isFireTv())
        {
            int availableGooglePlayService = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(VootTVApplication.getInstance());
            DebugLog.debugTagged(TAG, "Google Play Services Available ::" + availableGooglePlayService);
            if(mLoginButtonGroup != null)
            {
                if(availableGooglePlayService == ConnectionResult.SUCCESS)
                {
                    mLoginButtonGroup.setVisibility(View.VISIBLE);
                }
                else
                {
                    mLoginButtonGroup.setVisibility(View.GONE);
                }
            }
        }
        else
        {
            mLoginButtonGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the pending poll before dropping the references, then unbinds the views before
     * super.onDestroy. Handler and runnable are cleared here only when a runnable exists.
     */
    @Override
    public void onDestroy()
    {
        if(handler != null && pollRunnable != null)
        {
            handler.removeCallbacks(pollRunnable);
            pollRunnable = null;
            handler = null;
        }
        if(presenter != null)
        {
            presenter = null;
        }
        if(unbinder != null)
        {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Removes any pending verify call. Polling does not restart by itself; onResume fetches a
     * fresh code, and that code schedules its own poll, or after an activity result it reposts
     * the current poll.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        removePollCallback();
    }

    /**
     * Removes the pending poll and cancels presenter calls 11 and 12 before asking for a new code,
     * so work for the old code is stopped before the new one is requested.
     */
    @OnClick(R.id.refresh_button)
    public void onRefreshButtonClicked()
    {
        MixpanelEventManager.sendUriRelatedEvent("URI Code Refreshed");
        removePollCallback();
        if(presenter != null)
        {
            presenter.cancelCall(11);
            presenter.cancelCall(12);
            presenter.fetchLoginCode();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if((presenter != null) && !activityResultHandled)
        {
            presenter.fetchLoginCode();
        }
        else if(activityResultHandled)
        {
            activityResultHandled = false;
            if(handler != null && pollRunnable != null)
            {
                handler.removeCallbacks(pollRunnable);
                handler.postDelayed(pollRunnable, pollDelay);
            }
        }
    }

    /**
     * The focused state uses full opacity and the focus style, and the unfocused state drops to
     * 0.5 opacity. The named font is applied after setTextAppearance so the style does not
     * override it.
     */
    @OnFocusChange(R.id.skip_textView)
    public void onSkipFocusChange(boolean hasFocus)
    {
        if(hasFocus)
        {
            mSkipTextView.setAlpha(1f);
            mSkipTextView.setTextAppearance(this, R.style.login_skip_text_focus_state);
            FontManager.getInstance().applyNamedFont(mSkipTextView, getString(R.string.rubik_medium));
        }
        else
        {
            mSkipTextView.setAlpha(0.5f);
            mSkipTextView.setTextAppearance(this, R.style.heading3);
            FontManager.getInstance().applyNamedFont(mSkipTextView, getString(R.string.rubik_regular));
        }
    }

    /**
     * Leaves without signing in. It cancels both presenter calls and the poll, then finishes with
     * RESULT_OK rather than the 110 used after a successful sign-in.
     */
    @OnClick(R.id.skip_textView)
    public void onSkipTextClicked()
    {
        MixpanelEventManager.sendUriRelatedEvent("URI Page Skipped");
        if(presenter != null)
        {
            presenter.cancelCall(11);
            presenter.cancelCall(12);
        }
        removePollCallback();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Decides from the error code whether to keep polling. Code 1914 reposts the same runnable
     * after pollDelay and shows nothing. 1915 and every other code remove the poll, cancel call
     * 12, show a dialog with the message and log a login error. Example: three 1914 replies and
     * then a 1915 give three silent reposts and one dialog, with no further poll until a new code
     * is fetched.
     */
    @Override
    public void onVerifyFailure(long actionId, VCErrorResponse errorResponse)
    {
        if(this.isFinishing())
        {
            return;
        }
        if(errorResponse != null)
        {
            boolean isError = true;
            // 1915: login code expired
            if(1915 == errorResponse.getCode())
            {
                MixpanelEventManager.sendUriRelatedEvent("codeExpired");
                codeExpired = true;
            }
            // 1914: keep polling without showing an error
            else if(1914 == errorResponse.getCode())
            {
                if(handler != null)
                {
                    handler.postDelayed(pollRunnable, pollDelay);
                }
                codeExpired = false;
                isError = false;
            }
            else
            {
                codeExpired = true;
            }
            if(codeExpired)
            {
                codeExpired = false;
                if(handler != null)
                {
                    handler.removeCallbacks(pollRunnable);
                }
                if(presenter != null)
                {
                    presenter.cancelCall(12);
                }
            }
            if(isError)
            {
                VTErrorDialogFragment errorDialogFragment = VTErrorDialogFragment.newInstanceWithApi(actionId, errorResponse.getMessage());
                errorDialogFragment.setActionListener(this);
                FragmentUtils.showDialog(errorDialogFragment, getSupportFragmentManager(), VTErrorDialogFragment.TAG, false);
                MixpanelEventManager.sendLoginErrorEvent(
                        "url", errorResponse.getCode(), errorResponse.getMessage(), ApiParams
                                .getVerifyCodeUrl());
            }
        }
    }

    /**
     * Dialog action callback: only action id 11 fetches a new code, and any other id does nothing
     * here.
     */
    @Override
    public void onSave(long actionId)
    {
        if(11L == actionId)
        {
            if(presenter != null)
            {
                presenter.fetchLoginCode();
            }
        }
    }

    /**
     * runOnUiThread lets this be called from any thread; progress is shown before the body and
     * type go to presenter.login. With no presenter, the progress stays visible.
     */
    public void sendLoginRequest(final SocialLoginRequestBody requestBody, final String type)
    {
        runOnUiThread(() -> setLoading(true));
        if(presenter != null)
            presenter.login(requestBody, type);
    }

    @Override
    public void onDismiss(long actionId)
    {
        super.onDismiss(actionId);
    }

    /**
     * Called by VTLoginFragment when the Google account picker is about to open: the code poll
     * stops while the user signs in with Google instead.
     */
    public void onGoogleSignInStarted()
    {
        removePollCallback();
    }

    /**
     * Publishes the refresh event that BaseActivity handles (config and account tab refreshed on
     * home), so the screens behind this one show the signed-in user.
     */
    private void completeLogin()
    {
        if(dataManager != null)
        {
            dataManager.publish(new EventPayload());
        }
    }

    /**
     * Removes only the runnable currently held in pollRunnable. The reference and handler are
     * kept, so the poll can be posted again later.
     */
    public void removePollCallback()
    {
        DebugLog.debugTagged(TAG, "removeVerifyApiCallback called");
        if(handler != null && pollRunnable != null)
        {
            handler.removeCallbacks(pollRunnable);
        }
    }
}
