/*
 * Final sign-up step, which shows a start-free-trial button. There is no click handler here. The
 * fragment moves focus to that button in onResume and on every back-stack change, from its
 * registration in onCreate until it unregisters in onDestroy.
 */
package com.quanoza.voottv.signInRegister.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;

import app.ui.base.BaseFragment;

public class VTSignUpStep3Fragment extends BaseFragment implements FragmentManager.OnBackStackChangedListener {

    public static final String TAG = VTSignUpStep3Fragment.class.getSimpleName();
    public Unbinder unbinder;
    /**
     * Bound in onCreateView and set to null when the view is destroyed, which is why
     * requestStartTrialFocus checks it.
     */
    @BindView(R.id.start_free_trail_btn)
    public VTButton mStartFreeTrailLay;


    public VTSignUpStep3Fragment() {
    }

    public static VTSignUpStep3Fragment newInstance() {
        VTSignUpStep3Fragment fragment = new VTSignUpStep3Fragment();
        return fragment;
    }

    @Override
    public void onBackStackChanged() {
        requestStartTrialFocus();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore focus when the back stack changes
        getFragmentManager().addOnBackStackChangedListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_signup_step3, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    /**
     * Focus is set on resume as well as on back-stack changes, so the button also gets focus the
     * first time the screen appears.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestStartTrialFocus();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate; it must run before the fragment goes away.
        getFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }

    public void requestStartTrialFocus() {
        // Does nothing once the view is gone.
        if (null != mStartFreeTrailLay) {
            mStartFreeTrailLay.requestFocus();
        }
    }
}
