/*
 * Shows a sign-in URL made from a configured domain and a login code, then polls the login status
 * on a timer until the code's lifetime runs out. onResume builds a LoginCodePresenter and asks it
 * for a code. onLoginCodeReceived stores the code through SessionUtils and starts the poll loop,
 * which reads the code back from there. A loaded profile is saved into SessionUtils and handed to
 * the host's SignInCallbacks.Listener. Each path that leaves or resets the screen (pause, refresh,
 * profile loaded, use-remote click) removes the pending poll from the one shared Handler.
 */
package com.quanoza.voottv.ui.signInRegister;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.analytics.tracking.Analytics;
import com.quanoza.voottv.data.model.ErrorResponse;
import com.quanoza.voottv.data.model.login.LoginCodeResponse;
import com.quanoza.voottv.data.model.login.LoginResponse;
import com.quanoza.voottv.data.model.login.UserProfileResponse;
import com.quanoza.voottv.ui.common.BaseFragment;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.home.ErrorFragment;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;
import com.quanoza.voottv.utils.CoachMarkPrefs;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.SessionUtils;

import java.util.Objects;

public class UrlConnectScreenFragment extends BaseFragment implements ErrorFragment.ErrorListener, LoginCodeCallbacks.Listener {
    @BindView(R.id.use_remote_btn)
    Button mUseRemoteButton;
    @BindView(R.id.url_tv)
    VegaTextView mUrl;
    @BindView(R.id.refresh_btn)
    Button refreshButton;

    private Unbinder unbinder;
    /**
     * Set inside startLoginCodePolling and reposted by itself, so removeCallbacks elsewhere
     * cancels whichever loop is held here.
     */
    Runnable pollRunnable;
    private Handler handler = new Handler();
    private SignInCallbacks.Listener navigationListener;
    /**
     * Reset to zero on each start of polling and raised by the poll interval per poll.
     */
    private int elapsedMs = 0;
    private String loginCode;
    /**
     * These and hitIntervalMs come from stored settings in seconds and are turned into
     * milliseconds in onCreateView.
     */
    private int codeDurationMs;
    private int hitIntervalMs;
    /**
     * Set only by the final expiry check, so that onLoginCodeError shows its retry dialog just for
     * that check's error.
     */
    private boolean timedOut = false;
    private LoginCodePresenter presenter;
    public boolean codeRequested;
    /**
     * Keeps the login-success event to one per fragment instance, even if the profile arrives more
     * than once.
     */
    private boolean analyticsSent = false;
    private String loginCodeDomain;

    private void showErrorDialog(int errorCode, String message) {
        // The dialog is a child fragment, so it is skipped once the fragment is detached, its state
        // is saved or the activity is finishing.
        if (getActivity() == null || getActivity().isFinishing() || !isAdded() || isStateSaved()) {
            return;
        }

        ErrorFragment errorFragment = ErrorFragment.newInstanceWithMessage(errorCode, false, message);
        errorFragment.show(getChildFragmentManager(), "error_dialog");
    }

