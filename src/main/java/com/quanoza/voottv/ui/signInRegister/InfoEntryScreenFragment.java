/*
 * Runs a one-field-at-a-time form for registration or sign-in on a TV remote: each step shows a
 * number, title and hint from three parallel string arrays and stores the typed text in infoValues
 * under that step's title. Outside change mode, showStep leaves stepIndex one past the field on
 * screen, and validateInput, handleEmptyInput and the text watcher switch on that shifted value (1
 * and 2 names, 3 email, 4 password). The IME Next action drives validation. The email step
 * advances only when the presenter's onEmailCheckResponse arrives, and the sign-in password step
 * calls presenter.login, whose onLoginResponse saves the session and finishes to home.
 * Registration and change mode hand infoValues to listener.showConformProfile for confirmation.
 */
package com.quanoza.voottv.ui.signInRegister;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.analytics.tracker.Analytics;
import com.quanoza.voottv.data.model.ErrorResponse;
import com.quanoza.voottv.data.model.user.EmailCheckResponse;
import com.quanoza.voottv.data.model.user.LoginRadiusUser;
import com.quanoza.voottv.data.model.user.LoginResponse;
import com.quanoza.voottv.data.model.user.SessionResponse;
import com.quanoza.voottv.ui.common.BaseFragment;
import com.quanoza.voottv.ui.home.ErrorFragment;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;
import com.quanoza.voottv.utils.AppLogger;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.SessionUtils;
import com.quanoza.voottv.utils.WatchListManager;

import java.util.HashMap;

/**
 * Serves as the activity's back handler while resumed and as the presenter's view, receiving
 * login, email-check, error and progress callbacks.
 */
