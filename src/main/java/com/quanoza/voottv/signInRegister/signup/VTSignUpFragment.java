/*
 * First sign-up screen, holding a single button. Clicking it pushes VTSignUpRemoteFragment into
 * the search container with a back-stack entry. While the fragment exists between onCreate and
 * onDestroy, it listens to the fragment manager's back stack, and each change moves focus back to
 * that button if the view is still present.
 */
package com.quanoza.voottv.signInRegister.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;

import app.ui.base.BaseFragment;

public class VTSignUpFragment extends BaseFragment implements FragmentManager.OnBackStackChangedListener {

    public static final String TAG = VTSignUpFragment.class.getSimpleName();
    /**
     * Bound in onCreateView and cleared in onDestroyView; requestSignUpFocus checks for null.
     */
    @BindView(R.id.signup_remote_btn)
    public VTButton mSignUpRemote;
    public Unbinder unbinder;


    public VTSignUpFragment() {
    }

    public static VTSignUpFragment newInstance() {
        VTSignUpFragment fragment = new VTSignUpFragment();
        return fragment;
    }

    /**
     * Fires for any back-stack change on this manager, not only for changes this fragment makes.
     */
    @Override
    public void onBackStackChanged() {
        requestSignUpFocus();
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
        View rootView = inflater.inflate(R.layout.fragment_signup, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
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
        // Must stay paired with the registration in onCreate, or the manager keeps a reference to
        // this destroyed fragment.
        getFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }

    @OnClick(R.id.signup_remote_btn)
    public void onSignUpClicked() {
        // Because of the back-stack entry, Back returns here and triggers onBackStackChanged,
        // which restores focus to the button.
        addFragmentWithBackStack(VTSignUpRemoteFragment.newInstance(), R.id.search_container, VTSignUpRemoteFragment.TAG);
    }

    public void requestSignUpFocus() {
        // Without this null check, a back-stack change after onDestroyView would fail on a null
        // field.
        if (null != mSignUpRemote) {
            mSignUpRemote.requestFocus();
        }
    }
}
