/*
 * Shows a title-less error dialog whose arguments bundle carries the failed API id, whether the
 * error was a network one, and an optional message. The three factories fill that bundle, and
 * bindErrorViews reads it when the view is inflated. Pressing the button dismisses the dialog,
 * calls the shared static listener, sends the failed API id on the injected event bus, and
 * finishes the host when it is a player or program-info screen. Any other dismissal also finishes
 * such a host through onDismiss, so the dialog never leaves those screens behind it.
 */
package com.quanoza.voottv.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.bus.EventBus;
import com.quanoza.voottv.bus.events.ApiRequest;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.player.PlayerActivity;
import com.quanoza.voottv.ui.program_info.ProgramInfoActivity;
import com.quanoza.voottv.utils.AppLogger;

import javax.inject.Inject;

public class ErrorFragment extends DialogFragment {

    // Shared by all instances; set through newInstanceWithListener.
    public static ErrorListener listener;

    // The listener this instance put in the static field, if any.
    private ErrorListener ownListener;

    /**
     * Stays null until onCreateView runs the injection, which is why retryClick checks it before
     * sending.
     */
    @Nullable
    @Inject
    EventBus navigator;


    /**
     * Leaves "error_message" unset, so a non-network error falls back to the generic API error
     * title.
     */
    public static ErrorFragment newInstance(int api, boolean isNetworkError) {
        ErrorFragment fragment = new ErrorFragment();
        Bundle args = new Bundle();
        args.putInt("error_api", api);
        args.putBoolean("error_type", isNetworkError);
        fragment.setArguments(args);
        return fragment;
    }

    public static ErrorFragment newInstanceWithMessage(int api, boolean isNetworkError, String message) {
        ErrorFragment fragment = new ErrorFragment();
        Bundle args = new Bundle();
        args.putInt("error_api", api);
        args.putBoolean("error_type", isNetworkError);
        args.putString("error_message", message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Overwrites the static listener for every ErrorFragment, including ones already showing;
     * passing null clears it.
     */
    public static ErrorFragment newInstanceWithListener(int api, boolean isNetworkError, String message, ErrorListener errorListener) {
        ErrorFragment fragment = new ErrorFragment();
        Bundle args = new Bundle();
        args.putInt("error_api", api);
        args.putBoolean("error_type", isNetworkError);
        args.putString("error_message", message);
        listener = errorListener;
        fragment.ownListener = errorListener;
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Only player and program-info hosts are closed; any other activity stays open after the error
     * is dismissed.
     */
    private void finishHostActivity() {

        Activity hostActivity = getActivity();
        if (hostActivity != null && (hostActivity instanceof PlayerActivity || hostActivity instanceof ProgramInfoActivity)) {
            hostActivity.finish();
        }

    }

    /**
     * Does nothing when there are no arguments or no view. Network errors show the title, the
     * no-internet text and an OK button. Other errors hide the message line and put the title text
     * in place: the passed message with an OK button, or the generic API error text with the
     * layout's own button text.
     */
    private void bindErrorViews(View view) {
        if (getArguments() != null && view != null) {
            VegaTextView errorTxtView = view.findViewById(R.id.txt_error_message);
            VegaTextView errorTitleTxtView = view.findViewById(R.id.txt_error_tittle);
            VegaTextView retryBtn = view.findViewById(R.id.btnRetry);

            boolean isNetworkError = getArguments().getBoolean("error_type");

            if (isNetworkError) {
                errorTitleTxtView.setVisibility(View.VISIBLE);
                errorTxtView.setText(R.string.no_internet_message);
                retryBtn.setText(getString(android.R.string.ok));
            } else {
                errorTxtView.setVisibility(View.GONE);
                errorTitleTxtView.setVisibility(View.VISIBLE);

                if (getArguments().getString("error_message") != null) {
                    errorTitleTxtView.setText(getArguments().getString("error_message"));
                    retryBtn.setText(getString(android.R.string.ok));
                } else {
                    errorTitleTxtView.setText(R.string.api_error_txt);

                }
            }

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog gets content, so it is done
        // here, before the dialog is shown.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.error_fragment, container, false);
        if (view != null) {
            ButterKnife.bind(this, view);
        }

        // Runs before injection, so navigator is still null here; binding only reads the
        // arguments.
        bindErrorViews(view);
        VootTVApplication.getInstance().getAppComponent().inject(this);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Finishing here covers dismissal by the back key or any other route, not only the button.
        finishHostActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ownListener != null && listener == ownListener) {
            listener = null;
        }
        ownListener = null;
    }

    @OnClick(R.id.btnRetry)
    public void retryClick() {

        if (getArguments() != null) {

            ApiRequest request = new ApiRequest();
            // The id was stored with putInt, so get returns a boxed Integer, and the cast hands it
            // to setApi.
            request.setApi((Integer) getArguments().get("error_api"));

            // Allowing state loss lets the click still dismiss after the host has saved its state.
            dismissAllowingStateLoss();

            if (listener != null) {
                listener.onLoginCodeExpired();
            }

            // The request is sent only when something is subscribed; with no observers the retry
            // is dropped.
            if (navigator != null && navigator.hasObservers()) {
                navigator.send(request);
            }

            finishHostActivity();

        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment with commitAllowingStateLoss instead of using the base show, so
        // showing after the host saved its state does not throw. A null manager is ignored, and an
        // IllegalStateException from the transaction is logged and leaves the dialog unshown.
        if (manager != null) {
            try {
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                if (fragmentTransaction != null) {
                    fragmentTransaction.add(this, tag);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            } catch (IllegalStateException e) {
                AppLogger.error("ErrorFragment", "Exception" + e.getMessage());
            }
        }
    }

    /**
     * Its single callback runs on every button press, for network and API errors alike.
     */
    public interface ErrorListener {

        void onLoginCodeExpired();
    }
}