public class InfoEntryScreenFragment extends BaseFragment implements SignInRegisterActivity.BackPressHandler,
        InfoEntryContract.ModuleListener {

    //Bind views
    @BindView(R.id.info_no_tv)
    protected TextView mInfoNoTextView;
    @BindView(R.id.info_title_tv)
    protected TextView mInfoTitleTextView;
    @BindView(R.id.info_et)
    protected EditText mInfoEditView;
    @BindView(R.id.container_info)
    protected RelativeLayout mRlInfoContainer;
    @BindView(R.id.channel_progress)
    public CustomProgressBar mProgressBar;

    //Bind resources
    @BindArray(R.array.remote_login_no)
    protected String[] mInfoNos;
    @BindArray(R.array.remote_login_title)
    protected String[] mInfoTitle;
    @BindArray(R.array.remote_login_hint)
    protected String[] mInfoHint;
    private Unbinder unbinder;
    private SignInCallbacks.Listener listener;
    private boolean keysBlocked;
    /**
     * Keys are the title strings of the steps, so lookups such as the email under mInfoTitle[2]
     * depend on the order of the titles array.
     */
    private HashMap<String, String> infoValues;
    private InfoEntryPresenter presenter;
    /**
     * Sign-in starts at 2 and registration at 0; showStep then increments it, so on the first
     * sign-in screen (email) it already reads 3.
     */
    private int stepIndex;
    private FragmentManager.OnBackStackChangedListener backStackListener;

    public static InfoEntryScreenFragment newInstance(boolean isSignIn, boolean isFromChange, int index, HashMap<String, String> registerInfoValues, boolean isFromWatchlist) {
        InfoEntryScreenFragment fragment = new InfoEntryScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_sign_in", isSignIn);
        bundle.putBoolean("is_change", isFromChange);
        bundle.putBoolean("is_url", isFromWatchlist);
        bundle.putInt("is_index", index);
        // The map is passed as a Serializable so values entered earlier can be shown again when
        // the form is reopened for a single field.
        bundle.putSerializable("info_list", registerInfoValues);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void saveValue(int index, String title) {
        // The index argument is not used; the key is the title passed in, normally the text of the
        // title view for the current step.
        infoValues.put(title, mInfoEditView.getText().toString());
    }

    /**
     * Stores the Kaltura session account
     ***/
    private void saveAccount(SessionResponse account) {
        SessionUtils.saveKalturaSession(account);
    }

    private void saveRemoteUser(LoginRadiusUser remoteUser) {

        SessionUtils.setUserType("Remote_User");
        SessionUtils.setUid(remoteUser.getUid());
        SessionUtils.setAccessToken(remoteUser.getAccessToken());
        SessionUtils.setFirstName(remoteUser.getFirstName());
        SessionUtils.setLastName(remoteUser.getLastName());
        // Only the first email entry is stored, and setEmail is not called when the list is null
        // or empty.
        if (remoteUser.getEmail() != null && remoteUser.getEmail().size() > 0)
            SessionUtils.setEmail(remoteUser.getEmail().get(0).getValue());
        SessionUtils.setGender(remoteUser.getGender());
        SessionUtils.setAge(remoteUser.getAge());

        if (remoteUser.getLocalCity() != null) {
            SessionUtils.setLocalCity(remoteUser.getLocalCity());
        }
    }

    private void showMessageDialog(String message) {
        // No dialog is shown once the activity is gone or finishing; otherwise, dismissing it
        // returns focus and the caret to the input field.
        if (getActivity() != null && !getActivity().isFinishing()) {
            DimensionUtils.showAlertDialog(getActivity(), message).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    focusEditView();
                }
            });
        }
    }

    private void showErrorDialog(String message) {
        if (getActivity() != null) {
            ErrorFragment.newInstanceWithMessage(24, false, message).show(getChildFragmentManager(), "error_dialog");
        }
    }

    private void loadSignInNos(boolean isSignIn) {
        if (isSignIn) {
            // Runs after the bindings have filled mInfoNos from remote_login_no, so in sign-in
            // mode this array replaces that one while titles and hints stay the same.
            mInfoNos = getResources().getStringArray(R.array.remote_login_no_sign_in);//If its sign in load sign in array
        }
    }

    private void setInitialStep(boolean isSignIn) {
        // Index 2 is the email entry of the parallel arrays, so sign-in skips the two name steps.
        stepIndex = isSignIn ? 2 : 0; //If its sign in, start at the email step
    }

    private void setPasswordMode(boolean isPassword) {
        if (mInfoEditView != null) {
            if (isPassword) {
                mInfoEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); //Password
                mInfoEditView.setTransformationMethod(new PasswordTransformationMethod()); //Mask
            } else {
                mInfoEditView.setInputType(InputType.TYPE_CLASS_TEXT); //Not a password
                mInfoEditView.setTransformationMethod(null); //Dont mask
            }
        }
    }

    private void setKeyListener() {
        mInfoEditView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // While keysBlocked is true every key is swallowed, including back.
                if (keysBlocked)
                    return true;

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return false;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    return false;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP
                        || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                        || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                        || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Arrow keys are consumed so focus stays on the field; back and centre return
                    // false for default handling.
                    return true;
                }
                return false;
            }
        });
    }

    private void addTextWatcher() {
        //Removes spaces typed in the email step or as the first character
        mInfoEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (text.length() > 0) {
                    // On the email step (stepIndex 3) any space is rejected; elsewhere only a lone
                    // leading space is. Typing " " into an empty first-name field leaves "", and
                    // the setText call re-enters this watcher with an empty string, which does
                    // nothing, then the first-name message is shown.
                    if (text.contains(" ") && (stepIndex == 3 || text.length() == 1)) {
                        mInfoEditView.setText(text.replace(" ", ""));
                        handleEmptyInput();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initInfoValues() {
        // Falls back to an empty map when no map was passed, so later put and get calls never see
        // null here.
        infoValues = getInfoList() != null ? getInfoList() : new HashMap<String, String>();
    }

    private void hideSoftKeyboard() {
        // Skips the keyboard call on devices whose manufacturer reports as Amazon, in any letter
        // case.
        if (Build.MANUFACTURER != null && !Build.MANUFACTURER.equalsIgnoreCase("Amazon"))
            DimensionUtils.toggleSoftKeyboard(getActivity());
    }

    private void focusEditView() {
        if (getView() != null) {
            if (mInfoEditView != null) {
                mInfoEditView.setFocusable(true);
                mInfoEditView.requestFocus();
                // Moves the caret to the end of any prefilled text so typing continues after it.
                if (mInfoEditView.getText() != null && mInfoEditView.getText().toString().length() > 0) {
                    mInfoEditView.setSelection(mInfoEditView.getText().toString().length());
                }
            }
        }
    }

    private HashMap<String, String> getInfoList() {
        // Unchecked cast: a value of another type stored under "info_list" would raise
        // ClassCastException here.
        return getArguments() != null ? (HashMap<String, String>) getArguments().getSerializable("info_list") : null;
    }

    //This will show steps to enter first name, last name, email, password
    private void showStep() {

        // In change mode the shown field comes from the "is_index" argument and stepIndex is left
        // untouched; otherwise stepIndex itself is the index shown.
        int index = isChangeMode() ? getIndex() : stepIndex;

        if (index == 3 || getIndex() == 3) { //If password index, switch to password keyboard mode
            setPasswordMode(true);
        } else {
            setPasswordMode(false);
        }

        mInfoEditView.requestFocus();
        hideSoftKeyboard();

        // All three arrays are indexed with the same value, so each must have more than index
        // entries or this throws ArrayIndexOutOfBoundsException.
        mInfoNoTextView.setText(mInfoNos[index]); //Show step number
        mInfoTitleTextView.setText(mInfoTitle[index]); //Show title
        mInfoEditView.setHint(mInfoHint[index]); //Show hint

        if (infoValues != null) {
            // Prefills with the value saved under this step's title; when nothing was saved, get
            // returns null and the field is emptied.
            mInfoEditView.setText(infoValues.get(mInfoTitle[index])); //Set current registration item editable textview value
        } else {
            mInfoEditView.setText(""); //Clear textview
            mInfoEditView.setHint(mInfoHint[index]);
        }

        applyInputType();

        if (!isChangeMode()) {

            // From here stepIndex is one past the shown field, the offset validateInput,
            // handleEmptyInput and advanceStep all rely on.
            stepIndex++;
        }
    }

    private void applyInputType() {
        switch ((isChangeMode() ? getIndex() : stepIndex) + 1) {
            case 1:
            case 2:
                mInfoEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                break;
            case 3:
                mInfoEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 4:
                mInfoEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
        }
    }

    private int getIndex() {
        // Defaults to 0 when there are no arguments.
        return getArguments() != null ? getArguments().getInt("is_index") : 0;
    }

    @Nullable
    private Boolean validateInput() {
        String value = mInfoEditView.getText().toString();
        // Whitespace-only input is treated as empty.
        if (mInfoEditView.getText() != null && !value.trim().equals("")) { //If field isn't null or just empty spaces
            switch (stepIndex) {
                case 1:
                case 2:
                    // Requires one or more ASCII letters: "Anne" passes, while "Anne-Marie" or
                    // "Zoë" is rejected with a message.
                    if (!value.matches("[a-zA-Z]+")) { //Field should only contain alphabets
                        showMessageDialog(getString(R.string.name_should_contain_only_alphabets)); //Show error message otherwise
                        return false;
                    }
                    break;
                case 3:
                    if (DimensionUtils.isValidEmail(value)) {  //Should be a valid email format, else error msg
                        // The field is not saved or advanced here; that happens later in
                        // onEmailCheckResponse, so the action is consumed now.
                        presenter.checkEmailExists(value); //Check if email exists or not
                        return false;
                    } else {
                        showMessageDialog(getString(R.string.please_enter_email)); //Otherwise error
                    }
                    return false;
                case 4:
                    // mInfoTitle[2] is the email title, so this reads the address saved by the
                    // previous step; the result arrives in onLoginResponse.
                    if (isSignIn()) { //If in sign in mode, check if password matches with email
                        if (infoValues.get(mInfoTitle[2]) != null) //Ensure email is present
                            presenter.login(infoValues.get(mInfoTitle[2]), value);
                    }
                    break;
            }
        } else { //Clear the field if the entry is blank
            // Clearing whitespace-only text lets the hint show again.
            mInfoEditView.setText("");
            if (stepIndex == 3) { //If this step is email
                showMessageDialog(getString(R.string.please_enter_email_Id)); //Show an error message
                return false;
            } else if (handleEmptyInput()) { //Ensure that fields cant be empty
                return false;
            }
        }
        return null;
    }

    private boolean handleEmptyInput() {
        // Uses the same shifted stepIndex as validateInput: 1 first name, 2 last name, 3 email, 4
        // password.
        switch (stepIndex) {
            case 1: //If first name step, show error else prevent from proceeding
                showMessageDialog(getString(R.string.please_enter_first_name));
                break;
            case 2:
                showMessageDialog(getString(R.string.please_enter_last_name));
                break;
            case 3:
                showMessageDialog(getString(R.string.please_enter_email));
                break;
            case 4:
                showMessageDialog(getString(R.string.please_enter_password));
                break;
            default:
                focusEditView();
                return false;
        }
        return true;
    }

    private void submitInfo() {
        dismissKeyboard();
        if (!isSignIn()) { //If registering, proceed to confirmation
            // In sign-in mode nothing is shown here; that flow ends through onLoginResponse.
            listener.showConformProfile(infoValues, stepIndex, isChangeMode());
        }
    }

    private void dismissKeyboard() {
        DimensionUtils.hideSoftKeyboard(getView(), getActivity());
        focusEditView();
    }

    /********************************
     * HANDLE API RESPONSES
     ******************************/
    @Override
    public void onConnectionError() {
        ErrorFragment.newInstance(16, true).show(getFragmentManager(), "error_dialog");
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        // Errors without a status message show nothing.
        if (errorResponse.getStatus() != null && errorResponse.getStatus().getmMessage() != null)
            showErrorDialog(errorResponse.getStatus().getmMessage());
    }

    @Override
    public void onLoginResponse(LoginResponse remoteLoginResponse) {
        // A non-null uid is the only success test; the user fields are stored before the Kaltura
        // session, and both are stored before finishToHome is called.
        if (remoteLoginResponse.getLoginRadius() != null && remoteLoginResponse.getLoginRadius().getUid() != null) {
            saveRemoteUser(remoteLoginResponse.getLoginRadius());
            saveAccount(remoteLoginResponse.getKaltura());
            Analytics.trackLogin("Remote_User", false);
            listener.finishToHome(true);
            // Both watchlist flags are reset to false after a successful sign-in.
            WatchListManager.getInstance().setSynced(false);
            WatchListManager.getInstance().setLoaded(false);

        } else {
            // A non-empty message selects the error dialog, which displays the description;
            // otherwise the generic wrong-combination dialog is shown.
            if (!TextUtils.isEmpty(remoteLoginResponse.getMessage())) {
                showErrorDialog(remoteLoginResponse.getDescription());
            } else {
                showMessageDialog(getString(R.string.wrong_user_password_combo)); //Show invalid combo message
            }
        }
        focusEditView();
    }

    @Override
    public void onEmailCheckResponse(EmailCheckResponse emailCheckResponse) {
        // When both description and message are present, only the message is shown: the step does
        // not advance and the refocus below is skipped.
        if (emailCheckResponse.getDescription() != null && emailCheckResponse.getMessage() != null) {
            showMessageDialog(emailCheckResponse.getMessage());
        } else {
            if (isSignIn()) { //If in sign in
                // Sign-in needs an address that already exists, while registration and change need
                // one that does not.
                if (emailCheckResponse.isExist()) { //And if email exists
                    advanceStep(); //Show next entry field
                } else {
                    showMessageDialog(getString(R.string.not_registered_email));
                }
            } else if (stepIndex == 3 && isChangeMode()) { //If email change mode
                if (!emailCheckResponse.isExist()) { //And if the inputted email isn't registered
                    // In email change mode a free address is saved and the form returns to
                    // confirmation instead of moving on to the password step.
                    saveValue(stepIndex, mInfoTitleTextView.getText().toString()); //Save the value and proceed to confirmation
                    dismissKeyboard();
                    listener.showConformProfile(infoValues, stepIndex, isChangeMode());
                } else {
                    showMessageDialog(getString(R.string.email_exists));
                }
            } else {
                if (!emailCheckResponse.isExist()) { //If the email isn't registered yet
                    advanceStep(); //Show next entry field
                } else {
                    showMessageDialog(getString(R.string.email_exists));//Email exists message
                }
            }
            focusEditView();
        }
    }

    @Override
    public void setProgressVisible(boolean visibility) {
        if (getView() != null) {
            // The bar is touched only while the view exists, so presenter callbacks that arrive
            // after the view is gone do nothing.
            if (visibility)
                mProgressBar.setVisibility(View.VISIBLE);
            else
                mProgressBar.setVisibility(View.GONE);
        }
    }

    public boolean isChangeMode() {
        // With no arguments the fragment counts as being in change mode; isSignIn below defaults
        // to true the same way.
        return getArguments() == null || getArguments().getBoolean("is_change");
    }

    public void advanceStep() {
        // Skipped when the title view is gone; the index passed is ignored by saveValue.
        if (mInfoTitleTextView != null)
            saveValue(stepIndex - 1, mInfoTitleTextView.getText().toString());
        // If the arrays hold four entries, then after the password screen stepIndex is 4, which is
        // not below 4, so submitInfo runs instead of another step.
        if (stepIndex < mInfoTitle.length) {
            showStep();
        } else {
            submitInfo();
        }
        focusEditView();
    }

    public boolean isSignIn() {
        return getArguments() == null || getArguments().getBoolean("is_sign_in");
    }

    @Override
    public void onBackStep() { //Go back by 2 steps
        // Change mode edits a single field, so back only refocuses it.
        if (!isChangeMode()) {
            switch (stepIndex) {
                case 2:
                case 3:
                case 4:
                    setPasswordMode(false);
                    // Going back one field takes -2 because stepIndex is already one past the
                    // shown field: at 3 (email shown) it drops to 1, showStep displays index 1 and
                    // leaves 2. At stepIndex 1 the first field is shown and nothing changes.
                    stepIndex -= 2;
                    showStep();
                    break;
            }
        }
        focusEditView();
    }

    /********************************
     * Overrides and Activity lifecycle methods
     ******************************/
    public int getStep() {
        // Exposes the shifted counter, one past the shown field outside change mode.
        return stepIndex;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (SignInCallbacks.Listener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // Adds a listener on every onCreate that refocuses the input field whenever the
            // activity's back stack changes.
            backStackListener = new FragmentManager.OnBackStackChangedListener() {

                @Override
                public void onBackStackChanged() {
                    focusEditView();
                }
            };
            getActivity().getSupportFragmentManager().addOnBackStackChangedListener(backStackListener);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.register_info_enter_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // dataManager and eventBus come from BaseFragment; the presenter must exist before
        // showStep or any Next action can reach it.
        presenter = new InfoEntryPresenter(this, dataManager, eventBus);
        presenter.init();

        // The cast requires a SignInRegisterActivity host; onPause clears this back handler again.
        if (getActivity() != null) {
            ((SignInRegisterActivity) getActivity()).backHandler = this;
        }

        setKeyListener();
        // Order matters: the start step, the number array and infoValues must be ready before
        // showStep reads them, and the text watcher is added last so showStep's prefill setText
        // does not pass through it.
        setInitialStep(isSignIn());
        loadSignInNos(isSignIn());
        initInfoValues();
        showStep();
        addTextWatcher();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && backStackListener != null) {
            getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(backStackListener);
        }
        // Runs unconditionally, and unbind throws if the bindings were already cleared.
        unbinder.unbind();
        AppLogger.debug("ERROR:", "OnDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLogger.debug("ERROR:", "OnDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.unsubscribe();
        presenter.detachView();
    }

    @OnEditorAction(R.id.info_et)
    boolean onNextClick(int actionId) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {

            dismissKeyboard();

            // Gives stepIndex the same one-past offset as the step flow: editing the email (index
            // 2) sets it to 3.
            if (isChangeMode()) {
                stepIndex = getIndex() + 1;
            }

            Boolean returnValue = validateInput();
            // A non-null result means validation blocked the step or started an asynchronous
            // check, so that value is returned as is.
            if (returnValue != null)
                return returnValue;

            if (isChangeMode()) {
                // For the email field, the return to confirmation happens in onEmailCheckResponse
                // once the address is checked.
                if (stepIndex != 3) { //If change mode and the step isnt email
                    saveValue(getIndex(), mInfoTitleTextView.getText().toString()); //Save and go back to confirmation
                    dismissKeyboard();
                    listener.showConformProfile(infoValues, stepIndex, isChangeMode());
                }
                return true;
            } else {
                if (stepIndex != 3) { //If not the email step, advance
                    advanceStep();
                    return true;
                }
            }
        } else if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
            // Previous only hides the keyboard and consumes the action.
            dismissKeyboard();
            return true;
        }
        // Other actions return false so the EditText's default handling applies.
        return false;
    }

    @Override
    public void onPause() {
        // Clears the back handler while paused so back presses no longer reach this fragment; the
        // cast assumes a SignInRegisterActivity host.
        super.onPause();
        ((SignInRegisterActivity) getActivity()).backHandler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        focusEditView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Adds one extra string entry to outState before the superclass writes its own state.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }
}
