/*
 * Shows a full error dialog for either a lost network or a failed request, and lets the user retry
 * or acknowledge it. A factory stores the request code, the network flag and an optional message
 * in the arguments. onCreateView inflates the layout, fills the texts from those arguments and
 * injects the event source. Pressing the button dismisses the dialog, notifies the shared static
 * RetryListener and publishes an event carrying the request code. It then finishes the host if it
 * is a VTPlayerActivity, which dismissal alone also does.
 */
package com.quanoza.voottv.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.widgets.VTTextView;
import com.quanoza.voottv.player.VTPlayerActivity;

import app.model.core.BaseModel;
import app.event.EventSource;
import app.event.model.EventModel;
import app.util.DebugLog;

import javax.inject.Inject;

public class ErrorFragment extends DialogFragment {

    /**
     * Filled by injection in onCreateView and read only in retryClick. Publishing is skipped while
     * it is null.
     */
    @Nullable
    @Inject
    public EventSource requestManager;

    /**
     * Static, so one listener is shared by every instance. newInstanceWithListener assigns it;
     * the other factories clear it.
     */
    public static RetryListener listener;

    /**
     * No error_message is stored here, so a non-network error shows the generic API error text.
     */
    public static ErrorFragment newInstance(int api, boolean isNetwork) {

        Bundle args = new Bundle();
        args.putInt("error_api", api);
        args.putBoolean("error_type", isNetwork);
        listener = null;
        ErrorFragment fragment = new ErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ErrorFragment newInstanceWithMessage(int api, boolean isNetwork, String errorMessage) {

        Bundle args = new Bundle();
        args.putInt("error_api", api);
        args.putBoolean("error_type", isNetwork);
        args.putString("error_message", errorMessage);
        listener = null;
        ErrorFragment fragment = new ErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ErrorFragment newInstanceWithListener(int api, boolean isNetwork, String errorMessage, RetryListener retryListener) {

        Bundle args = new Bundle();
        args.putInt("error_api", api);
        args.putBoolean("error_type", isNetwork);
        args.putString("error_message", errorMessage);
        listener = retryListener;
        ErrorFragment fragment = new ErrorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on both dismissal and retry, so the player screen closes either way. Any other host
     * activity is left open.
     */
    private void finishPlayerActivity() {
        Activity activity = getActivity();
        if (activity != null && activity instanceof VTPlayerActivity) {
            getActivity().finish();
        }
    }

    private void setupErrorViews(View contentView) {

        if (null == getArguments() || contentView == null) {
            return;
        }

        VTTextView txtErrorMessage = contentView.findViewById(R.id.txt_error_message);
        VTTextView txtErrorTittle = contentView.findViewById(R.id.txt_error_tittle);
        VTTextView btnRetry = contentView.findViewById(R.id.btnRetry);

        // A missing flag reads as false and takes the request-error branch.
        final boolean isNetwork = getArguments().getBoolean("error_type");

        if (isNetwork) {
            txtErrorTittle.setVisibility(View.VISIBLE);
            txtErrorMessage.setText(R.string.no_internet_message);
            btnRetry.setText(getString(android.R.string.ok));
        } else {
            // Request errors hide the message line and use the title alone. The title shows the
            // caller's message with an OK button, or else the generic text with the layout's own
            // button label.
            txtErrorMessage.setVisibility(View.GONE);
            txtErrorTittle.setVisibility(View.VISIBLE);
            if (getArguments().getString("error_message") != null) {
                txtErrorTittle.setText(getArguments().getString("error_message"));
                btnRetry.setText(getString(android.R.string.ok));
            } else {
                txtErrorTittle.setText(R.string.api_error_txt);
            }
        }
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        if (dialog.getWindow() != null) {
            // requestFeature must run before the dialog gets its content view, which is attached
            // after onCreateDialog, so the title bar is removed here.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.error_fragment, container, false);
        if (rootView != null) {
            // Binding wires the button's click to retryClick. The returned unbinder is not kept.
            ButterKnife.bind(this, rootView);
        }

        setupErrorViews(rootView);
        VootTVApplication.getInstance().getAppComponent().inject(this);
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        finishPlayerActivity();
    }

    @OnClick(R.id.btnRetry)
    public void retryClick() {

        if (getArguments() != null) {
            BaseModel model = new EventModel();
            // Every factory stored error_api with putInt, so the cast unboxes that value into the
            // event.
            model.setApi((Integer) getArguments().get("error_api"));
            // The dialog is dismissed before the listener and the event run.
            // dismissAllowingStateLoss does not throw if state was already saved.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onRetry();
            }

            // The event is published only when something is subscribed, so with no observers a
            // retry does nothing beyond the listener call.
            if (requestManager != null && requestManager.hasObservers())
                requestManager.publish(model);

            finishPlayerActivity();
        }

    }

    // A failing commit is logged instead of crashing the caller
    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment under the tag but not to the back stack. A null manager shows nothing.
        if (manager != null) {
            try {
                FragmentTransaction transaction = manager.beginTransaction();
                if (transaction != null) {
                    transaction.add(this, tag);
                    transaction.commit();
                }

            } catch (IllegalStateException e) {
                DebugLog.errorTagged("ErrorFragment", "Exception" + e.getMessage());
            }
        }
    }

    /**
     * Called on the button press, after dismissal and before the event is published.
     */
    public interface RetryListener {
         void onRetry();
    }
}
