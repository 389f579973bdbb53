/*
 * Full-screen error dialog whose text and buttons are driven by arguments set in one of the
 * newInstance factories. onCreate reads those arguments into fields before onCreateView uses them
 * to fill the bound views. The OK button and the back key report the stored API tag to an optional
 * ErrorActionListener. The network settings button opens Wi-Fi settings without a callback. Views
 * are bound in onCreateView and released in onDestroyView.
 */
package com.quanoza.voottv.base.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.util.AppUtils;

public class VTErrorDialogFragment extends DialogFragment {
    public static final String TAG = VTErrorDialogFragment.class.getSimpleName();

    @BindView(R.id.txt_error_tittle)
    public VTTextView mErrorTitle;

    @BindView(R.id.txt_error_message)
    public VTTextView mErrorMessageTextView;

    @BindView(R.id.error_imageView)
    public ImageView mErrorImage;

    @BindView(R.id.btn_ok)
    public VTButton mOkBtn;

    @BindView(R.id.network_settings_button)
    public VTButton mNetworkSettingsBtn;

    /**
     * Set through setActionListener and held only in this field, not in the arguments.
     */
    public ErrorActionListener actionListener;

    public Unbinder unbinder;
    /**
     * The next four fields mirror the arguments. Absent keys leave 0 for numbers and null for
     * strings.
     */
    public int errorCode;
    public String errorTitle;
    public long errorApi;
    public String errorMessage;

    /**
     * Empty arguments give code 0 and a null title and message, so the layout shows with its image
     * and its own message text.
     */
    public static VTErrorDialogFragment newInstance() {
        VTErrorDialogFragment fragment = new VTErrorDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * "error_api" is handed back unchanged to the listener as its apiTag.
     */
    public static VTErrorDialogFragment newInstanceWithCode(long apiEnum, int code, String message) {
        Bundle args = new Bundle();
        args.putLong("error_api", apiEnum);
        args.putString("error_message", message);
        args.putInt("error_code", code);

        VTErrorDialogFragment fragment = new VTErrorDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static VTErrorDialogFragment newInstanceWithApi(long apiEnum, String message) {
        Bundle args = new Bundle();
        args.putLong("error_api", apiEnum);
        args.putString("error_message", message);

        VTErrorDialogFragment fragment = new VTErrorDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-empty title switches the layout to a centered title with the image hidden.
     */
    public static VTErrorDialogFragment newInstanceWithTitle(String title, String message) {
        Bundle args = new Bundle();
        args.putString("error_title", title);
        args.putString("error_message", message);

        VTErrorDialogFragment fragment = new VTErrorDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each missing key reads as 0 or null. With no Bundle at all, the fields keep their defaults.
     */
    private void readArguments() {
        if (getArguments() != null) {
            errorApi = getArguments().getLong("error_api");
            errorMessage = getArguments().getString("error_message");
            errorTitle = getArguments().getString("error_title");
            errorCode = getArguments().getInt("error_code");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, so only the theme changes.
        setStyle(0, R.style.FullScreenDialogStyle);
        readArguments();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog != null) {

            if (dialog.getWindow() != null) {
                // The no-title feature has to be requested before the window gets its content, so
                // it is done here as the dialog is created.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            }
            // Handles back itself: it dismisses, then calls onDismiss with the API tag, and
            // returns true so that default back handling does not also run. Other keys return
            // false and pass through.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    if (actionListener != null) {
                        actionListener.onDismiss(errorApi);
                    }
                    return true;
                }
                return false;
            });
        }
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_error_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);


        // Network connection error codes
        if (120 == errorCode || 121 == errorCode) {
            mNetworkSettingsBtn.setVisibility(View.VISIBLE);
            errorMessage = getString(R.string.no_internet_message);
            mOkBtn.setText(getString(R.string.error_dialog_try_again));
        }

        // A null message leaves the layout's own text in place.
        if (errorMessage != null) {
            mErrorMessageTextView.setText(errorMessage);
        }

        // TextUtils.isEmpty treats both null and "" as no title.
        if (!TextUtils.isEmpty(errorTitle)) {
            mErrorImage.setVisibility(View.GONE);
            mErrorTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            mErrorTitle.setText(errorTitle);
        } else {
            mErrorImage.setVisibility(View.VISIBLE);
            mErrorTitle.setGravity(Gravity.NO_GRAVITY);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super drops the view references and the click listeners while the view
        // is torn down.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.network_settings_button)
    public void onNetworkSettingsButtonClicked() {
        // Dismisses without notifying the listener.
        AppUtils.openWifiSettings(getContext());
        dismissAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Puts focus on OK each time the dialog resumes, so a select press activates it.
        mOkBtn.requestFocus();
    }

    @OnClick(R.id.btn_ok)
    public void onSaveBtnClicked() {
        if (actionListener != null) {
            actionListener.onSave(errorApi);
        }
        // dismissAllowingStateLoss lets the click dismiss the dialog even after its state has been
        // saved.
        dismissAllowingStateLoss();
    }

    public void setActionListener(ErrorActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface ErrorActionListener {
        void onSave(long apiTag);

        void onDismiss(long apiTag);
    }
}
