/*
 * Shows a connect screen that either waits on a connection already reported as successful or falls
 * back to offering remote-control sign-in. The host activity must implement
 * SignInCallbacks.Listener, and every outcome goes back through it. onCreateView reads the
 * arguments. With "is_successful" true it shows a progress bar and reports a timeout after three
 * seconds. Otherwise it hides the button and progress bar, and after three seconds it shows the
 * remote button, releases the connect objects and focuses the button. One Handler and the
 * timeoutTask field track the single pending delayed task, which onStop cancels.
 */
package com.quanoza.voottv.ui.signInRegister;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.connect.AppConnectListener;
import com.quanoza.voottv.connect.ConnectTimer;
import com.quanoza.voottv.ui.common.BaseFragment;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;

public class AppConnectFragment extends BaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.use_remote_btn)
    public Button mUseRemote;

    @BindView(R.id.app_image)
    public ImageView mAppImageView;

    @BindView(R.id.loading_progress_bar)
    public CustomProgressBar mProgressBar;

    /**
     * The host activity, cast in onAttach; the click handler and both delayed tasks call it.
     */
    private SignInCallbacks.Listener listener;

    /**
     * Released together in resetConnection and onStop; null means there is nothing to release.
     */
    AppConnectListener connectListener;
    ConnectTimer connectTimer;
    private Handler handler = new Handler();
    /**
     * The one task currently posted on handler, kept so it can be removed before a new one is
     * posted or when the fragment stops.
     */
    private Runnable timeoutTask;
    private boolean signInFlag;

    /**
     * Defaults to true when there are no arguments; otherwise reads "is_sign_in", which
     * Bundle.getBoolean treats as false if missing. The result is also cached in signInFlag.
     */
    private boolean readSignInArg() {
        signInFlag = true;
        if(getArguments() != null) {
            signInFlag = getArguments().getBoolean("is_sign_in");
        }
        return signInFlag;
    }

    private boolean readSuccessArg() {
        // Side effect: the "is_successful" value is written into signInFlag, so until
        // readSignInArg runs again signInFlag holds the success value.
        return getArguments() != null && (signInFlag = getArguments().getBoolean("is_successful"));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement SignInCallbacks.Listener.
        listener = (SignInCallbacks.Listener) context;
    }

    @OnClick(R.id.use_remote_btn)
    protected void onClickUseRemoteBtn() {
        // Java evaluates arguments left to right, so readSignInArg has already refreshed
        // signInFlag before the last argument is read; the first and last arguments are always
        // equal.
        listener.showRemoteLogin(readSignInArg(), false, 0, null, signInFlag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sign_in_app_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Success path waits for the host; any other case schedules the fallback to the remote
        // button.
        if(readSuccessArg()) {
            showProgress(rootView);
        } else {
            hideViews(rootView);
            scheduleFallback();
        }
        return rootView;
    }

    /**
     * Looks the button up through getView, so it does nothing before the view exists or after it
     * is gone. Making it focusable in touch mode lets it take focus.
     */
    private void requestRemoteFocus() {
        if (getView() != null) {
            Button view = (Button) getView().findViewById(R.id.use_remote_btn);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }

    private void hideViews(View view) {
        mUseRemote.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
    }

    private void scheduleFallback() {
        // Drops any earlier pending task so only one three-second timer runs at a time.
        handler.removeCallbacks(timeoutTask);
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                // resetConnection makes the button visible first; a GONE view cannot take focus,
                // so the order matters.
                timeoutTask = null;
                resetConnection();
                requestRemoteFocus();
            }
        };
        handler.postDelayed(timeoutTask, 3000L);
    }

    private void showProgress(View view) {
        // Leaves only the progress bar on screen while the success path waits.
        mUseRemote.setVisibility(View.GONE);
        mAppImageView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);

        handler.removeCallbacks(timeoutTask);
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                timeoutTask = null;
                listener.onAppConnectTimeout();
            }
        };
        handler.postDelayed(timeoutTask, 3000L);
    }

    private void resetConnection() {
        mUseRemote.setVisibility(View.VISIBLE);
        if (connectListener != null) {
            connectListener.unsubscribe();
        }
        if (connectTimer != null) {
            connectTimer.cancel();
        }
        connectListener = null;
        connectTimer = null;
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; the delayed tasks use them, so they must not run after
        // this.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden remote button means the connection attempt is still in progress, so only then
        // is the listener paused; onResume mirrors this.
        if (mUseRemote.getVisibility() != View.VISIBLE && connectListener != null) {
            connectListener.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestRemoteFocus();
        if (mUseRemote.getVisibility() != View.VISIBLE && connectListener != null) {
            connectListener.resume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-posts a task that onStop removed before it could run.
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, 3000L);
        }
    }

    @Override
    public void onStop() {
        // Same release as resetConnection, except the remote button's visibility is left as it is.
        super.onStop();
        if (connectListener != null) {
            connectListener.unsubscribe();
        }
        if (connectTimer != null) {
            connectTimer.cancel();
        }
        connectListener = null;
        connectTimer = null;
        if (handler != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }
}
