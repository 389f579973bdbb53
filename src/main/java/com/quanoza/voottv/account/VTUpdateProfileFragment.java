/*
 * Collects date of birth, gender and language preferences for a profile on a focus-driven screen
 * and submits them through AccountModel. On view creation the committed language preferences,
 * merged with the config's default language, are copied into a working profile list in UserPrefs.
 * The filter dialog edits that list, and the button summary and the submit request are both read
 * from it. Gender is changed only by cycling the up and down arrow buttons through
 * AppConstants.genderNames. A valid submit builds an UpdateAccountRequest. On success,
 * onAccountUpdated commits gender, age, birth date and languages to UserPrefs, deletes the working
 * list and notifies the UpdateListener.
 */
package com.quanoza.voottv.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.ui.VTErrorDialogFragment;
import com.quanoza.voottv.base.utils.constants.AppConstants;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTEditText;
import com.quanoza.voottv.base.widgets.VTTextView;
import com.quanoza.voottv.signInRegister.language.VTFilterDialogFragment;

import app.account.AccountContract;
import app.account.AccountModel;
import app.analytics.MixpanelEventManager;
import app.model.config.Language;
import app.ui.base.BaseFragment;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.FragmentUtils;
import app.util.PreferenceStore;
import app.util.UserPrefs;
import app.ui.widgets.DateInputWatcher;
import account.model.UpdateAccountRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VTUpdateProfileFragment extends BaseFragment implements AccountContract.AccountView, VTFilterDialogFragment.FilterDoneListener, View.OnKeyListener {
    public static final String TAG = VTUpdateProfileFragment.class.getSimpleName();
    /**
     * Called unconditionally at the end of onAccountUpdated, so setListener must run before a
     * successful update can arrive.
     */
    public UpdateListener listener;
    @BindView(R.id.dob_editText)
    public VTEditText mDobEditText;
    @BindView(R.id.down_button)
    public Button mDownButton;
    @BindView(R.id.gender_button)
    public VTButton mGenderButton;
    @BindView(R.id.language_pref_button)
    public VTButton mLanguagePrefButton;
    @BindView(R.id.progress_update_dialog)
    public CustomProgressBar mProgressBar;
    @BindView(R.id.submit_button)
    public Button mSubmitButton;
    @BindView(R.id.up_button)
    public Button mUpButton;
    @BindView(R.id.welcome_textView)
    public VTTextView mWelcomeTextView;
    /**
     * Replaced with a fresh request on every valid submit.
     */
    public UpdateAccountRequest profileRequest;
    /**
     * Created in onViewCreated; submit does nothing while it is still null.
     */
    public AccountModel presenter;
    public Unbinder unbinder;

    public interface UpdateListener {
        void onUpdateFinished();
    }

    @Override
    public void onDeleteSuccess() {
    }

    @Override
    public void onRetryClicked() {
    }

    /**
     * The form is valid only when both views and their text exist, the trimmed birth date passes
     * AppUtils.isValidDate, and the trimmed gender label is in the supported list; any missing
     * piece gives false.
     */
    private boolean isFormValid() {
        return (this.mDobEditText == null || this.mGenderButton == null || this.mDobEditText.getText() == null || this.mGenderButton.getText() == null || this.mDobEditText.getText().toString() == null || this.mGenderButton.getText().toString() == null || !AppUtils.isValidDate(this.mDobEditText.getText().toString().trim()) || !AppUtils.isInSupportedList(this.mGenderButton.getText().toString().trim())) ? false : true;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_profile, container, false);
        if (view != null) {
            this.unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared after unbinding so a repeated onDestroyView does not unbind the same views
        // twice.
        if (this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showWelcomeMessage();
        this.mDobEditText.addTextChangedListener(new DateInputWatcher(this.mGenderButton));
        this.mDobEditText.requestFocus();
        this.presenter = new AccountModel(this);
        this.mUpButton.setOnKeyListener(this);
        this.mDownButton.setOnKeyListener(this);
        // Seeds the working profile list from the committed preferences plus the default language,
        // so the dialog, the summary and the submit all start from the same list.
        UserPrefs.setLanguagePrefProfile(mergeLanguages(UserPrefs.getLanguagePrefList()));
    }

    public static VTUpdateProfileFragment newInstance() {
        return new VTUpdateProfileFragment();
    }

    @Override
    public void setLoading(boolean request) {
        // The binding may already be cleared when a presenter callback arrives late, so a missing
        // bar is ignored.
        if (this.mProgressBar == null) {
            return;
        }
        if (request) {
            this.mProgressBar.setVisibility(View.VISIBLE);
        } else {
            this.mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUpdateFailure(long when, VCErrorResponse errorResponse) {
        showApiErrorDialog(when, errorResponse);
    }

    @Override
    public void onDeleteFailure(long when, VCErrorResponse errorResponse) {
        showApiErrorDialog(when, errorResponse);
    }

    private void showWelcomeMessage() {
        if (UserPrefs.getFirstname() != null) {
            this.mWelcomeTextView.setText(String.format("%s %s!", getResources().getString(R.string.welcome), UserPrefs.getFirstname()));
        }
    }

    /**
     * Empty or null values are skipped, so an earlier stored gender or birth date is kept rather
     * than overwritten with nothing.
     */
    private void saveProfileDetails(String dob, String gender) {
        if (gender != null && !TextUtils.isEmpty(gender)) {
            UserPrefs.setGenderPref(gender);
        }
        if (dob != null && !TextUtils.isEmpty(dob)) {
            try {
                // Age is derived from the dd/MM/yyyy text before the birth date is stored; if
                // parsing throws, neither is saved, but gender and languages still are.
                UserPrefs.setAgePref("" + DateUtils.getAgeInYears(dob, "dd/MM/yyyy"));
                UserPrefs.setDobPref(dob);
            } catch (Exception e) {
                DebugLog.errorTaggedWithThrowable(TAG, e.getMessage(), e);
            }
        }
        // The working profile list, merged with the default language, becomes the committed
        // language preference.
        UserPrefs.setLanguagePref(mergeLanguages(UserPrefs.getLanguagePrefProfileList()));
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAccountUpdated() {
        // The label is mapped to its code by position, so genderNames and genderCodes are used as
        // parallel arrays and the label must be one of the names.
        if (this.mDobEditText != null && this.mGenderButton != null && this.mDobEditText.getText() != null && this.mGenderButton.getText() != null) {
            List<String> genderList = Arrays.asList(AppConstants.genderNames);
            int index = genderList.indexOf(this.mGenderButton.getText().toString().trim());
            String genderCode = AppConstants.genderCodes[index];
            saveProfileDetails(this.mDobEditText.getText().toString().trim(), genderCode);
        }

        // The working list is removed only after saveProfileDetails has copied it into the
        // committed preference, and the listener is told last.
        PreferenceStore.removeAsync(VootTVApplication.getInstance(), "language_pref_profile");
        MixpanelEventManager.sendProfileUpdate();
        this.listener.onUpdateFinished();
    }

    /**
     * Both sides are set from the margin_18 dimension times the scale, with fractions cut off; for
     * a 20 px dimension, 1.5 gives 30 by 30 and 1.0 restores 20 by 20.
     */
    private void scaleIcon(View v, float scale) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.width = (int) (getResources().getDimensionPixelSize(R.dimen.margin_18) * scale);
        params.height = (int) (getResources().getDimensionPixelSize(R.dimen.margin_18) * scale);
        v.setLayoutParams(params);
    }

    /**
     * Keeps first-seen order, drops empty and repeated entries, then appends the config default if
     * it is not already present. For example, ["Hindi", "", "Hindi", "Tamil"] with default
     * "English" becomes ["Hindi", "Tamil", "English"]. A null or empty input still yields the
     * default alone.
     */
    private List<String> mergeLanguages(List<String> languagePrefList) {
        List<String> languagePrefMergedList = new ArrayList<>();
        if (AppUtils.isListNotEmpty(languagePrefList)) {
            for (String language2 : languagePrefList) {
                if (!TextUtils.isEmpty(language2) && !languagePrefMergedList.contains(language2)) {
                    languagePrefMergedList.add(language2);
                }
            }
        }
        if (AppUtils.isListNotEmpty(getDefaultLanguageNames())) {
            for (String language3 : getDefaultLanguageNames()) {
                if (!TextUtils.isEmpty(language3) && !languagePrefMergedList.contains(language3)) {
                    languagePrefMergedList.add(language3);
                }
            }
        }
        return languagePrefMergedList;
    }

    // Only the first default language from the config is returned.
    private List<String> getDefaultLanguageNames() {
        List<String> defaultLanguages = new ArrayList<>();
        List<Language> languageList = ConfigManager.getInstance().getLanguages();
        if (AppUtils.isListNotEmpty(languageList)) {
            for (Language language : languageList) {
                if (language.isDefault()) {
                    defaultLanguages.add(language.getName());
                    return defaultLanguages;
                }
            }
        }
        return defaultLanguages;
    }

    @OnClick({R.id.language_pref_button})
    public void onLanguagePrefButtonClicked() {
        // The dialog gets the merged working list and reports back through onFilterDone.
        VTFilterDialogFragment languageSettingsDialog = VTFilterDialogFragment.newInstanceFromProfile((ArrayList) mergeLanguages(UserPrefs.getLanguagePrefProfileList()));
        languageSettingsDialog.setCallback(this);
        FragmentUtils.showDialog(languageSettingsDialog, getFragmentManager(), VTFilterDialogFragment.TAG, false);
    }

    @Override
    public void onFilterDone() {
        // Because the merge adds the default language, this branch is taken whenever the config
        // has a default, even if the user cleared every choice.
        if (AppUtils.isListNotEmpty(mergeLanguages(UserPrefs.getLanguagePrefProfileList()))) {
            updateLanguagePrefButton();
        } else {
            this.mLanguagePrefButton.setText(getContext().getResources().getString(R.string.language_preference));
        }
    }

    private void updateLanguagePrefButton() {
        if (this.mLanguagePrefButton != null) {
            String langaugesSummary = getLanguagePrefSummary();
            if (!TextUtils.isEmpty(langaugesSummary)) {
                this.mLanguagePrefButton.setText(langaugesSummary);
            } else {
                this.mLanguagePrefButton.setText(getContext().getResources().getString(R.string.language_preference));
            }
        }
    }

    /**
     * Shows the first language and how many others follow: ["Hindi", "Tamil", "English"] gives
     * "Hindi + 2", a single entry gives just its name, and an empty merge gives an empty string,
     * which makes the caller fall back to the placeholder text.
     */
    private String getLanguagePrefSummary() {
        String languages = "";
        if (AppUtils.isListNotEmpty(mergeLanguages(UserPrefs.getLanguagePrefProfileList()))) {
            List<String> languagePrefList = mergeLanguages(UserPrefs.getLanguagePrefProfileList());
            StringBuilder langauges = new StringBuilder();
            if (languagePrefList.size() > 1) {
                langauges.append(languagePrefList.get(0));
                langauges.append(" + ");
                langauges.append(languagePrefList.size() - 1);
            } else {
                langauges.append(languagePrefList.get(0));
            }
            return langauges.toString();
        }
        return languages;
    }

    @OnClick({R.id.gender_button})
    public void onGenderClicked() {
        if (this.mGenderButton != null) {
            // The first click replaces the placeholder label with "Male" so the arrows always
            // start from a real entry in the gender list.
            if (this.mGenderButton.getText() != null && this.mGenderButton.getText().toString().equals(getResources().getString(R.string.gender))) {
                this.mGenderButton.setText("Male");
            }
            setGenderButtonFocused(true);
            setButtonsVisibility(View.VISIBLE);
            // Moving down from gender now goes to the down arrow instead of submit while the
            // arrows are shown.
            this.mGenderButton.setNextFocusDownId(R.id.down_button);
        }
    }

    @OnClick({R.id.dob_editText})
    public void onDobClicked() {
        if (this.mDobEditText != null) {
            if (this.mDobEditText.getText() != null && getResources() != null && this.mDobEditText.getText().toString().equals(getResources().getString(R.string.update_profile_dob))) {
                this.mDobEditText.setText("");
                this.mDobEditText.setSelection(this.mDobEditText.getText().length());
            }
            enableDobEditing();
            AppUtils.toggleKeyboard(getContext());
        }
    }

    private void enableDobEditing() {
        this.mDobEditText.setTextAppearance(getContext(), R.style.update_profile_edit_text_clicked);
        this.mDobEditText.setBackgroundResource(R.color.white);
        this.mDobEditText.setEnabled(true);
        this.mDobEditText.setSelection(this.mDobEditText.getText().length());
        this.mDobEditText.setCursorVisible(true);
        this.mDobEditText.setFocusable(true);
    }

    @OnFocusChange({R.id.up_button, R.id.down_button})
    public void onFocusChangedUp(View v, boolean hasFocus) {
        setGenderButtonFocused(hasFocus);
        if (hasFocus) {
            scaleIcon(v, 1.5f);
        } else {
            scaleIcon(v, 1.0f);
        }
    }

    @OnFocusChange({R.id.gender_button})
    public void onGenderFocusChanges(View v, boolean hasFocus) {
        if (this.mGenderButton != null) {
            if (hasFocus) {
                // With the arrows hidden, gender acts as a plain field whose down neighbour is
                // submit; with them shown, it keeps the white editing look.
                if (this.mDownButton.getVisibility() != View.VISIBLE) {
                    this.mGenderButton.setNextFocusDownId(R.id.submit_button);
                    this.mGenderButton.setTextAppearance(getContext(), R.style.update_profile_edit_text);
                    v.setBackgroundResource(R.drawable.button_selected_gradient_v3);
                } else {
                    this.mGenderButton.setTextAppearance(getContext(), R.style.update_profile_edit_text_clicked);
                    this.mGenderButton.setBackgroundResource(R.color.white);
                }
            } else {
                this.mGenderButton.setTextAppearance(getContext(), R.style.update_profile_edit_text);
                v.setBackgroundResource(R.drawable.bg_button_selector);
            }
            if (getView() != null && getContext() != null) {
                AppUtils.hideKeyboard(getView(), getContext());
            }
        }
    }

    @OnFocusChange({R.id.language_pref_button, R.id.submit_button})
    public void onFocusChanges(View v, boolean hasFocus) {
        if (hasFocus) {
            v.setBackgroundResource(R.drawable.button_selected_gradient_v3);
            // Focusing language or submit hides the gender arrows, ending the gender editing mode.
            setButtonsVisibility(8);
        } else if (v.getId() == R.id.submit_button) {
            v.setBackgroundResource(R.drawable.refresh_button_selector);
        } else {
            v.setBackgroundResource(R.drawable.bg_button_selector);
        }
    }

    @OnFocusChange({R.id.dob_editText})
    public void onDobFocusChanges(View v, boolean hasFocus) {
        if (this.mDobEditText != null) {
            // Any focus change resets the editing look that onDobClicked set, including the
            // cursor, so editing lasts only until focus moves.
            this.mDobEditText.setTextAppearance(getContext(), R.style.update_profile_edit_text);
            this.mDobEditText.setCursorVisible(false);
            this.mDobEditText.setSelection(this.mDobEditText.getText().length());
            if (hasFocus) {
                v.setBackgroundResource(R.drawable.button_selected_gradient_v3);
                setButtonsVisibility(8);
            } else {
                v.setBackgroundResource(R.drawable.bg_button_selector);
            }
        }
        if (getView() != null && getContext() != null) {
            AppUtils.hideKeyboard(getView(), getContext());
        }
    }

    /**
     * Unknown, empty or null labels restart at "Male"; a known label moves one step in either
     * direction with wrap-around, so going up from position 0 returns the last name.
     */
    public String getGenderAfterToggle(String gender, boolean isToggleUp) {
        String genderNew;
        if (gender != null && !TextUtils.isEmpty(gender)) {
            List<String> genderList = Arrays.asList(AppConstants.genderNames);
            int genderPosition = genderList.indexOf(gender);
            if (genderPosition >= 0) {
                genderNew = getAdjacentGender(genderPosition, isToggleUp);
            } else {
                genderNew = "Male";
            }
            return genderNew;
        }
        return "Male";
    }

    // Cycles through the gender list, wrapping around at both ends.
    private String getAdjacentGender(int genderPosition, boolean isToggleUp) {
        if (isToggleUp) {
            if (genderPosition == 0) {
                return AppConstants.genderNames[AppConstants.genderNames.length - 1];
            }
            return AppConstants.genderNames[genderPosition - 1];
        }
        return genderPosition == AppConstants.genderNames.length - 1 ? AppConstants.genderNames[0] : AppConstants.genderNames[genderPosition + 1];
    }

    private void setButtonsVisibility(int visibility) {
        this.mUpButton.setVisibility(visibility);
        this.mDownButton.setVisibility(visibility);
    }

    private void setGenderButtonFocused(boolean isFocused) {
        if (isFocused) {
            this.mGenderButton.setTextAppearance(getContext(), R.style.update_profile_edit_text_clicked);
            this.mGenderButton.setBackgroundResource(R.color.white);
            return;
        }
        this.mGenderButton.setTextAppearance(getContext(), R.style.update_profile_edit_text);
        this.mGenderButton.setBackgroundResource(R.drawable.bg_button_selector);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only action code 0 is handled. The up arrow consumes key codes 1 and 19, and the down
        // arrow consumes 0 and 20. Returning true stops focus from moving off the arrow, and the
        // gender changes only if the arrow itself has focus. Every other key, action or view
        // returns false.
        if (event.getAction() == 0 && v.getId() == R.id.up_button) {
            if ((keyCode != 1 && keyCode != 19) || v.getId() != R.id.up_button) {
                return false;
            }
            if (v.hasFocus()) {
                selectPreviousGender();
            }
            return true;
        } else if (event.getAction() != 0 || ((keyCode != 0 && keyCode != 20) || v.getId() != R.id.down_button)) {
            return false;
        } else {
            if (v.hasFocus()) {
                selectNextGender();
            }
            return true;
        }
    }

    @OnClick({R.id.up_button})
    public void onUpButtonClicked() {
        selectPreviousGender();
    }

    @OnClick({R.id.down_button})
    public void onDownButtonClicked() {
        selectNextGender();
    }

    private void selectNextGender() {
        setGenderButtonFocused(true);
        this.mGenderButton.setText(getGenderAfterToggle(this.mGenderButton.getText().toString(), false));
    }

    private void selectPreviousGender() {
        setGenderButtonFocused(true);
        this.mGenderButton.setText(getGenderAfterToggle(this.mGenderButton.getText().toString(), true));
    }

    @OnClick({R.id.submit_button})
    public void onSubmitButtonClicked() {
        if (this.presenter != null) {
            // The language check reads the raw working list, not the merged one, so an empty list
            // is reported as a language error even when a default exists.
            if (isFormValid() && AppUtils.isListNotEmpty(UserPrefs.getLanguagePrefProfileList())) {
                UpdateAccountRequest request = buildProfileRequest();
                this.presenter.updateAccount(request);
            } else if (!AppUtils.isListNotEmpty(UserPrefs.getLanguagePrefProfileList())) {
                showErrorDialog(getResources().getString(R.string.update_profile_languages));
            } else {
                showErrorDialog(getResources().getString(R.string.update_profile_error));
            }
        }
    }

    @NonNull
    private UpdateAccountRequest buildProfileRequest() {
        this.profileRequest = new UpdateAccountRequest();
        String dob = this.mDobEditText.getText().toString().trim();
        String gender = this.mGenderButton.getText().toString().trim();
        int index = Arrays.asList(AppConstants.genderNames).indexOf(gender);
        String genderCode = AppConstants.genderCodes[index];
        this.profileRequest.setBirthdate(AppUtils.formatDate(dob));
        this.profileRequest.setGender(genderCode);
        this.profileRequest.setLanguagesList(mergeLanguages(UserPrefs.getLanguagePrefProfileList()));
        return this.profileRequest;
    }

    private void showErrorDialog(String message) {
        // A fixed time of 0 is passed, unlike the API error path, which forwards the failure's own
        // time.
        FragmentUtils.showDialog(VTErrorDialogFragment.newInstanceWithApi(0L, message), getFragmentManager(), VTErrorDialogFragment.TAG, false);
    }
}
