/*
 * Shows one step of a profile form inside a single fragment: first name, surname, date of birth or
 * gender, picked by the screen ordinal in the arguments. In new-profile mode, each submitted value
 * is posted on the event bus as an ActionEvent tagged with the current screen. The fragment then
 * swaps its own widgets to the next step in the order first name, surname, date of birth, gender,
 * and goes back once the chain ends. In change mode, the passed-in value pre-fills the field, and
 * the first submit posts the edited value and goes back. The screenName field tracks which step is
 * showing and is advanced in place by navigateNext.
 */
package com.quanoza.voottv.ui.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.events.model.ActionEvent;
import com.quanoza.voottv.ui.common.BaseFragment;
import com.quanoza.voottv.ui.custom.VegaButton;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.widgets.CustomDatePicker;
import com.quanoza.voottv.utils.AppLogger;
import com.quanoza.voottv.utils.DateUtils;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.constants.AppConstants.ScreenName;
import com.quanoza.voottv.utils.focus.FocusHelper;

import java.util.Objects;

public class ProfileInfoEntryFragment extends BaseFragment implements View.OnFocusChangeListener {


    /**
     * Set in onCreateView and released in onDestroy; unbinding twice throws.
     */
    private Unbinder unbinder;
    @BindView(R.id.info_no_tv)
    protected VegaTextView mInfoNo;
    @BindView(R.id.info_title_tv)
    protected VegaTextView mInfoTitle;
    @BindView(R.id.name_et)
    protected EditText mInfoEt;
    @BindView(R.id.dob)
    protected LinearLayout mDobLyt;
    @BindView(R.id.gender)
    protected LinearLayout mGenderLyt;
    @BindView(R.id.dob_date_picker)
    CustomDatePicker mCustomDatePicker;
    /**
     * Starts from the arguments but then moves forward on its own. It becomes null at the end of
     * the chain, just before the fragment goes back.
     */
    private ScreenName screenName;

    /**
     * The screen is stored as its ordinal, so arguments only decode correctly while the ScreenName
     * order stays the same. The value holds the current text in change mode, or the date or gender
     * code for those screens.
     */
    public static ProfileInfoEntryFragment newInstance(ScreenName screenName,
                                                       boolean is_change, String value) {
        ProfileInfoEntryFragment profileEntryFragment = new ProfileInfoEntryFragment();
        Bundle args = new Bundle();
        args.putInt("screen_no", screenName.ordinal());
        args.putBoolean("is_change", is_change);
        args.putString("value", value);
        profileEntryFragment.setArguments(args);
        return profileEntryFragment;
    }

    private ScreenName getScreenName() {
        // The assert only runs when assertions are enabled; without arguments from newInstance,
        // the next line throws a NullPointerException instead.
        assert getArguments() != null;
        int i = getArguments().getInt("screen_no");
        // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
        return ScreenName.values()[i];
    }

    // Only the new-profile flow steps through the screens; editing a single value has no next screen.
    private ScreenName nextScreen(ScreenName currentScreen) {
        ScreenName nextScreen = null;
        if (!isChange()) {
            // GENDER has no case, so it yields null and navigateNext goes back.
            switch (currentScreen) {
                case FIRST_NAME:
                    nextScreen = ScreenName.SURNAME;
                    break;
                case SURNAME:
                    nextScreen = ScreenName.DOB;
                    break;
                case DOB:
                    nextScreen = ScreenName.GENDER;
                    break;
            }
        }
        return nextScreen;
    }

    private boolean isChange() {
        assert getArguments() != null;
        return getArguments().getBoolean("is_change");
    }

    private void updateNumberVisibility() {
        // The step counter only means something in the multi-step flow, so edit mode hides it
        // while keeping its layout space.
        if (isChange())
            mInfoNo.setVisibility(View.INVISIBLE);
        else
            mInfoNo.setVisibility(View.VISIBLE);
    }

