/*
 * Runs the manage-profile screen. It shows the stored first name, the first letter of the profile
 * name and a summary of preferred languages, and opens dialogs to edit the name, change languages
 * or clear watch history. Each dialog gets this fragment as its callback. The name and language
 * dialogs lead to refreshProfileViews and analytics events. The clear-history confirmation calls
 * presenter.deleteAccount, and its success arrives at onDeleteSuccess. Views must be bound in
 * onCreateView before refreshProfileViews runs.
 */
package com.quanoza.voottv.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTTextView;
import com.quanoza.voottv.signInRegister.language.VTFilterDialogFragment;
import com.quanoza.voottv.signInRegister.signout.VTSignOutFragment;

import app.account.AccountContract;
import app.account.AccountModel;
import app.analytics.MixpanelEventManager;
import app.ui.base.BaseFragment;
import app.util.AppUtils;
import app.util.FragmentUtils;
import app.util.UserPrefs;
import app.ui.widgets.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class VTManageProfileFragment extends BaseFragment implements
    VTEditProfileNameFragment.ProfileNameListener,
    VTFilterDialogFragment.FilterDoneListener, AccountContract.AccountView,
    VTSignOutFragment.SignOutListener {
  @BindView(R.id.manage_profile_name_linearLayout)
  public LinearLayout mManageProfilelayout;
  @BindView(R.id.manage_profile_name_txt)
  public VTTextView mProfileNameTextView;
  @BindView(R.id.manage_profile_name_textView)
  public VTTextView mProfileDpTextView;
  @BindView(R.id.manage_language_pref_txt)
  public VTTextView mLanguagePrefTextView;
  @BindView(R.id.manage_profile_progress_img)
  public CustomProgressBar mProgressBar;
  @BindView(R.id.manage_profile_name)
  public RelativeLayout mManageProfileNameLay;
  public Unbinder unbinder;
  /**
   * Created in onCreateView with this fragment as the view, so presenter results arrive on the
   * AccountView callbacks below.
   */
  public AccountModel presenter;

  public static VTManageProfileFragment newInstance() {
    VTManageProfileFragment fragment = new VTManageProfileFragment();
    return fragment;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_manage_profile, container, false);
    if (view != null) {
      unbinder = ButterKnife.bind(this, view);
    }
    presenter = new AccountModel(this);
    refreshProfileViews();

    return view;
  }

  @Override
  public void onDestroyView() {
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  /**
   * One handler serves every listed id. Gaining focus sets the selected gradient and losing it
   * restores the plain color, so whichever view changed is restyled.
   */
  @OnFocusChange({
      R.id.manage_profile_name, 2131427935, R.id.manage_language_pref, 2131427933,
      2131427931, 2131427929, R.id.clear_watch_history, 2131427554})
  public void onFocusChanged(View v, boolean hasFocus) {
    if (hasFocus) {
      v.setBackgroundResource(R.drawable.button_selected_gradient_v3);
    } else {
      v.setBackgroundResource(R.color.color_tolopea);
    }
  }

  @Override
  public void setLoading(boolean show) {
    if (mProgressBar != null) {
      if (show) {
        mProgressBar.setVisibility(View.VISIBLE);
      } else {
        mProgressBar.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onAccountUpdated() {

  }

  public void onAccountFetched() {

  }

  @Override
  public void onRetryClicked() {

  }

  @Override
  public void onUpdateFailure(long actionTag, VCErrorResponse errorResponse) {
    showApiErrorDialog(actionTag, errorResponse);
  }

  @Override
  public void onDeleteSuccess() {
    // Reached only after the presenter reports a successful delete. It records the settings
    // change, syncs play next for the current user id and confirms with a toast.
    MixpanelEventManager.sendSettingsChange("Clear Watch History");
    UserPrefs.syncPlayNext(UserPrefs.getUserIdValue());
    ToastUtils.showToast(getString(R.string.account_watch_history_clear));
  }

  @Override
  public void onDeleteFailure(long actionTag, VCErrorResponse errorResponse) {
    showApiErrorDialog(actionTag, errorResponse);
  }

  @OnClick(R.id.manage_profile_name)
  public void onNameLayoutClicked() {
    VTEditProfileNameFragment dialogFragment = VTEditProfileNameFragment.newInstance();
    dialogFragment.setListener(this);
    FragmentUtils
        .showDialog(dialogFragment, getFragmentManager(), VTEditProfileNameFragment.TAG, false);
  }

  @Override
  public void onNameSaved() {
    refreshProfileViews();

    MixpanelEventManager.sendSettingsChange("Name");
    MixpanelEventManager.sendProfileUpdate();
  }

  private void refreshProfileViews() {
    // Focus moves to the name row first, so it happens even when no one is signed in and the rest
    // of the method is skipped.
    mManageProfileNameLay.requestFocus();
    if (UserPrefs.isLoggedIn()) {
      String firstName = UserPrefs.getFirstname();
      String profileName = UserPrefs.getProfileName();
      mProfileDpTextView.setText(AppUtils.getFirstLetter(profileName));
      if (firstName != null) {
        mProfileNameTextView.setText(firstName);
      }

      // shows the first language and how many more are selected
      List<String> langs = UserPrefs.getLanguagePrefList();
      StringBuilder languages = new StringBuilder();
      if (AppUtils.isListNotEmpty(langs)) {
        // For example, a list of Hindi, English and Tamil gives "Hindi + 2", and a single language
        // is shown alone. When isListNotEmpty is false, the text keeps its previous value.
        if (langs.size() > 1) {
          languages.append(langs.get(0));
          languages.append(" + ").append(langs.size() - 1);
        } else {
          languages.append(langs.get(0));
        }
        if (!TextUtils.isEmpty(languages)) {
          mLanguagePrefTextView.setText(languages.toString());
        }
      }
      mManageProfilelayout.setBackgroundResource(R.drawable.logged_in_profile_dp);
    }
  }

  @Override
  public void onFilterDone() {
    // Re-reads the stored language list after the language dialog finishes, so the summary shows
    // the new choice.
    refreshProfileViews();

    MixpanelEventManager.sendSettingsChange("Language Preference");
    MixpanelEventManager.sendProfileUpdate();
  }

  @OnClick(R.id.manage_language_pref)
  public void onLangaugeLayoutClicked() {
    VTFilterDialogFragment dialogFragment = VTFilterDialogFragment
        .newInstanceFromSettings((ArrayList<String>) UserPrefs.getLanguagePrefList());
    dialogFragment.setCallback(this);
    FragmentUtils
        .showDialog(dialogFragment, getFragmentManager(), VTFilterDialogFragment.TAG, false);
  }


  @OnClick(R.id.clear_watch_history)
  public void onClearWatchHistoryClicked() {
    // The confirmation dialog is created with argument 7, and confirming it calls onSignOut on
    // this fragment.
    VTSignOutFragment dialogFragment = VTSignOutFragment.
        newInstance(7);
    dialogFragment.setListener(this);
    showDialog(dialogFragment, VTSignOutFragment.TAG, false);
  }


  @Override
  public void onSignOut() {
    // Confirming clear history lands here and calls deleteAccount, and the result comes back
    // through onDeleteSuccess or onDeleteFailure.
    if (presenter != null) {
      presenter.deleteAccount();
    }
  }

  public void showSignOutFlow() {
    removeFragment(this);
  }
}
