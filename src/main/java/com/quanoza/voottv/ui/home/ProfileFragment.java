/*
 * Shows the signed-in user's name and initials on a profile card, or a new-profile prompt when
 * there is no session. onCreateView binds the views, starts a ProfilePresenter, then fills the
 * card from SessionUtils. The presenter can later push a name through showUserName, which reuses
 * displayProfile. Focus drives the look: the three bound controls grow when focused, and the edit
 * button becomes focusable only once a profile is shown. Leaving the fragment makes the activity's
 * search orb focusable again, in both onDestroy and onDetach.
 */
package com.quanoza.voottv.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.common.BaseFragment;
import com.quanoza.voottv.ui.custom.VegaButton;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.profile.ProfileActivity;
import com.quanoza.voottv.ui.signInRegister.SignInRegisterActivity;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.SessionUtils;

public class ProfileFragment extends BaseFragment implements ErrorFragment.ErrorListener, ProfileLoader.ProfileListener {
    @BindView(R.id.edit_btn)
    protected VegaButton mEditBtn;
    @BindView(R.id.profile_name_tv)
    protected VegaTextView mProfileNameTv;
    @BindView(R.id.user_profile_icon)
    protected LinearLayout mUserProfileIcon;
    @BindView(R.id.new_profile_icon)
    protected LinearLayout mNewProfileIcon;
    private Unbinder unbinder;
    private ProfilePresenter presenter;

    private void makeFocusable(View v) {
        if (v != null) {
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
        }
    }

    /**
     * Builds the fragment with one boolean argument. When it is true, onCreateView moves focus to
     * the edit button, but only for a logged-in user.
     */
    public static ProfileFragment newInstance(boolean focusToEdit) {
        ProfileFragment profileFragment = new ProfileFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_focus_to_edit", focusToEdit);
        profileFragment.setArguments(args);
        return profileFragment;
    }

    /**
     * Logged-in users get their name from SessionUtils. Otherwise only the new-profile block is
     * made visible, and the user block keeps whatever visibility the layout gives it.
     */
    private void showProfile(View rootView) {
        if (SessionUtils.isLoggedIn()) {
            displayProfile(SessionUtils.getFirstName(), SessionUtils.getLastName(), rootView);
        } else {
            mNewProfileIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Looks the orb up in the host activity's view tree, so the call does not depend on this
     * fragment's own view still existing.
     */
    private void setSearchOrbFocusable(boolean focus) {
        if (getActivity() != null) {
            View customSearchOrb = getActivity().findViewById(R.id.custom_search_orb);
            customSearchOrb.setFocusable(focus);
        }
    }

    /**
     * Guests are skipped because displayProfile is the only place that makes the edit button
     * focusable.
     */
    private void focusEditIfRequested() {
        if (getArguments() != null && getArguments().getBoolean("is_focus_to_edit", false)) {
            if (SessionUtils.isLoggedIn()) {
                mEditBtn.requestFocus();
            }
        }
    }

    @Override
    public void onErrorDismissed() {
    }

    @Override
    public void onRetry() {

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View mRootView = inflater.inflate(R.layout.profile_lyt, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // The presenter starts before showProfile runs. A showUserName callback that arrives
        // during this method finds getView() still null and is ignored, but showProfile covers the
        // session name anyway.
        presenter = new ProfilePresenter(this, apiClient, analytics);
        presenter.start();
        showProfile(mRootView);
        focusEditIfRequested();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind nulls every ButterKnife field, so no bound view may be touched after this line.
        unbinder.unbind();
        presenter.stop();
        setSearchOrbFocusable(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        setSearchOrbFocusable(true);
    }

    @OnFocusChange({R.id.edit_btn, R.id.new_profile_textView, R.id.display_pic_textView})
    protected void scaleView(View v) {
        // A focused view is drawn at 120 percent and raised to elevation 1.2 against 1.0 for the
        // others, so it sits above its neighbours. Losing focus restores 1.0.
        float scale = v.isFocused() ? 1.2F : 1.0F;
        v.setScaleX(scale);
        v.setScaleY(scale);
        v.setZ(scale);
    }

    @OnClick(R.id.edit_btn)
    protected void startProfileActivity() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.new_profile_textView)
    protected void startSignInActivity() {
        if (getActivity() != null) {
            Intent signInIntent = new Intent(getActivity(), SignInRegisterActivity.class);
            // SINGLE_TOP reuses the sign-in activity if it is already on top of the stack. The two
            // extra keys must match exactly what the receiving activity reads.
            signInIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            signInIntent.putExtra("is_from_profile", true);
            signInIntent.putExtra("is late invisible", true);
            startActivity(signInIntent);
        }
    }

    @Override
    public void showUserName(String firstName, String lastName) {
        displayProfile(firstName, lastName, getView());
    }

    public void displayProfile(String firstName, String lastName, View mRootView) {
        // Returns silently while detached or before a view exists, because the lookups below need
        // both.
        if (getActivity() == null || mRootView == null) {
            return;
        }
        VegaTextView nameTv = mRootView.findViewById(R.id.display_pic_textView);
        mUserProfileIcon.setVisibility(View.VISIBLE);
        makeFocusable(mEditBtn);
        nameTv.setText(DimensionUtils.getInitials(firstName, lastName));
        // Java string concatenation turns a null part into the text null, so a first name first
        // with a null last name shows as "first null".
        String userName = firstName + " " + lastName;
        mProfileNameTv.setText(userName);

    }


    @Override
    public void onProgressChanged(boolean show) {

    }

    /**
     * Guarded by getView(), so the bound fields are non-null here. It hides both the guest and
     * user blocks and takes the guest block out of the focus order.
     */
    public void hideNewProfile() {
        if (getView() != null) {
            mNewProfileIcon.setEnabled(false);
            mNewProfileIcon.setFocusable(false);
            mNewProfileIcon.setVisibility(View.GONE);
            mUserProfileIcon.setVisibility(View.GONE);
        }
    }
}
