/*
 * Full-screen exit confirmation driven by the D-pad. Yes deactivates the watch list manager and
 * finishes the host activity, while No only dismisses the dialog. Focus starts on Yes, the focused
 * button grows to 104%, and a key listener on both buttons stops left and right presses from
 * moving focus.
 */
package com.quanoza.voottv.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaButton;
import com.quanoza.voottv.utils.WatchListManager;
import com.quanoza.voottv.utils.view.FocusHelper;

import java.util.Objects;

public class ExitFragment extends DialogFragment implements View.OnKeyListener {

    @BindView(R.id.yes_btn)
    protected VegaButton mYesBtn;

    @BindView(R.id.no_btn)
    protected VegaButton mNoBtn;

    public ExitFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.exit_dialog_lyt, container, false);
        ButterKnife.bind(this, view);

        if (getActivity() != null)
            FocusHelper.apply(Objects.requireNonNull(getActivity()), view.findViewById(R.id.linearLayout));

        // Yes gets the first focus, so selecting at once exits the app.
        focusView(mYesBtn);

        mYesBtn.setOnKeyListener(this);
        mNoBtn.setOnKeyListener(this);

        return view;
    }

    @OnFocusChange({R.id.yes_btn, R.id.no_btn})
    protected void scale(View view) {
        if (view != null) {
            // 1.04 when focused and back to 1.0 when focus leaves, called from the focus listeners
            // the binding puts on both buttons.
            float scale = view.isFocused() ? 1.04f : 1.0f;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }

    @OnClick(R.id.yes_btn)
    protected void exitApp() {
        if (getActivity() != null) {
            WatchListManager.getInstance().setActive(false);
            getActivity().finish();
        }
    }

    @OnClick(R.id.no_btn)
    protected void removeFromBackStack() {
        if (getActivity() != null)
            dismiss();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        switch (keyCode) {

            // Up and soft-left move focus to Yes from either button; from any other view they are
            // not consumed.
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_SOFT_LEFT:
                if (view == mYesBtn || view == mNoBtn) {
                    focusView(mYesBtn);
                    return true;
                }
                return false;

            // Left and right re-focus the button that got the key and consume it, so focus stays
            // where it is.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                focusView(view);
                return true;
            default:
                return false;

        }
    }

    /**
     * Makes the view focusable, including in touch mode, before asking for focus, so the request
     * can succeed.
     */
    private void focusView(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Done in onStart, after the base class has shown the dialog, so the window fills the
            // screen; a dialog without a window throws here.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
