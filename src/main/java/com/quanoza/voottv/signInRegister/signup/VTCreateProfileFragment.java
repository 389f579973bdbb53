/*
 * Sign-up screen with a name field, a language-preference entry and a next button. The language
 * entry opens VTFilterDialogFragment as a dialog. Next pushes VTSignUpStep3Fragment into the
 * search container with a back-stack entry. The fragment registers itself with the fragment
 * manager in onCreate and unregisters in onDestroy, so every back-stack change in between moves
 * focus to the name field if its view still exists.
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
import com.quanoza.voottv.signInRegister.language.VTFilterDialogFragment;

import app.ui.base.BaseFragment;

public class VTCreateProfileFragment extends BaseFragment implements FragmentManager.OnBackStackChangedListener {
    public static final String TAG = VTCreateProfileFragment.class.getSimpleName();

    /**
     * Null before onCreateView and after onDestroyView; requestNameFocus checks for this.
     */
    @BindView(R.id.name_edit_text)
    public VTEditText mNameLayout;

    public Unbinder unbinder;


    public VTCreateProfileFragment() {
    }

    public static VTCreateProfileFragment newInstance() {
        VTCreateProfileFragment fragment = new VTCreateProfileFragment();
        return fragment;
    }

    /**
     * Called for any back-stack change on this manager, including changes caused by other
     * fragments.
     */
    @Override
    public void onBackStackChanged() {
        requestNameFocus();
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
        View rootView = inflater.inflate(R.layout.fragment_create_profile, container, false);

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
        // Pairs with the registration in onCreate; without it, the manager would keep calling a
        // destroyed fragment.
        getFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }

    @OnClick(R.id.lang_pref_selection)
    public void onLanguagePrefClicked() {
        showDialog(new VTFilterDialogFragment(), VTFilterDialogFragment.TAG, false);
    }

    @OnClick(R.id.create_profile_next_btn)
    public void onNextButtonClicked() {
        // Adding with a back-stack entry lets Back return here, and that pop fires
        // onBackStackChanged, which refocuses the name field.
        addFragmentWithBackStack(VTSignUpStep3Fragment.newInstance(), R.id.search_container, VTSignUpStep3Fragment.TAG);
    }

    public void requestNameFocus() {
        // After onDestroyView the field is null, so a back-stack change that arrives later does
        // nothing.
        if (null != mNameLayout) {
            mNameLayout.requestFocus();
        }
    }
}