    private void showRetryErrorDialog(String message) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded() || isStateSaved()) {
            return;
        }
        ErrorFragment errorFragment = ErrorFragment.newInstanceWithListener(22, false, message, this);
        errorFragment.show(getChildFragmentManager(), "error_dialog");
    }

    @Override
    public void finishHostActivity() {

    }

    public static UrlConnectScreenFragment newInstance(boolean isSignIn) {
        UrlConnectScreenFragment fragment = new UrlConnectScreenFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_sign_in", isSignIn);
        fragment.setArguments(args);
        return fragment;
    }

    private void saveUserProfile(UserProfileResponse userProfileResponse) {
        SessionUtils.setLoginType("URL_User");
        SessionUtils.setUid(userProfileResponse.getProfile().getUid());
        SessionUtils.setFirstName(userProfileResponse.getProfile().getFirstName());
        SessionUtils.setLastName(userProfileResponse.getProfile().getLastName());
        if (userProfileResponse.getProfile().getEmail() != null) {
            SessionUtils.setEmail(userProfileResponse.getProfile().getEmail());
        }
        SessionUtils.setGender(userProfileResponse.getProfile().getGender());
    }

    @Override
    public void onErrorResponse(ErrorResponse errorResponse) {
        // Nothing is shown when the response carries no status message.
        if (errorResponse.getStatus() !=null && errorResponse.getStatus().getmMessage() != null) {
            showErrorDialog(16, errorResponse.getStatus().getmMessage());
        }
    }

    @Override
    public void onLoginCodeReceived(LoginCodeResponse loginCodeResponse) {
        // The async response can arrive after the view is gone, and polling needs the bound views.
        if (getView() == null) {
            return;
        }

        // When the response has no code, the code already stored is kept and the loop restarts
        // with it.
        if (loginCodeResponse != null && loginCodeResponse.getAssets() != null && loginCodeResponse.getAssets().getLoginCode() != null) {
            SessionUtils.setLoginCode(loginCodeResponse.getAssets().getLoginCode());
        }
        setProgressVisible(false);
        startLoginCodePolling();
    }

    private void focusRefreshButton() {
        if (getView() == null) {
            return;
        }

        refreshButton.setFocusable(true);
        refreshButton.requestFocus();
    }

    private void startLoginCodePolling() {
        if (!isSignInMode()) {
            mUseRemoteButton.setText(getResources().getString(R.string.use_remote_instead));
        } else {
            mUseRemoteButton.setText(getResources().getString(R.string.signin_use_remote_instead));
        }

        elapsedMs = 0;
        // The code is read back from SessionUtils, not from a response, so this also works from
        // onViewCreated before any fetch has returned.
        loginCode = SessionUtils.getLoginCode();
        final String url = loginCodeDomain + "/" + loginCode;
        mUrl.setText(url);

        // Cancels any earlier loop so that only one chain of polls is ever queued.
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
        }

        // The settings are captured now, so a later change to the fields only affects the next
        // start.
        final int durationMs = codeDurationMs;
        final int intervalMs = hitIntervalMs;
        // Poll the login status until the code's lifetime is used up; the last check reports expiry.
        handler.postDelayed(pollRunnable = new Runnable() {
            @Override
            public void run() {
                // Example: durationMs 120000 with intervalMs 30000 gives polls at elapsed 0, 30000,
                // 60000 and 90000, ending at 120000. The next run matches exactly, sets timedOut and
                // makes one last check. With 100000 the count goes from 90000 to 120000, never
                // equals it, and the loop stops with no final check.
                if (elapsedMs < durationMs) {
                    timedOut = false;
                    elapsedMs += intervalMs;
                    presenter.checkLoginStatus(loginCode);
                    // Each poll schedules the next one, and the first run also waits a full
                    // intervalMs.
                    handler.postDelayed(pollRunnable, intervalMs);
                } else {
                    if (elapsedMs == durationMs) {
                        timedOut = true;
                        presenter.checkLoginStatus(loginCode);
                    }
                    handler.removeCallbacks(pollRunnable);
                }
            }
        }, intervalMs);
    }

    private boolean isSignInMode() {
        // Missing arguments count as sign-in mode.
        return (getArguments() == null || getArguments().getBoolean("is_sign_in"));
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {

    }

    @Override
    public void onProfileLoaded(UserProfileResponse userProfileResponse) {
        // A response with no profile is ignored and polling goes on.
        if (userProfileResponse.getProfile() != null) {
            SessionUtils.setLoginType("URL_User");
            saveUserProfile(userProfileResponse);
            if (!analyticsSent) {
                Analytics.trackLoginSuccess("URL_User", !isSignInMode());
                analyticsSent = true;
            }

            if (mUseRemoteButton != null) {
                mUseRemoteButton.setVisibility(View.GONE);
            }
            // Polling stops before navigating, so no status checks fire after success.
            if (handler != null) {
                handler.removeCallbacks(pollRunnable);
            }
            navigationListener.showFbLoginSuccess(userProfileResponse.getProfile().getFirstName(),userProfileResponse.getProfile().getLastName());
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (getView() == null) {
            return;
        }

        CustomProgressBar progressBar = Objects.requireNonNull(getView()).findViewById(R.id.progress_img);
        if (progressBar != null) {
            if (visible) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLoginCodeError(ErrorResponse loginCodeErrorResponse) {
        // Errors from regular polls are ignored. Only the error after the final expiry check opens
        // the retry dialog, and clearing the flag makes it open once.
        if (loginCodeErrorResponse != null && loginCodeErrorResponse.getStatus() != null && loginCodeErrorResponse.getStatus().getmMessage() != null && timedOut) {
            timedOut = false;
            showRetryErrorDialog(loginCodeErrorResponse.getStatus().getmMessage());
        }
    }

    @Override
    public void onLoginCodeExpired() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement SignInCallbacks.Listener, or this cast throws
        // ClassCastException on attach.
        navigationListener = (SignInCallbacks.Listener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whenever the activity's back stack changes, for example when a pushed screen is popped,
        // focus returns to refresh and a new code is fetched; polling restarts once it arrives.
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                focusRefreshButton();
                if (presenter != null) {
                    presenter.fetchLoginCode();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sign_in_url_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        refreshButton.requestFocus();
        loginCodeDomain = CoachMarkPrefs.getString(VootTVApplication.getInstance(), "LoginCOdeDomainAPi");
        // A stored value of 10 gives a 10000 ms poll interval; the duration is converted the same
        // way.
        hitIntervalMs = CoachMarkPrefs.getInt((VootTVApplication.getInstance()), "LoginCOdeHitTime") * 1000;
        codeDurationMs = CoachMarkPrefs.getInt((VootTVApplication.getInstance()), "LoginCOdeDuration") * 1000;
        codeRequested = false;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings and the presenter built in onResume.
        unbinder.unbind();
        presenter.dispose();
        presenter.detachView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while paused. onResume fetches a new code, and its callback restarts the
        // loop.
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
        }
    }

    @OnClick(R.id.refresh_btn)
    public void onRefreshClick() {
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
        }
        // The current code goes along with the device id. Polling resumes when the new code comes
        // back through onLoginCodeReceived.
        presenter.refreshLoginCode(DimensionUtils.getDeviceId(), loginCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is built on every resume, replacing the earlier reference.
        presenter = new LoginCodePresenter(this, dataManager, schedulerProvider);
        presenter.fetchLoginCode();
        focusRefreshButton();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts polling with whatever code SessionUtils already holds. onLoginCodeReceived
        // restarts it once a new code is fetched.
        startLoginCodePolling();
    }

    @OnClick(R.id.use_remote_btn)
    protected void onclickUseRemoteBtn() {
        // The presenter is torn down first, so its pending requests do not call back into this
        // screen after leaving.
        presenter.dispose();
        presenter.detachView();
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
        }
        navigationListener.showInfoEntry(isSignInMode(), false, 0, null, true);
    }
}
