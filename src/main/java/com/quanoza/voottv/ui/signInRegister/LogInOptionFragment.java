/*
 * Shows a screen that offers two ways to continue either signing in or registering: with the
 * remote or through a URL. The mode is fixed by a boolean argument set in newInstance. Views are
 * bound through ButterKnife in onCreateView, and then bindViews picks the title and button texts
 * for that mode. Each button click logs an analytics event and hands off to the host activity,
 * which must implement SignInCallbacks.Listener because onAttach casts to it. The URL button takes
 * focus on resume and on every back stack change of the activity's fragment manager; the fragment
 * registers itself for those changes in onCreate.
 */
package com.quanoza.voottv.ui.signInRegister;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.analytics.tracking.Analytics;
import com.quanoza.voottv.ui.common.BaseFragment;

public class LogInOptionFragment extends BaseFragment implements FragmentManager.OnBackStackChangedListener {

    /**
     * Bundle key under which newInstance stores the mode and isSignIn reads it back.
     */
    private static final String EXTRA_IS_SIGN_IN = "is_sign_in";

    /**
     * Cached mode, false until isSignIn has run; bindViews runs it during onCreateView, so
     * onClickUrlBtn only sees the right value once the view has been created.
     */
    private boolean signInMode;

    private Unbinder unbinder;

    @BindView(R.id.url_btn)
    Button mUrlBtn;

    /**
     * Host activity, assigned in onAttach; the cast throws ClassCastException if the host does not
     * implement the listener.
     */
    private SignInCallbacks.Listener listener;

    public LogInOptionFragment() {
    }

    /**
     * @return A new instance of LogInOptionFragment.
     */
    public static LogInOptionFragment newInstance(boolean isSignIn) {
        LogInOptionFragment fragment = new LogInOptionFragment();
        Bundle args = new Bundle();
        // Passing the mode through arguments rather than a field lets it survive the fragment
        // being recreated from saved state.
        args.putBoolean(EXTRA_IS_SIGN_IN, isSignIn);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the texts of the views for sign in or register mode.
     *
     * @param view The inflated view.
     */
    private void bindViews(View view) {
        // Here set text to views
        TextView titleTv = view.findViewById(R.id.title_tv);
        // In sign-in mode the subtitle keeps its layout text; only register mode sets it.
        TextView subTitleTv = view.findViewById(R.id.sub_title_tv);
        Button appBtn = view.findViewById(R.id.app_btn);
        if (isSignIn()) {
            titleTv.setText(getResources().getString(R.string.like_to_sign_in));
            appBtn.setText(getResources().getString(R.string.signin_use_remote_instead));
            mUrlBtn.setText(getResources().getString(R.string.signin_url));
        } else {
            titleTv.setText(getResources().getString(R.string.like_to_register));
            subTitleTv.setText(getResources().getString(R.string.like_to_register_mgs));
            appBtn.setText(getResources().getString(R.string.use_remote_instead));
            mUrlBtn.setText(getResources().getString(R.string.register_url));
        }
    }

    /**
     * To check whether flow is for that sign in or reg
     *
     * @return true for sign in mode
     */
    private boolean isSignIn() {
        // Without arguments, the previous value of signInMode is returned, which is false by
        // default.
        if (getArguments() != null) {
            signInMode = getArguments().getBoolean(EXTRA_IS_SIGN_IN);
        }
        return signInMode;
    }

    public void requestUrlFocus() {
        // getView is null before onCreateView and after the view is gone; back stack changes can
        // arrive at those times because the listener is registered in onCreate.
        if (getView() != null) {
            mUrlBtn.setFocusable(true);
            mUrlBtn.requestFocus();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (SignInCallbacks.Listener) context;
    }

    @Override
    public void onBackStackChanged() {
        requestUrlFocus();
    }

    @OnClick(R.id.app_btn)
    protected void onClickAppBtn() {
        Analytics.trackEvent("Remote_User");
        // Opens info entry at step 0 with no prefilled values, not as the register page and not
        // added to the back stack.
        listener.showInfoEntry(isSignIn(), false, 0, null, false);
    }

    @OnClick(R.id.url_btn)
    protected void onClickUrlBtn() {
        Analytics.trackEvent("URL_User");
        listener.showUrlConnectSuccess(signInMode);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Set back stack listener to the activity
        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.login_option_layout, container, false);
        // Binding must come before bindViews, because bindViews writes to mUrlBtn.
        unbinder = ButterKnife.bind(this, view);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbind nulls mUrlBtn, so requestUrlFocus relies on its getView check after this point.
        unbinder.unbind();
        getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestUrlFocus();
    }

}
