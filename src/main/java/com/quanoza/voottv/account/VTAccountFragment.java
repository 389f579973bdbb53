/*
 * Shows the TV account screen as a column of rows (manage profile, account, help, content
 * complaints, sign out) beside a details pane that the clicked row fills. onCreateView binds the
 * views, reads the settings content and calls updateAccountUi, which chooses the logged-in or
 * logged-out layout from UserPrefs and rewires D-pad focus so hidden rows are skipped. Each row
 * handler first calls hideArrowsAndDetails to clear the pane, then shows its own arrow and
 * content. Subscription status comes from UserPrefs, while a start date arrives later through the
 * AccountViewModel observer set up in setupViewModel; onDestroyView removes that observer and
 * unbinds the views.
 */
package com.quanoza.voottv.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.analytics.mixpanel.VTMixpanelConstants;
import com.quanoza.voottv.base.widgets.VTTextView;
import com.quanoza.voottv.signInRegister.login.VTSignInWithUrlActivity;
import com.quanoza.voottv.signInRegister.signout.VTSignOutFragment;
import com.quanoza.voottv.subscription.VTUpSellActivity;

import app.account.AccountViewModel;
import app.session.UserSession;
import app.analytics.MixpanelEventManager;
import e.k.b.m.menu.MenuItem;
import app.telemetry.PerformanceTracer;
import app.ui.base.BaseFragment;
import app.model.config.ContactInfo;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.FontManager;
import app.util.UserPrefs;

public class VTAccountFragment extends BaseFragment {
    public static final String TAG = VTAccountFragment.class.getSimpleName();
    @BindView(R.id.manageProfileLay)
    public RelativeLayout mManageProfileLay;
    @BindView(R.id.accountLay)
    public RelativeLayout mAccountLay;

    @BindView(R.id.helpLay)
    public RelativeLayout mHelpLayout;

    @BindView(R.id.signoutLay_img)
    public ImageView mSignoutArrowImg;

    @BindView(R.id.occLay_img)
    public ImageView mContentComplaintsArrowImg;

    @BindView(R.id.helpLay_img)
    public ImageView mHelpArrowImg;

    @BindView(R.id.manageProfileLay_img)
    public ImageView mManageProfileArrowImg;

    @BindView(R.id.accountLay_img)
    public ImageView mAccountArrowImg;

    @BindView(R.id.name_textView)
    public VTTextView mNameTextView;

    @BindView(R.id.version_textView)
    public VTTextView mVersionTextView;

    @BindView(R.id.account_name_textView)
    public VTTextView mAccountNameTextView;

    @BindView(R.id.account_plus_imageView)
    public ImageView mAccountPlusImageView;

    @BindView(R.id.settings_items_details_lay)
    public LinearLayout mAccountItemDetailstsLay;

    @BindView(R.id.manageProfileLay_title)
    public VTTextView mManageProfileLayoutTitle;

    @BindView(R.id.profileLay)
    public LinearLayout mProfileLay;

    @BindView(R.id.signoutLay)
    public RelativeLayout mSignOutLay;

    @BindView(R.id.account_details_layout)
    public ConstraintLayout mAccountDetailsLayout;

    @BindView(R.id.email_value_textview)
    public VTTextView mEmailTextView;

    @BindView(R.id.mobile_value)
    public VTTextView mMobileValue;

    @BindView(R.id.partner_display_name_textview)
    public VTTextView mPartnerDisplayTextView;

    @BindView(R.id.logged_in_group)
    public Group mLoggedInViewGroup;

    @BindView(R.id.parent_tick_img)
    public ImageView mTickImage;

    @BindView(R.id.mobile_text)
    public VTTextView mMobileText;

    @BindView(R.id.email_name_textview)
    public VTTextView mEmailText;

    @BindView(R.id.subscription_value_textview)
    public VTTextView mSubscriptionValueTextView;

    @BindView(R.id.subscription_starts_from)
    public VTTextView mSubscriptionStartFrom;

    @BindView(R.id.subscription_starts_from_value)
    public VTTextView mSubscriptionStartFromValue;

    @BindView(R.id.subscription_textview)
    public VTTextView mSubscriptionText;

    @BindView(R.id.subscribeCTA_text)
    public VTTextView mSubscriptionCTAText;

    @BindView(R.id.subscribeCTA_layout)
    public RelativeLayout mSubscriptionCTALay;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Created in onCreate, set to null in onDestroyView and set up again in onCreateView, so a
     * rebuilt view gets a fresh observer.
     */
    public AccountViewModel accountViewModel;
    /**
     * Settings content read from ConfigManager on each onCreateView; it may be null, which the
     * help and complaints handlers check.
     */
    public ContactInfo contentInfo;

