/*
 * Shows a full-screen dialog where a signed-in user edits their profile name. onCreateView binds
 * the views, creates an AccountModel presenter with this fragment as its view, and prefills the
 * stored name. Pressing done on the keyboard calls saveName, which splits the text into first and
 * last name, checks the length and sends the update. The presenter reports back through the
 * AccountView callbacks. On success the request held in profile is copied into UserPrefs, the
 * listener is told and the dialog closes; on failure an error dialog opens whose save action can
 * retry.
 */
package com.quanoza.voottv.account;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.base.ui.VTErrorDialogFragment;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTEditText;

import app.account.AccountContract;
import app.account.AccountModel;
import account.model.UpdateAccountRequest;
import app.ui.base.BaseErrorDialogFragment;
import app.util.UserPrefs;
import app.ui.widgets.ToastUtils;

public class VTEditProfileNameFragment extends BaseErrorDialogFragment implements
    AccountContract.AccountView, VTErrorDialogFragment.ErrorActionListener {
  public static final String TAG = VTEditProfileNameFragment.class.getSimpleName();
  @BindView(R.id.name_edittext)
  public VTEditText mNameEditText;
  @BindView(R.id.progress_img)
  public CustomProgressBar mProgressBar;

  public Unbinder unbinder;
  public ProfileNameListener listener;
  public AccountModel presenter;
  /**
   * The last request built by collectProfileInput. onAccountUpdated reads it after the presenter
   * succeeds, so it must be set before updateAccount is called.
   */
  public UpdateAccountRequest profile;

  public static VTEditProfileNameFragment newInstance() {
    VTEditProfileNameFragment fragmentRef = new VTEditProfileNameFragment();
    return fragmentRef;
  }

  @NonNull
  private UpdateAccountRequest collectProfileInput() {
    profile = new UpdateAccountRequest();
    String profileName = mNameEditText.getText().toString();
    String name = "";
    String lastName = "";
    // Splits at the first space, so "alpha beta gamma" gives first name "alpha" and, after trim,
    // last name "beta gamma". Empty text sets none of the three values.
    if (!TextUtils.isEmpty(profileName)) {
      // the first word is the first name, the rest the last name
      if (profileName.contains(" ")) {
        int index = profileName.indexOf(" ");
        name = profileName.substring(0, index);
        lastName = profileName.substring(index).trim();
      } else {
        name = profileName;
      }

      profile.setProfileName(profileName);
    }

    // With a leading space the index is 0, so the first name is empty and skipped here, and the
    // rest of the text becomes the last name.
    if (!TextUtils.isEmpty(name)) {
      profile.setFirstName(name);
    }

    if (!TextUtils.isEmpty(lastName)) {
      profile.setLastName(lastName);
    }

    return profile;
  }

  private void prefillName() {
    if (UserPrefs.isLoggedIn()) {
      String name = UserPrefs.getProfileName();
      mNameEditText.setText(name);
    }
  }

  private void saveName() {
    Editable nameText = mNameEditText.getText();
    if (nameText != null) {
      UpdateAccountRequest profile = collectProfileInput();
      // The update is sent only when validation passes and onCreateView has already created the
      // presenter; otherwise nothing is sent.
      if (validateName(profile) && presenter != null) {
        presenter.updateAccount(profile);
      }
    }
  }

  private boolean validateName(UpdateAccountRequest profile) {
    if (profile != null) {
      // Rejects a missing profile name or one shorter than three characters with a toast. For
      // example, "Al" has length 2 and returns false. A null request passes.
      if (profile.getProfileName() == null || profile.getProfileName().length() < 3) {
        ToastUtils.showToast(getString(R.string.name_should_contain_minimum_3_characters));
        return false;
      }
    }

    return true;
  }

  @OnEditorAction(R.id.name_edittext)
  public boolean onKeyboardEvent(@NonNull EditText view, int actionId) {

    // Returning true consumes the done action so it is not handled again. Any other action returns
    // false and keeps its default handling.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      saveName();
      return true;
    }

    return false;
  }

  @Override
  public void setLoading(boolean show) {
    if (show) {
      mProgressBar.setVisibility(View.VISIBLE);
    } else {
      mProgressBar.setVisibility(View.GONE);
    }
  }

  @Override
  public void onAccountUpdated() {
    if (profile != null) {
      UserPrefs.setFirstname(profile.getFirstname());
      UserPrefs.setLastname(profile.getLastname());
      UserPrefs.setProfileName(profile.getProfileName());
    }

    // The listener is told only after UserPrefs holds the new values, so a listener that re-reads
    // them sees the update.
    if (listener != null) {
      listener.onNameSaved();
    }

    dismiss();
  }

  public void onAccountFetched() {

  }

  @Override
  public void onRetryClicked() {

  }

  @Override
  public void onUpdateFailure(long actionTag, VCErrorResponse errorResponse) {
    showErrorDialog(actionTag, errorResponse);
  }

  @Override
  public void onDeleteSuccess() {

  }

  @Override
  public void onDeleteFailure(long actionTag, VCErrorResponse errorResponse) {
    showErrorDialog(actionTag, errorResponse);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final Dialog dialog = super.onCreateDialog(savedInstanceState);
    dialog.setOnKeyListener((dialog1, keyCode, event) -> {
      // Acts on the back key only at key up, where it dismisses and consumes the event. The key
      // down returns false and goes on to the dialog's normal handling.
      if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
        dismiss();
        return true;
      }
      return false;
    });

    return dialog;
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_edit_profile_name, container, false);
    unbinder = ButterKnife.bind(this, view);
    presenter = new AccountModel(this);

    prefillName();

    return view;
  }

  @Override
  public void onSave(long tag) {
    // Only action tag 13 from the error dialog reruns saveName with the current text; every other
    // tag is ignored.
    if (13L == tag) {
      saveName();
    }
  }

  @Override
  public void onDismiss(long tag) {

  }

  @Override
  public void onDestroyView() {
    // Unbinding before super clears the bound view fields. The null check covers a destroy where
    // onCreateView never bound the views.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroyView();
  }

  public void setListener(ProfileNameListener listener) {
    this.listener = listener;
  }

  public interface ProfileNameListener {
    void onNameSaved();
  }
}
