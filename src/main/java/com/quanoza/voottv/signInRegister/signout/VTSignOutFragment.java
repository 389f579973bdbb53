/*
 * Shows a small confirmation dialog whose message, confirm-button label and confirm action all
 * depend on an integer dialog type given to newInstance. The type is stored in the fragment
 * arguments under DIALOG_TYPE_KEY, read back in onCreate, used in onCreateView to relabel the
 * views, and used again in onSignOutButtonClicked to choose the action. Type 7 notifies the
 * registered SignOutListener, type 8 starts URL sign-in after recording analytics, and any other
 * value publishes two events through the inherited dataManager. ButterKnife attaches the views and
 * click handlers in onCreateView, and onDestroyView releases them.
 */
package com.quanoza.voottv.signInRegister.signout;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.analytics.mixpanel.VTMixpanelConstants;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;
import com.quanoza.voottv.signInRegister.login.VTSignInWithUrlActivity;

import app.session.UserSession;
import app.analytics.MixpanelEventManager;
import app.event.model.EventLabel;
import app.event.model.EventPayload;
import app.ui.base.BaseErrorDialogFragment;
import app.tv.core.ui.widgets.watchnext.SignOutDialogType;

public class VTSignOutFragment extends BaseErrorDialogFragment {
    public static final String TAG = VTSignOutFragment.class.getSimpleName();
    /**
     * Bundle key that newInstance writes and onCreate reads; if the two ever disagree, dialogType
     * stays at its default of 0 and the dialog takes the fallback path.
     */
    public static final String DIALOG_TYPE_KEY = "dialog_type";

    @BindView(R.id.sign_out_text)
    public VTTextView mDialogTextView;
    @BindView(R.id.sign_out_btn)
    public VTButton mSignOutButton;

    /**
     * Optional and used only for type 7; when it is null, the confirm button still dismisses the
     * dialog but notifies no one.
     */
    public SignOutListener listener;
    /**
     * Kept from onCreateView so that onDestroyView can clear the bound view fields and click
     * listeners.
     */
    public Unbinder unbinder;
    /**
     * Defaults to 0 when no arguments were set, which sends a confirm click into the final else
     * branch of onSignOutButtonClicked.
     */
    @SignOutDialogType.Type
    public int dialogType;

    public void setListener(SignOutListener listener) {
        this.listener = listener;
    }

    /**
     * The type travels in the arguments Bundle rather than a plain field, so it is restored when
     * the system recreates the fragment.
     */
    public static VTSignOutFragment newInstance(@SignOutDialogType.Type int dialogType) {
        VTSignOutFragment fragment = new VTSignOutFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DIALOG_TYPE_KEY, dialogType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        // Without arguments, dialogType keeps its current value, which is 0 for a fresh instance.
        if (null != bundle) {
            //noinspection ResourceType
            dialogType = bundle.getInt(DIALOG_TYPE_KEY);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (null != dialog) {
            // Back closes the dialog and consumes the key; returning false for every other key
            // leaves it to the dialog's default handling.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            });

            //Remove title bar
            if (null != dialog.getWindow()) {
                // requestFeature must be called before the dialog's content is set, so it is done
                // here while the dialog is still being built.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent_8_background);
            }
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // 7: clear watch history, 8: login required for favourites
        if (7 == dialogType) {
            mDialogTextView.setText(getString(R.string.clear_watch_history_message));
            mSignOutButton.setText(getString(R.string.yes));
        } else if (8 == dialogType) {
            mDialogTextView.setText(getString(R.string.please_login_to_mark_favourites));
            mSignOutButton.setText(getString(R.string.error_dialog_ok));
        }
        // A type other than 7 or 8 keeps the message and button label defined in the layout.
        return view;
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelButtonClicked() {
        dismiss();
    }

    @OnClick(R.id.sign_out_btn)
    public void onSignOutButtonClicked() {

        // These branches mirror those in onCreateView, so the label the user saw matches the
        // action taken here.
        if (7 == dialogType) {
            // The dialog is dismissed whether or not a listener was registered.
            if (listener != null) {
                listener.onSignOut();
            }
            dismiss();
        } else if (8 == dialogType) {
            // The dialog closes first. The favourites login source is then stored on the shared
            // session, the authentication-attempt event is sent, and sign-in is started for a
            // result with request code 107 and a null second argument.
            dismiss();
            UserSession.getInstance().setAuthenticationSource(VTMixpanelConstants.LoginSource.FAVORITE.getLoginSource());
            MixpanelEventManager.sendUserAuthenticationAttempt("URL_User");
            VTSignInWithUrlActivity.startForResult(getActivity(), null, 107);
        } else {
            // Fallback for every other type, including 0 when no arguments were given: a label
            // event is published, then an empty payload, both through the dataManager the base
            // class supplies, and then the dialog dismisses.
            dataManager.publish(new EventLabel("Manual"));
            dataManager.publish(new EventPayload());
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The null check covers a fragment whose view was never created; unbinding nulls the bound
        // view fields.
        if (null != unbinder) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Callback for the type-7 confirmation, supplied through setListener.
     */
    public interface SignOutListener {
        void onSignOut();
    }
}