    private void showGenderScreen(View view) {
        hideKeyboard();
        hideInputs();
        mInfoNo.setText(R.string.step_4_4);
        mInfoTitle.setText(R.string.Gender);
        mGenderLyt.setVisibility(View.VISIBLE);

        // Focus starts on the button matching the stored gender; with no match, getGenderButton
        // returns null and focusView does nothing.
        focusView(getGenderButton(view));
    }

    @OnClick(R.id.male_btn)
    void onClickMale() {
        // Gender is saved as a one-letter code and ends the fragment at once in both modes,
        // because saveValue goes back instead of advancing.
        saveValue("M");
    }

    @OnClick(R.id.female_btn)
    void onClickFemale() {
        saveValue("F");
    }

    @OnClick(R.id.other_btn)
    void onClickOther() {
        saveValue("O");
    }

    private VegaButton getGenderButton(View view) {
        if (view != null) {
            // Switching on a String compares with equals; the codes match those written by the
            // three click handlers above.
            switch (getValueArg()) {
                case "M":
                    return (VegaButton) view.findViewById(R.id.male_btn);
                case "F":
                    return (VegaButton) view.findViewById(R.id.female_btn);
                case "O":
                    return (VegaButton) view.findViewById(R.id.other_btn);
            }
        }

        // Also returned for a null view or a code other than M, F or O.
        return null;
    }

    private void showLastNameScreen() {
        mInfoNo.setText(R.string.step_2_4);
        mInfoTitle.setText(R.string.Last_Name);
        mInfoEt.setHint(R.string.enter_last_name);

        // Hint and title are set first; showInputField then hides the other widgets and focuses
        // the text field.
        showInputField();
    }

    private void showFirstNameScreen() {
        mInfoNo.setText(R.string.step_1_4);
        mInfoTitle.setText(R.string.First_Name);
        mInfoEt.setHint(R.string.enter_first_name);

        showInputField();
    }

    /**
     * The view is needed only by the gender screen, which finds its buttons in it; the other
     * screens use bound fields.
     */
    private void showScreen(ScreenName screenName, View view) {
        switch (screenName) {
            case FIRST_NAME:
                showFirstNameScreen();
                break;
            case SURNAME:
                showLastNameScreen();
                break;
            case DOB:
                showDobScreen();
                break;
            case GENDER:
                showGenderScreen(view);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_info_entry_lyt, container, false);
        // Binding must come before updateNumberVisibility and showScreen, which touch the bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        if (getActivity() != null)
            FocusHelper.setup(Objects.requireNonNull(getActivity()), view.findViewById(R.id.linearLayout));
        updateNumberVisibility();
        screenName = getScreenName();

        ((VegaButton) view.findViewById(R.id.continue_btn)).setOnFocusChangeListener(this);
        // Uses the inflated view directly, because getView still returns null until onCreateView
        // returns.
        showScreen(screenName, view);

        return view;
    }

    private void showDobScreen() {
        hideKeyboard();
        hideInputs();
        mInfoNo.setText(R.string.step_3_4);
        mInfoTitle.setText(R.string.Birthdate);
        mDobLyt.setVisibility(View.VISIBLE);
        // Presets the picker from the value argument as a string; the format it accepts is decided
        // by CustomDatePicker.
        mCustomDatePicker.setDate(getValueArg());

        focusView(mCustomDatePicker.getView());
    }

    /**
     * INVISIBLE keeps the text field's layout space, while GONE removes the two other groups, so
     * every screen starts from the same hidden state.
     */
    private void hideInputs() {
        mInfoEt.setVisibility(View.INVISIBLE);
        mDobLyt.setVisibility(View.GONE);
        mGenderLyt.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden before unbinding.
        hideKeyboard();
        unbinder.unbind();
    }

