/*
 * Runs the profile settings screen. ProfilePresenter loads the signed-in user's profile, the
 * screen shows its fields, and edits, watch-history clearing and profile deletion go back through
 * the presenter. Each field button remembers the view to refocus, then opens an entry,
 * confirmation or language dialog. Results arrive as ActionEvents or as a language list; they are
 * written into the shared ProfileUpdate, and the whole profile is sent as one update.
 * currentScreen tells onSuccess which labels to refresh, and the loading flag blocks new dialogs
 * and D-pad up/down while a request runs.
 */
package com.quanoza.voottv.ui.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.ErrorResponse;
import com.quanoza.voottv.data.model.session.SessionResponse;
import com.quanoza.voottv.data.model.request.ProfileDeleteRequest;
import com.quanoza.voottv.data.model.request.ProfileUpdate;
import com.quanoza.voottv.data.model.response.LanguageOption;
import com.quanoza.voottv.data.model.response.ProfileDetailsResponse;
import com.quanoza.voottv.data.model.response.RecommendationResponse;
import com.quanoza.voottv.data.model.language.LanguageItem;
import com.quanoza.voottv.bus.events.ActionEvent;
import com.quanoza.voottv.bus.events.ProfileEvent;
import com.quanoza.voottv.bus.events.SignOutEvent;
import com.quanoza.voottv.ui.common.BaseActivity;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.home.ErrorFragment;
import com.quanoza.voottv.ui.viewall.FilterFragment;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;
import com.quanoza.voottv.utils.CoachMarkPrefs;
import com.quanoza.voottv.utils.DateUtils;
import com.quanoza.voottv.utils.DeviceUtils;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.SessionUtils;
import com.quanoza.voottv.utils.WatchListManager;
import com.quanoza.voottv.utils.constants.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends BaseActivity implements ErrorFragment.ErrorListener,
    ProfileContract.ProfileView {
  // Widgets
  @BindViews({R.id.first_name_button, R.id.Language_button, R.id.Clear_watch_history_button,
      R.id.delete_profile_button, R.id.surname_button, R.id.gender_button, R.id.dob_button})
  protected List<View> mClickableViews;

  // Widgets
  @BindView(R.id.profiler_displayName_tv) protected VegaTextView mProfilerDisplayName;
  @BindView(R.id.profiler_details_tv) protected VegaTextView mProfilerDetails;

  @BindView(R.id.first_name_value_tv) protected VegaTextView mFirstName;
  @BindView(R.id.surname_value_tv) protected VegaTextView mSurnameName;
  @BindView(R.id.gender_value_tv) protected VegaTextView mGender;
  @BindView(R.id.dob_value_tv) protected VegaTextView mDateOfBirth;
  @BindView(R.id.name_value_tv) protected VegaTextView mFullName;
  @BindView(R.id.Language_value_tv) protected VegaTextView mLanguage;

  @BindView(R.id.progress_bar) protected CustomProgressBar mProgressBar;

  // Instance variables
  private Unbinder unbinder;

  /**
   * Set by each ActionEvent and by the language button. onSuccess reads it to refresh only the
   * labels of the field that was just saved.
   */
  private AppConstants.ScreenName currentScreen;
  /**
   * The profile as last loaded. bindProfile shows it, and saveProfile copies it into profile.
   */
  private ProfileDetailsResponse userData;
  private ProfilePresenter presenter;
  /**
   * True between showLoading(true) and showLoading(false). While it is set, dialogs don't open,
   * D-pad up/down is consumed and views are not re-enabled.
   */
  private boolean loading;
  /**
   * The button that opened the current dialog. onBackPressed gives focus back to it.
   */
  private View focusedView;
  private ArrayList<LanguageItem> languages = new ArrayList<>();
  /**
   * The editable copy that every update sends whole. Each edit changes one field, and the other
   * fields keep their last saved values.
   */
  private ProfileUpdate profile;
  /**
   * Once true, later delete confirmations send no request until a request error resets it.
   */
  private boolean deleteRequested = false;
  private boolean languageEdited = false;

  /**
   * Maps the codes M, F and O to localized labels. Null or any other code gives an empty string.
   */
  private String getGenderLabel(String gender) {
    if (gender != null) {
      switch (gender) {
        case "M":
          return getResources().getString(R.string.male_);
        case "F":
          return getResources().getString(R.string.female_);
        case "O":
          return getResources().getString(R.string.Nonbinary_);
      }
    }
    return "";
  }

  private String joinNames(String firstName, String lastName) {
    return firstName + " " + lastName;
  }

  /**
   * Builds the short language label. Three names are listed in full. Four or more show the first
   * two plus a count of the rest; five names give "A, B... +3 " followed by the localized
   * "others". One or two names are listed directly.
   */
  private String formatLanguages(String[] languages) {
    if (languages == null || languages.length == 0) {
      return "";
    } else if (languages.length == 3) {
      return languages[0] + ", " + languages[1] + ", " + languages[2];
    } else if (languages.length > 2) {
      return languages[0]
          + ", "
          + languages[1]
          + "... +"
          + (languages.length - 2)
          + " "
          + getResources().getString(R.string.others);
    } else {
      return languages[0] + (languages.length == 2 ? ", " + languages[1] : "");
    }
  }

  /**
   * Moves focus only when no fragment is on the back stack, so an open dialog keeps its own focus.
   */
  private void requestFocusIfRoot(View view) {
    if (getFragmentManager().getBackStackEntryCount() == 0) {
      if (view != null) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
      }
    }
  }

  /** Displays the confirmation screen. */
  private void showConfirmation(AppConstants.ScreenName screenName) {
    // Ignored while a request runs, so no dialog opens over pending work. Otherwise the background
    // buttons are disabled before the fragment is shown.
    if (!loading) {
      setClickableViews(false);
      showFragment(
          ConformationScreenFragment.newInstance(screenName),
          R.id.container,
          ConformationScreenFragment.class.getSimpleName());
    }
  }

  /** Displays the info entry screen. */
  private void showInfoEntry(AppConstants.ScreenName screenName, String text) {
    if (!loading) {
      setClickableViews(false);
      showFragment(
          ProfileInfoEntryFragment.newInstance(screenName, true, text),
          R.id.container,
          ProfileInfoEntryFragment.class.getSimpleName());
    }
  }

  /**
   * Keeps the list order. A null list gives null, which formatLanguages and joinStrings both turn
   * into an empty string.
   */
  private String[] toNameArray(List<LanguageOption> languages) {
    if (languages == null) return null;
    String[] result = new String[languages.size()];
    int i = 0;
    for (LanguageOption language : languages) {
      result[i++] = language.getName();
    }
    return result;
  }

  /**
   * Turns a birth date into an age string through DateUtils.getAge; an age of 30 becomes "30".
   * Null stays null, so formatGenderAge can leave the age part out.
   */
  private String formatDob(String birthDate) {
    if (birthDate == null) return null;

    return "" + DateUtils.getAge(birthDate);
  }

  /**
   * Ages "0" and "1" use the one_year_old text and all other ages use year_old. For example, age
   * "25" with gender "F" gives "25", the year_old text, the separator and the female label. With
   * only one of the two values, only that part is shown; with neither, the result is empty.
   */
  private String formatGenderAge(String gender, String age) {
    if (gender != null && age != null) {
      if (!age.equals("0") && !age.equals("1")) {
        return age
            + " "
            + getString(R.string.year_old)
            + " "
            + getString(R.string.or_seperator)
            + " "
            + getGenderLabel(gender);
      } else {
        return age
            + " "
            + getString(R.string.one_year_old)
            + " "
            + getString(R.string.or_seperator)
            + " "
            + getGenderLabel(gender);
      }
    } else if (gender != null) {
      return getGenderLabel(gender);
    } else if (age != null) {
      if (!age.equals("0") && !age.equals("1")) {
        return age + " " + getString(R.string.year_old);
      } else {
        return age + " " + getString(R.string.one_year_old);
      }
    } else {
      return "";
    }
  }

  /**
   * Same layout as formatLanguages, but for stored LanguageItems. Three names are listed in full.
   * More than three show two names, "... +" and the remaining count. Otherwise the first name is
   * followed by ", " and the second name, or by a single space.
   */
  private String formatLanguageList(ArrayList<LanguageItem> languages) {
    if (languages == null) {
      return "";
    } else if (languages.size() == 3) {
      return languages.get(0).getName()
          + ", "
          + languages.get(1).getName()
          + ", "
          + languages.get(2).getName();
    } else if (languages.size() > 3) {
      return languages.get(0).getName()
          + ", "
          + languages.get(1).getName()
          + "... +"
          + (languages.size() - 2)
          + " "
          + getResources().getString(R.string.others);
    } else {
      return languages.get(0).getName()
          + (languages.size() == 2 ? ", " + languages.get(1).getName() : " ");
    }
  }

  /**
   * Joins with a bare comma and no spaces, the form that splitLanguages splits on.
   */
  private String joinStrings(String[] strings) {
    return strings == null ? "" : TextUtils.join(",", strings);
  }

  /**
   * Disabling always takes effect. Enabling happens only when the back stack is empty and nothing
   * is loading, because && binds before ||. So showLoading(false) while a dialog is open leaves
   * the buttons disabled until back is pressed.
   */
  private void setClickableViews(boolean state) {
    if (!state || getFragmentManager().getBackStackEntryCount() == 0 && !loading) {
      if (mClickableViews != null) {
        for (View view : mClickableViews) {
          view.setFocusable(state);
          view.setClickable(state);
        }
      }
    }
  }

  /**
   * Produces the comma form used in updates; Hindi and Tamil give "Hindi,Tamil". The trailing
   * comma left by the loop is cut off. An empty list returns early, so the length is never cut
   * below zero.
   */
  private String languagesToString(ArrayList<LanguageItem> languages) {
    if (languages.size() == 0) {
      return "";
    }
    StringBuilder stringBuilder = new StringBuilder();

    for (LanguageItem item : languages) {
      stringBuilder.append(item.getName()).append(",");
    }
    stringBuilder.setLength(stringBuilder.length() - 1);
    return String.valueOf(stringBuilder);
  }

  /**
   * Rebuilds LanguageItems from plain names, so the language dialog receives the languages
   * currently held in profile.
   */
  private ArrayList<LanguageItem> toLanguageList(String[] languages) {
    if (languages == null) return null;
    ArrayList<LanguageItem> result = new ArrayList<>();
    for (String language : languages) {
      LanguageItem languageItem = new LanguageItem();
      languageItem.setName(language);
      result.add(languageItem);
    }
    return result;
  }

  private String[] splitLanguages(String languages) {
    if (languages == null) return null;

    return languages.split(",");
  }

  /**
   * Fills every label from userData, then calls saveProfile so that profile starts out equal to
   * what is shown. Languages stored locally under "languages_choosed" take precedence over the
   * server's list.
   */
  private void bindProfile() {
    if (userData != null) {
      mProfilerDisplayName.setText(
          DimensionUtils.getDisplayName(userData.getFirstName(), userData.getLastName()));
      mFirstName.setText(userData.getFirstName());
      mSurnameName.setText(userData.getLastName());
      mGender.setText(getGenderLabel(userData.getGender()));
      mFullName.setText(joinNames(userData.getFirstName(), userData.getLastName()));
      mProfilerDetails.setText(formatGenderAge(userData.getGender(), userData.getAge()));
      languages = (ArrayList<LanguageItem>) CoachMarkPrefs.getObject("languages_choosed", this);
      if (DimensionUtils.isNotEmpty(languages)) {
        mLanguage.setText(formatLanguageList(languages));
      } else {
        mLanguage.setText(formatLanguages(toNameArray(userData.getLanguages())));
      }
      mDateOfBirth.setText(getBirthDate());

      saveProfile();
    }
  }

  /**
   * Returns the birth date of the loaded profile
   */
  private String getBirthDate() {
    return userData.getBirthDate();
  }

  /**
   * Seeds the edit copy. Server languages are stored comma-joined by joinStrings, while locally
   * stored ones are stored comma-joined by languagesToString.
   */
  private void saveProfile() {
    profile.setUserId(getUserId());
    profile.setFirstName(userData.getFirstName());
    profile.setLastName(userData.getLastName());
    profile.setGender(userData.getGender());
    if (DimensionUtils.isNotEmpty(languages)) {
      profile.setLanguages(languagesToString(languages));
    } else {
      profile.setLanguages(joinStrings(toNameArray(userData.getLanguages())));
    }
    profile.setBirthDate(userData.getBirthDate());
  }

  private String getUserId() {
    return SessionUtils.getUserId();
  }

  @Override
  public void onErrorDismiss() {
    // Do nothing.
  }

  @Override
  public void onErrorAction(int requestCode, String message, int extra) {
    showErrorDialog(message, requestCode);
  }

  @Override
  public void onError(ErrorResponse errorResponse) {
    // The loading state is cleared first, so the buttons come back even when no message is shown.
    // An error without a status message shows no dialog.
    showLoading(false);
    deleteRequested = false;
    if (errorResponse != null
        && errorResponse.getStatus() != null
        && errorResponse.getStatus().getmMessage() != null) {
      showErrorDialog(errorResponse.getStatus().getmMessage(), errorResponse.getApi());
    }
  }

  /**
   * The failed call's api id becomes the dialog's request code. onErrorAction receives it back and
   * uses it to show the message again.
   */
  public void showErrorDialog(String message, int api) {
    ErrorFragment.newInstanceWithListener(api, false, message, this)
        .show(getSupportFragmentManager(), "error_dialog");
  }

  @Override
  public void onLanguagesSelected(ArrayList<LanguageItem> languageOptions) {
    // A null selection is ignored. Otherwise the whole profile is sent with the new comma-joined
    // languages. currentScreen was already set to LANGUAGE when the dialog opened, so onSuccess
    // refreshes the language label.
    if (languageOptions != null) {
      profile.setLanguages(languagesToString(languageOptions));
      if (presenter != null) {
        presenter.updateProfile(profile);
      }
    }
  }

  @Override
  public void showLoading(boolean loading) {
    // When hiding, the flag is cleared before setClickableViews(true) runs, because that method
    // refuses to enable views while loading is true.
    if (getApplicationContext() != null) {
      if (loading) {
        this.loading = true;
        mProgressBar.setVisibility(View.VISIBLE);
      } else {
        mProgressBar.setVisibility(View.GONE);
        this.loading = false;
        setClickableViews(true);
      }
    }
  }

  @Override
  public void onEvent(Object response) {
    if (response instanceof ActionEvent) {
      languageEdited = true;
      // Stored before any request is sent, so the reply in onSuccess can be matched to this field.
      currentScreen = ((ActionEvent) response).getScreenName();
      switch (((ActionEvent) response).getScreenName()) {
        case FIRST_NAME:
          // An empty value is ignored and sends no update.
          if (!TextUtils.isEmpty(((ActionEvent) response).getValue())) {
            profile.setFirstName(((ActionEvent) response).getValue());
            if (presenter != null) {
              presenter.updateProfile(profile);
            }
          }
          break;
        case SURNAME:
          if (!TextUtils.isEmpty(((ActionEvent) response).getValue())) {
            profile.setLastName(((ActionEvent) response).getValue());
            if (presenter != null) {
              presenter.updateProfile(profile);
            }
          }
          break;
        case GENDER:
          if (!TextUtils.isEmpty(((ActionEvent) response).getValue())) {
            profile.setGender(((ActionEvent) response).getValue());
            if (presenter != null) {
              presenter.updateProfile(profile);
            }
          }
          break;
        case DOB:
          if (!TextUtils.isEmpty(((ActionEvent) response).getValue())) {
            profile.setBirthDate(((ActionEvent) response).getValue());
            if (presenter != null) {
              presenter.updateProfile(profile);
            }
          }
          break;
        case DELETE_PROFILE:
          if (((ActionEvent) response).isConfirmed()) {
            SessionResponse session = SessionUtils.getSession();
            // A session must exist, and deleteRequested stops a second request. The request
            // carries the session's identifiers plus this device's id and name.
            if (session != null && !deleteRequested) {
              deleteRequested = true;
              if (presenter != null) {
                presenter.deleteProfile(
                    new ProfileDeleteRequest(
                        session.getSiteGuid(),
                        session.getDomainId() + "",
                        DeviceUtils.getDeviceId(),
                        DeviceUtils.getDeviceName(),
                        session.getKs(),
                        session.getKid(),
                        session.getKtoken()));
              }
            }
          }
          break;
        case CLEAR_WATCH_HISTORY:
          // An unconfirmed event for delete or clear does nothing.
          if (((ActionEvent) response).isConfirmed()) {
            if (presenter != null) {
              presenter.clearWatchHistory();
            }
          }
      }
    }
  }

  @Override
  public void onSuccess(Object successData) {
    // Every success object is cast to RecommendationResponse before the switch, so any result
    // passed here must be of that type. Its api value chooses the branch.
    RecommendationResponse recommendationResponse = (RecommendationResponse) successData;
    switch (recommendationResponse.getApi()) {
      case 26:
        // A profile field was updated
        switch (currentScreen) {
          case FIRST_NAME:
            SessionUtils.saveFirstName(profile.getFirstName());
            mFirstName.setText(profile.getFirstName());
            mFullName.setText(joinNames(profile.getFirstName(), profile.getLastName()));
            mProfilerDisplayName.setText(
                DimensionUtils.getDisplayName(profile.getFirstName(), profile.getLastName()));
            break;
          case SURNAME:
            SessionUtils.saveLastName(profile.getLastName());
            mSurnameName.setText(profile.getLastName());
            mFullName.setText(joinNames(profile.getFirstName(), profile.getLastName()));
            mProfilerDisplayName.setText(
                DimensionUtils.getDisplayName(profile.getFirstName(), profile.getLastName()));
            break;
          case GENDER:
            mGender.setText(getGenderLabel(profile.getGender()));
            // The age is recomputed from the stored birth date, because the header line combines
            // gender and age.
            mProfilerDetails.setText(
                formatGenderAge(profile.getGender(), formatDob(profile.getBirthDate())));
            break;
          case DOB:
            mDateOfBirth.setText(profile.getBirthDate());
            mProfilerDetails.setText(
                formatGenderAge(profile.getGender(), formatDob(profile.getBirthDate())));
            break;
          case LANGUAGE:
            mLanguage.setText(formatLanguages(splitLanguages(profile.getLanguages())));
            break;
        }
        break;
      case 27:
        // Session ended: clear local data and close
        SessionUtils.clearSession();
        WatchListManager.getInstance().clear();
        eventBus.post(new SignOutEvent());
        this.finish();
        break;
      case 28:
        // Profile details loaded
        userData = (ProfileDetailsResponse) successData;
        bindProfile();
        break;
    }
    // Runs after every api value, ending the loading state and re-enabling views where
    // setClickableViews allows it.
    showLoading(false);
  }

  @Override
  public void onLoginCodeExpired() {
    // Do nothing.
  }

  @OnClick(R.id.first_name_button)
  protected void launchEnterProfileNameScreen() {
    // Each button handler records its own view in focusedView before opening its dialog, so
    // pressing back returns focus there.
    focusedView = findViewById(R.id.first_name_button);
    showInfoEntry(AppConstants.ScreenName.FIRST_NAME, profile.getFirstName());
  }

  @OnClick(R.id.Language_button)
  protected void launchLanguageSelectScreen() {
    focusedView = findViewById(R.id.Language_button);
    // Opens only when idle. The dialog is built from the comma-joined languages currently held in
    // profile.
    if (!loading) {
      currentScreen = AppConstants.ScreenName.LANGUAGE;
      FilterFragment filterFragment =
          FilterFragment.newInstance(
              null, true, null, toLanguageList(splitLanguages(profile.getLanguages())), null, true);
      filterFragment.show(getSupportFragmentManager(), null);
    }
  }

  @Override
  public void onBackPressed() {
    // Runs after the default back handling. Focus and clickability come back only if no fragment
    // is left, or if the last screen was the delete confirmation. BACK_PRESSED is posted in every
    // case.
    super.onBackPressed();
    if (getFragmentManager().getBackStackEntryCount() == 0
        || currentScreen == AppConstants.ScreenName.DELETE_PROFILE) {
      requestFocusIfRoot(focusedView);
      setClickableViews(true);
      if (!languageEdited) {
        setClickableViews(true);
      }
    }
    eventBus.post(new ProfileEvent(ProfileEvent.BACK_PRESSED));
  }

  @OnClick(R.id.Clear_watch_history_button)
  protected void onClickClearHistory() {
    focusedView = findViewById(R.id.Clear_watch_history_button);
    showConfirmation(AppConstants.ScreenName.CLEAR_WATCH_HISTORY);
  }

  @OnClick(R.id.delete_profile_button)
  protected void onClickDeleteProfile() {
    focusedView = findViewById(R.id.delete_profile_button);
    showConfirmation(AppConstants.ScreenName.DELETE_PROFILE);
  }

  @OnClick(R.id.gender_button)
  protected void onClickGenderBtn() {
    focusedView = findViewById(R.id.gender_button);
    showInfoEntry(AppConstants.ScreenName.GENDER, profile.getGender());
  }

  @OnClick(R.id.surname_button)
  protected void onClickSurnameName() {
    focusedView = findViewById(R.id.surname_button);
    showInfoEntry(AppConstants.ScreenName.SURNAME, profile.getLastName());
  }

  @OnClick(R.id.dob_button)
  protected void onClickeDobBtn() {
    focusedView = findViewById(R.id.dob_button);
    showInfoEntry(AppConstants.ScreenName.DOB, profile.getBirthDate());
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.profile_setting_lyt);
    unbinder = ButterKnife.bind(this);
    // profile must exist before the fetched details reach bindProfile and saveProfile, which write
    // into it.
    profile = new ProfileUpdate();
    presenter = new ProfilePresenter(this, dataManager, eventBus, this);
    if (presenter != null) {
      presenter.start();
      // The fetched details arrive in onSuccess, which binds them.
      presenter.fetchProfile(SessionUtils.getUserId());
    }
    requestFocusIfRoot(findViewById(R.id.first_name_button));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
    // The presenter is stopped and then destroyed after the views are unbound.
    if (presenter != null) {
      presenter.stop();
      presenter.destroy();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // D-pad up/down are consumed while loading
    return keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP
        ? this.loading || super.onKeyDown(keyCode, event)
        : super.onKeyDown(keyCode, event);
  }

  @OnFocusChange({R.id.first_name_button, R.id.surname_button, R.id.Language_button,
      R.id.Clear_watch_history_button, R.id.delete_profile_button, R.id.gender_button,
      R.id.dob_button})
  protected void scale(View view) {
    if (view != null) {
      // The focused item grows by 4 percent and returns to normal size when it loses focus.
      float scale = view.isFocused() ? 1.04F : 1.0F;
      view.setScaleX(scale);
      view.setScaleY(scale);
    }
  }
}
