/*
 * Sign-up screen with a first-name field and a next button. Next pushes VTCreateProfileFragment
 * into the search container with a back-stack entry. The fragment listens for back-stack changes
 * from onCreate until onDestroy, and each change moves focus back to the first-name field if that
 * view still exists.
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
import com.quanoza.voottv.base.widgets.VTEditText;

import app.ui.base.BaseFragment;

public class VTSignUpRemoteFragment extends BaseFragment implements FragmentManager.OnBackStackChangedListener {

    public static final String TAG = VTSignUpRemoteFragment.class.getSimpleName();

    /**
     * Null outside the window between onCreateView and onDestroyView; requestFirstNameFocus checks
     * for this.
     */
    @BindView(R.id.signup_remote_first_name_edit_text)
    public VTEditText mFirstNameEditText;

    public Unbinder unbinder;

    public VTSignUpRemoteFragment() {
    }

    public static VTSignUpRemoteFragment newInstance() {
        VTSignUpRemoteFragment fragment = new VTSignUpRemoteFragment();
        return fragment;
    }

    /**
     * Runs for every back-stack change on the manager, including changes made by fragments pushed
     * after this one.
     */
    @Override
    public void onBackStackChanged() {
        requestFirstNameFocus();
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
        View rootView = inflater.inflate(R.layout.fragment_signup_remote, container, false);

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
        // Undoes the registration from onCreate so the manager no longer calls this fragment.
        getFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }

    @OnClick(R.id.signup_remote_next_btn)
    public void OnNextBtnClicked() {
        // The back-stack entry lets Back return here, and that pop fires onBackStackChanged, which
        // refocuses the first-name field.
        addFragmentWithBackStack(VTCreateProfileFragment.newInstance(), R.id.search_container, VTCreateProfileFragment.TAG);
    }

    public void requestFirstNameFocus() {
        // The check keeps a late back-stack change from failing after the view has been torn down.
        if (null != mFirstNameEditText) {
            mFirstNameEditText.requestFocus();
        }
    }
}