    @OnEditorAction(R.id.name_et)
    boolean onSearch(int actionId) {
        // Only the Next and Previous IME actions are consumed; any other action returns false so
        // the text field keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            hideKeyboard();
            // Name validation applies only to the two name screens; any other step submits
            // unchecked.
            if ((screenName != ScreenName.FIRST_NAME)
                    &&
                    (screenName != ScreenName.SURNAME)) {
                return submitInput();
            }
            // Example: "Anna" passes. "Anna Marie" fails because of the space and shows the
            // letters-only error. "" or "   " fails and, being blank after trim, shows the
            // enter-name prompt for the current screen.
            if (isAlphabetic(mInfoEt.getText().toString())) {
                return submitInput();
            } else {
                if (mInfoEt.getText().toString().trim().isEmpty()) {
                    if (screenName == ScreenName.FIRST_NAME)
                        showError(getString(R.string.please_enter_first_name));
                    else
                        showError(getString(R.string.please_enter_last_name));
                } else {
                    showError(getString(R.string.name_should_contain_only_alphabets));
                }
                // Focus returns to the text field right away, and again when the error dialog is
                // dismissed.
                focusView(mInfoEt);
            }
        } else if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
            AppLogger.log("Error", "Previous");
            hideKeyboard();
        } else {
            return false;
        }
        return true;
    }

    private boolean isAlphabetic(String s) {
        // matches needs the whole string to fit, so it requires at least one ASCII letter and
        // nothing else; accented letters, hyphens and spaces are rejected.
        return s.matches("[a-zA-Z]+");
    }

    private boolean submitInput() {
        if (!isChange()) {
            // The event is posted before navigateNext, so it carries the screen on which the value
            // was typed.
            eventBus.post(new ActionEvent(screenName, mInfoEt.getText().toString()));
            navigateNext();

            // Cleared after the next screen is shown, so the next name step opens empty.
            mInfoEt.setText("");
        } else {
            saveValue(mInfoEt.getText().toString());
        }

        return true;
    }

    private void showError(String error) {
        hideKeyboard();
        // On dismiss, focus goes back to the text field for another try.
        DimensionUtils.showAlertDialog(getActivity(), error)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        focusView(mInfoEt);
                    }
                });
    }

    private void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    private void navigateNext() {
        // nextScreen returns null in change mode and after the last step; that leaves screenName
        // null and sends the fragment back.
        screenName = nextScreen(screenName);
        if (screenName != null) {
            // getView may be null here, which only affects the gender screen's initial focus.
            showScreen(screenName, getView());
        } else {
            goBack();
        }
    }

    private void focusView(View view) {
        if (view != null) {
            view.setFocusable(true);
            view.requestFocus();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is ignored; the picker's colors reset on both focus gain and loss of the
        // continue button.
        mCustomDatePicker.resetTextColors();
    }

    @OnClick(R.id.continue_btn)
    void saveDobAndNavigate() {
        // Formats the picker's date through DateUtils.formatDate and posts it tagged with the
        // current screen. It then advances to gender, or goes back in change mode.
        String selectedDate = DateUtils.formatDate(mCustomDatePicker.getDate());
        eventBus.post(new ActionEvent(screenName, selectedDate));
        navigateNext();
    }

    private void saveValue(String value) {
        // Unlike submitInput, this always ends the fragment after posting, whatever the mode.
        eventBus.post(new ActionEvent(screenName, value));
        hideKeyboard();
        goBack();
    }

    private String getValueArg() {
        assert getArguments() != null;
        return getArguments().getString("value");
    }

    private void showInputField() {
        // Amazon devices bring up their own keyboard.
        if (Build.MANUFACTURER != null && !Build.MANUFACTURER.equalsIgnoreCase("Amazon")) {
            DimensionUtils.showKeyboard((Context) getActivity());
        }
        hideInputs();
        mInfoEt.setVisibility(View.VISIBLE);
        mInfoEt.setFocusable(true);
        focusView(mInfoEt);
        // The input type is set each time the field is shown, asking the keyboard for person-name
        // text.
        mInfoEt.setInputType(InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_VARIATION_PERSON_NAME);

        // Only change mode pre-fills; in the new-profile flow the field keeps what submitInput
        // left in it.
        if (isChange()) mInfoEt.setText(getValueArg());
    }

    private void hideKeyboard() {
        DimensionUtils.hideKeyboard(getView(), getActivity());
    }
}