    public VTAccountFragment() {
        //Required constructor
    }

    /**
     * Stores the menu tab under the "tab_data" argument key so the framework can hand it back when
     * it recreates the fragment.
     */
    public static VTAccountFragment newInstance(MenuItem tabData) {

        VTAccountFragment vtSettingsFragment = new VTAccountFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("tab_data", tabData);
        vtSettingsFragment.setArguments(bundle);
        return vtSettingsFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        if (view != null) {
            unbinder = ButterKnife.bind(this, view);
        }
        contentInfo = ConfigManager.getInstance().getSettingsUrl();
        // On first creation onCreate has already set this up; after an earlier onDestroyView it is
        // null, so the new view gets its own observer.
        if (accountViewModel == null) {
            setupViewModel();
        }
        // Runs after setupViewModel so updateSubscriptionViews can ask the ViewModel for
        // transaction history.
        updateAccountUi();
        //end the performance trace
        PerformanceTracer.FACTORY.getInstance().stopTrace();
        return view;
    }

    @OnFocusChange(
        {R.id.manageProfileLay, R.id.accountLay, R.id.helpLay, R.id.signoutLay,
            R.id.occLay
        })
    public void onFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            view.setBackgroundResource(R.drawable.button_selected_gradient_v3);
        } else {
            view.setBackgroundResource(R.color.color_tolopea);
        }
    }

    @OnFocusChange(R.id.subscribeCTA_layout)
    public void onSubscriptionLayFoucsChanged(View view, boolean hasFocus){
        // Returns early when the CTA text is unbound (ButterKnife nulls it on unbind), so the
        // style changes never touch a released view.
        if (mSubscriptionCTAText == null || mSubscriptionCTAText.getContext() == null){
            return;
        }
        if (hasFocus){
            view.setBackgroundResource(R.color.tealish);
            // The named font is applied after the text appearance, so the style does not decide
            // the final typeface: medium when focused, regular when not.
            mSubscriptionCTAText.setTextAppearance(mSubscriptionCTAText.getContext(), R.style.subscribe_button_text);
            FontManager.getInstance().applyNamedFont(mSubscriptionCTAText, mSubscriptionCTAText.getContext().getString(R.string.rubik_medium));
        } else {
            view.setBackgroundResource(R.color.color_tolopea);
            mSubscriptionCTAText.setTextAppearance(mSubscriptionCTAText.getContext(), R.style.heading3);
            FontManager.getInstance().applyNamedFont(mSubscriptionCTAText, mSubscriptionCTAText.getContext().getString(R.string.rubik_regular));
        }
    }

    /**
     * Can be called again, as onActivityResult does after login, because it starts by resetting
     * the arrows and the details pane.
     */
    public void updateAccountUi() {
        if(getContext() != null) {
            String versionPrefix = getString(R.string.version_number);
            String versionNumber = AppUtils.getAppVersionName(getContext());
            // Shows the version_number string, a space, then the app's version name.
            mVersionTextView.setText(versionPrefix + " " + versionNumber);
        }
        hideArrowsAndDetails();

        // Logged in: show the account row and details, and chain focus from manage profile to
        // account to help.
        if (UserPrefs.isLoggedIn()) {
            mLoggedInViewGroup.setVisibility(View.VISIBLE);
            mAccountLay.setVisibility(View.VISIBLE);
            mManageProfileLayoutTitle.setText(getString(R.string.account_manage_profile));
            mManageProfileLay.setNextFocusDownId(R.id.accountLay);
            mAccountLay.setNextFocusUpId(R.id.manageProfileLay);
            mHelpLayout.setNextFocusUpId(R.id.accountLay);
            mAccountNameTextView.setVisibility(View.VISIBLE);
            mAccountPlusImageView.setVisibility(View.GONE);
            updateProfileName();
            mSignOutLay.setVisibility(View.VISIBLE);
            mSignOutLay.setFocusable(true);
            mSignOutLay.setClickable(true);
            mSignOutLay.setAlpha(1);
            mTickImage.setVisibility(View.VISIBLE);
            // TextUtils.isEmpty covers both null and "", so a missing email or mobile hides its
            // label and value together.
            if(!TextUtils.isEmpty(UserPrefs.getEmailId())) {
                mEmailTextView.setText(UserPrefs.getEmailId());
                mEmailText.setVisibility(View.VISIBLE);
                mEmailTextView.setVisibility(View.VISIBLE);
            } else {
                mEmailText.setVisibility(View.GONE);
                mEmailTextView.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(UserPrefs.getMobileNumber())) {
                mMobileValue.setText(UserPrefs.getMobileNumber());
                mMobileText.setVisibility(View.VISIBLE);
                mMobileValue.setVisibility(View.VISIBLE);
            } else {
                mMobileText.setVisibility(View.GONE);
                mMobileValue.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(UserPrefs.getPartnerDisplayName())) {
                mPartnerDisplayTextView.setVisibility(View.VISIBLE);
                mPartnerDisplayTextView.setText(UserPrefs.getPartnerDisplayName());
            } else {
                mPartnerDisplayTextView.setVisibility(View.GONE);
            }
            updateSubscriptionViews();
            mProfileLay.setBackgroundResource(R.drawable.logged_in_profile_dp);
            // Partner-platform users, and partner-device users on a partner device, do not see
            // sign out; INVISIBLE keeps its space in the layout, where GONE would not.
            if (UserPrefs.isPartnerPlatformUser() || (AppUtils.isPartnerDevice(false) && UserPrefs.isPartnerDeviceUser())){
                mSignOutLay.setVisibility(View.INVISIBLE);
            }
        } else {
            // Logged out: the account and sign-out rows are hidden, so focus moves straight
            // between manage profile and help.
            mLoggedInViewGroup.setVisibility(View.GONE);
            mAccountLay.setVisibility(View.GONE);
            mManageProfileLayoutTitle.setText(getString(R.string.account_login));
            mSignOutLay.setVisibility(View.GONE);
            mManageProfileLay.setNextFocusDownId(R.id.helpLay);
            mHelpLayout.setNextFocusUpId(R.id.manageProfileLay);
            mAccountNameTextView.setVisibility(View.GONE);
            mAccountPlusImageView.setVisibility(View.VISIBLE);
            // The name area shows the add-profile prompt and the avatar shows the plus icon
            // instead of an initial.
            mNameTextView.setText(getString(R.string.account_add_profile));
            mTickImage.setVisibility(View.GONE);
            mProfileLay.setBackgroundResource(R.drawable.non_logged_in_profile_dp);
        }
    }

    public void updateProfileName() {
        if (UserPrefs.isLoggedIn()) {
            String profileName = UserPrefs.getFirstname();
            // The avatar letter comes from getProfileName while the name text uses getFirstname,
            // so the two can differ.
            mAccountNameTextView.setText(
                    AppUtils.getFirstLetter(UserPrefs.getProfileName()));
            mNameTextView.setText(profileName);
            // The holder exists only once the manage-profile pane has been built; if so, its label
            // is kept in step.
            if (profileNameHolder != null) {
                profileNameHolder.profileName.setText(profileName);
            }
            // Puts D-pad focus back on the manage profile row after each refresh.
            mManageProfileLay.requestFocus();
        }
    }

    @OnClick(R.id.accountLay)
    public void onAccountClicked() {
        // The arrow is shown even for logged-out users, just before the login screen opens.
        hideArrowsAndDetails();
        mAccountArrowImg.setVisibility(View.VISIBLE);
        if (UserPrefs.isLoggedIn()) {
            mAccountDetailsLayout.setVisibility(View.VISIBLE);
        } else {
            openLoginScreen();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 106 is the one openLoginScreen passes; only that request with result 110
        // rebuilds the screen, and any other pair leaves it as it was.
        super.onActivityResult(requestCode,resultCode,data);
        // refresh the screen when the sign-in screen reports back
        if (106 == requestCode && 110 == resultCode) {
            updateAccountUi();
        }
    }
    /**
     * Records the account section as login source and previous screen and sends the
     * authentication-attempt event before starting sign-in for a result.
     */
    private void openLoginScreen() {
        UserSession.getInstance().setAuthenticationSource(VTMixpanelConstants.LoginSource.ACCOUNT.getLoginSource());
        UserSession.getInstance().setPreviousScreen("Account Section");
        MixpanelEventManager.sendUserAuthenticationAttempt("URL_User");
        VTSignInWithUrlActivity.startForResult(getActivity(),null, 106);
    }

    @OnClick(R.id.occLay)
    public void onContentComplaintsClicked() {
        hideArrowsAndDetails();
        mContentComplaintsArrowImg.setVisibility(View.VISIBLE);
        mAccountDetailsLayout.setVisibility(View.GONE);
        if(mAccountItemDetailstsLay != null) {
            // The pane was just emptied by hideArrowsAndDetails, so each click adds exactly one
            // TextView; without that reset, repeated clicks would stack copies. The
            // ContextThemeWrapper gives the new view the heading2 style.
            TextView occDescription = new TextView(new ContextThemeWrapper(getActivity(),R.style.heading2));
            FontManager.getInstance().applyNamedFont(occDescription, getString(R.string.rubik_medium));
            // With no config or no complaints text, the TextView is still added, only empty.
            if (contentInfo != null && contentInfo.getContentComplaints() != null) {
                occDescription.setText(contentInfo.getContentComplaints());
            }
            mAccountItemDetailstsLay.addView(occDescription);
        }
    }

    @OnClick(R.id.helpLay)
    public void onHelpClicked() {
        hideArrowsAndDetails();
        mHelpArrowImg.setVisibility(View.VISIBLE);
        mAccountDetailsLayout.setVisibility(View.GONE);
        if (mAccountItemDetailstsLay != null) {
            TextView helpDescription = new TextView(new ContextThemeWrapper(getActivity(),R.style.heading2));
            FontManager.getInstance().applyNamedFont(helpDescription, getString(R.string.rubik_medium));
            if (contentInfo != null && contentInfo.getFaq() != null) {
                // The help text is the legal prefix string followed directly by the FAQ text, with
                // no separator added here.
                helpDescription.setText(getString(R.string.account_help_legal) + contentInfo.getFaq());
            }
            mAccountItemDetailstsLay.addView(helpDescription);
        }
    }

    @OnClick(R.id.manageProfileLay)
    public void onManageProfileClicked() {
        // Logged-in users get their profile name row in the details pane; everyone else goes to
        // login.
        if(UserPrefs.isLoggedIn()) {
            hideArrowsAndDetails();
            mManageProfileArrowImg.setVisibility(View.VISIBLE);
            mAccountDetailsLayout.setVisibility(View.GONE);
            if (UserPrefs.isLoggedIn()) {
                mAccountItemDetailstsLay.addView(buildProfileNameView());
            } else {
                openLoginScreen();
            }
        } else {
            openLoginScreen();
        }
    }

    @OnClick(R.id.profileLay)
    public void onProfileClicked() {
        // The avatar reacts only for logged-out users.
        if (!UserPrefs.isLoggedIn()) {
            openLoginScreen();
        }
    }

    @OnClick(R.id.signoutLay)
    public void onSignOutClicked() {
        hideArrowsAndDetails();
        mSignoutArrowImg.setVisibility(View.VISIBLE);
        mAccountDetailsLayout.setVisibility(View.GONE);
        showDialog(VTSignOutFragment.newInstance(6), VTSignOutFragment.TAG, false);
    }

    /**
     * Resets the column's shared state by hiding every arrow and emptying the details pane; every
     * row handler calls this first, so only one row looks selected.
     */
    private void hideArrowsAndDetails() {
        mManageProfileArrowImg.setVisibility(View.GONE);
        mAccountArrowImg.setVisibility(View.GONE);
        mHelpArrowImg.setVisibility(View.GONE);
        mSignoutArrowImg.setVisibility(View.GONE);
        mContentComplaintsArrowImg.setVisibility(View.GONE);
        if (mAccountItemDetailstsLay != null) {
            mAccountItemDetailstsLay.removeAllViews();
        }
    }

    /**
     * Replaced on each build and still points at the last built row after the pane is cleared.
     */
    public ProfileNameHolder profileNameHolder;
    private View buildProfileNameView() {
        // Inflated against the pane to get its layout params but not attached; the caller adds it.
        final View profileNameView =
                getLayoutInflater().inflate(R.layout.profile_name_layout, mAccountItemDetailstsLay, false);

        profileNameHolder = new ProfileNameHolder(profileNameView);

        String profileName = UserPrefs.getFirstname();
        // An empty or null first name shows the add-name prompt instead.
        if (!TextUtils.isEmpty(profileName)) {
            profileNameHolder.profileName.setText(profileName);
        } else {
            profileNameHolder.profileName.setText(R.string.account_add_name);
        }

        return profileNameView;
    }

    /**
     * An inner class so its handlers can reach the fragment's addFragmentWithBackStack and
     * getString; ButterKnife binds its field and handlers to the inflated row.
     */
    public class ProfileNameHolder {
        @BindView(R.id.profile_name_lay_name)
        public TextView profileName;

        public ProfileNameHolder(final View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.profileNameLay)
        public void onProfileNameClicked() {
            // Opens the manage-profile screen in rows_container on the back stack, titled with the
            // manage-profile string.
            addFragmentWithBackStack(VTManageProfileFragment.newInstance(), R.id.rows_container,
                    getString(R.string.account_manage_profile));
        }

        @OnFocusChange(R.id.profileNameLay)
        public void onFocusChanged(View view, boolean hasFocus) {
            if (hasFocus) {
                view.setBackgroundResource(R.drawable.button_selected_gradient_v3);
            } else {
                view.setBackgroundResource(R.color.color_tolopea);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Removes this fragment's observers before dropping the ViewModel reference, so no
        // callback writes into unbound views and onCreateView later sets up a fresh one.
        if (accountViewModel != null && accountViewModel.transactionHistory != null){
            accountViewModel.transactionHistory.removeObservers(this);
        }
        accountViewModel = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.subscribeCTA_layout)
    public void onSubscriptionLayoutClicked(){
        // Does nothing while detached; otherwise opens the upsell screen with the settings source.
        if (getActivity() != null){
            VTUpSellActivity.start(getActivity(), null, VTMixpanelConstants.SubScreenSource.SETTINGS.getSubScreenSource());
        }
    }

    /**
     * Each branch sets the CTA label and status text; the start-date row is hidden here and only
     * shown later by the ViewModel observer.
     */
    private void updateSubscriptionViews(){
        if (UserPrefs.isLoggedIn()) {
            // Transaction history is requested only for subscribers, and only while the ViewModel
            // exists.
            if (AppUtils.isSubscriber() && accountViewModel != null){
                accountViewModel.loadTransactionHistory();
            }
            String subscription = UserPrefs.getUserEntitlementStatus();

            // A missing or empty entitlement status hides the whole subscription block.
            if (!TextUtils.isEmpty(subscription)) {
                mSubscriptionText.setVisibility(View.VISIBLE);
                mSubscriptionCTALay.setVisibility(View.VISIBLE);
                mSubscriptionValueTextView.setVisibility(View.VISIBLE);

                // Checked in order: new, then expired, then subscriber; if none matches, the block
                // stays visible with whatever text the views already hold.
                if (AppUtils.isNewSubscription()){
                    mSubscriptionCTAText.setText(R.string.account_subscription_subscribe);
                    mSubscriptionValueTextView.setText(getString(R.string.subscription_status_free));
                    mSubscriptionStartFrom.setVisibility(View.GONE);
                    mSubscriptionStartFromValue.setVisibility(View.GONE);

                } else if (AppUtils.isExpiredSubscription()) {
                    mSubscriptionCTAText.setText(R.string.account_subscription_renew);
                    mSubscriptionValueTextView.setText(AppUtils.toTitleCase(subscription));
                    mSubscriptionStartFrom.setVisibility(View.GONE);
                    mSubscriptionStartFromValue.setVisibility(View.GONE);

                }else if (AppUtils.isSubscriber()) {
                    // Current subscribers get no CTA at all.
                    mSubscriptionCTALay.setVisibility(View.GONE);
                    mSubscriptionValueTextView.setText(AppUtils.toTitleCase(subscription));
                    mSubscriptionStartFrom.setVisibility(View.GONE);
                    mSubscriptionStartFromValue.setVisibility(View.GONE);
                }
            }

            else {
                mSubscriptionText.setVisibility(View.GONE);
                mSubscriptionCTALay.setVisibility(View.GONE);
                mSubscriptionValueTextView.setVisibility(View.GONE);
                mSubscriptionStartFrom.setVisibility(View.GONE);
                mSubscriptionStartFromValue.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets up the ViewModel once per fragment instance, before any view exists.
        super.onCreate(savedInstanceState);
        setupViewModel();
    }

    private void setupViewModel(){
        // Scoped to this fragment, so the same AccountViewModel is returned when the view is
        // recreated.
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        // Observed with the fragment as lifecycle owner; onDestroyView also removes it explicitly.
        accountViewModel.transactionHistory.observe(this, startsFrom -> {
            // Shows the starts-from row only for a non-empty value and while those views are
            // bound; otherwise the row keeps its current state.
            if (!TextUtils.isEmpty(startsFrom) && mSubscriptionStartFrom != null && mSubscriptionStartFromValue != null){
                mSubscriptionStartFrom.setVisibility(View.VISIBLE);
                mSubscriptionStartFrom.setText(getString(R.string.starts_from));
                mSubscriptionStartFromValue.setVisibility(View.VISIBLE);
                mSubscriptionStartFromValue.setText(startsFrom);
            }
        });

    }
}
