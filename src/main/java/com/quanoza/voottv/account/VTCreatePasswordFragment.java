/*
 * Asks a signed-in user whose account has no password (an "amazon" user) to create one. The
 * password is typed twice; it must have at least 6 characters and both entries must match. Submit
 * sends it through AccountModel.changePassword. On success the password is marked as set in
 * UserPrefs, this screen is removed and the listener's onUpdateFinished runs again, which now
 * moves on (entitlement refresh after sign-in, home after splash). A failure shows the error
 * dialog.
 */
package com.quanoza.voottv.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.model.VCErrorResponse;

import account.model.ChangePasswordRequest;
import app.account.AccountContract;
import app.account.AccountModel;
import app.ui.base.BaseFragment;
import app.util.AppUtils;
import app.util.MaskedPasswordTransformation;
import app.util.UserPrefs;

/**
 * Companion.show creates this screen and sets its listener directly; the screen then talks to
 * AccountModel and gets its results through the AccountContract.AccountView methods below.
 */
public class VTCreatePasswordFragment extends BaseFragment implements AccountContract.AccountView {

    public static final String TAG = VTCreatePasswordFragment.class.getSimpleName();

    public static final Companion Companion = new Companion();

    public EditText mPasswordEditText;
    public EditText mConfirmPasswordEditText;
    public Button mSubmitButton;
    public ProgressBar mProgressBar;
    public AccountModel presenter;
    /**
     * Only Companion.show sets this field, and nothing else keeps it, so an instance the system
     * re-creates has null here and the success path then skips the callback.
     */
    public VTUpdateProfileFragment.UpdateListener listener;

    public static final class Companion {
        /**
         * Adds the screen into containerId, on the back stack, with the listener told when the
         * password is saved.
         */
        public void show(FragmentManager fragmentManager, int containerId,
                         VTUpdateProfileFragment.UpdateListener listener) {
            // A null manager makes show do nothing: no fragment is made and the listener is never
            // called.
            if (fragmentManager != null) {
                VTCreatePasswordFragment fragment = new VTCreatePasswordFragment();
                fragment.listener = listener;
                // The screen is added over what is in containerId rather than replacing it, and
                // goes on the back stack under TAG so back removes it; commitAllowingStateLoss
                // lets the commit run even after the activity's state is saved, though the change
                // may then be lost on restore.
                fragmentManager.beginTransaction()
                        .add(containerId, fragment, TAG)
                        .addToBackStack(TAG)
                        .commitAllowingStateLoss();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_password, container, false);
        mPasswordEditText = view.findViewById(R.id.create_password_edit_text);
        mConfirmPasswordEditText = view.findViewById(R.id.create_password_confirm_edit_text);
        mSubmitButton = view.findViewById(R.id.create_password_submit_button);
        mProgressBar = view.findViewById(R.id.create_password_progress);
        mPasswordEditText.setTransformationMethod(new MaskedPasswordTransformation());
        mConfirmPasswordEditText.setTransformationMethod(new MaskedPasswordTransformation());
        mSubmitButton.setOnClickListener(v -> onSubmitClicked());
        // A new presenter is made for each view and released in onDestroyView, so its lifetime
        // follows the view, not the fragment.
        presenter = new AccountModel(this);
        mPasswordEditText.requestFocus();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Stopped before super.onDestroyView and then nulled, so a later submit finds no
            // presenter and sends no request.
            presenter.stop();
            presenter = null;
        }
        super.onDestroyView();
    }

    public void onSubmitClicked() {
        // The validity rule is in AppUtils.isValidPassword and is applied to the untrimmed text,
        // while the match check and the request below use the trimmed text; both local failures
        // pass the same id, 52, with different messages.
        if (!AppUtils.isValidPassword(mPasswordEditText.getText())) {
            showErrorMessage(52L, getString(R.string.create_password_invalid));
            return;
        }
        String password = mPasswordEditText.getText().toString().trim();
        if (!TextUtils.equals(password, mConfirmPasswordEditText.getText().toString().trim())) {
            showErrorMessage(52L, getString(R.string.create_password_mismatch));
            return;
        }
        if (presenter != null) {
            // The request pairs the trimmed password with the email, mobile number and country
            // code stored in UserPrefs.
            presenter.changePassword(new ChangePasswordRequest(password, UserPrefs.getEmailId(),
                    UserPrefs.getMobileNumber(), UserPrefs.getCountryCode()));
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Null only before onCreateView has run; a call then changes nothing.
        if (mProgressBar != null) {
            mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onRetryClicked() {
    }

    @Override
    public void onAccountUpdated() {
        // Written before the listener runs, so anything onUpdateFinished reads from UserPrefs
        // already sees the password as set.
        UserPrefs.setPasswordSet(true);
        // removeFragment runs only while attached to an activity; the listener below is still
        // called when it is not.
        if (getActivity() != null) {
            removeFragment(this);
        }
        if (listener != null) {
            listener.onUpdateFinished();
        }
    }

    @Override
    public void onUpdateFailure(long id, VCErrorResponse error) {
        showApiErrorDialog(id, error);
    }

    @Override
    public void onDeleteFailure(long id, VCErrorResponse error) {
        showApiErrorDialog(id, error);
    }

    @Override
    public void onDeleteSuccess() {
    }
}
