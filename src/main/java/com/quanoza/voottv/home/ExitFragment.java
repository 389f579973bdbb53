/*
 * Full-screen exit confirmation dialog for a D-pad driven screen. The yes button exits the app and
 * the no button dismisses the dialog. Key handling keeps focus on the two buttons and sends
 * up-presses back to yes, and a focused button grows slightly. Views are bound in onCreateView and
 * released in onDestroyView, and yes receives focus shortly after each resume.
 */
package com.quanoza.voottv.home;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;

import app.util.FragmentUtils;

public class ExitFragment extends DialogFragment implements View.OnKeyListener {
    public static final String TAG = "ExitFragment";
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    public Unbinder unbinder;

    @BindView(R.id.yes_btn)
    public VTButton mYesBtn;

    @BindView(R.id.no_btn)
    public VTButton mNoBtn;


    @OnClick(R.id.yes_btn)
    public void exitApp() {
        FragmentUtils.exitApp(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.ExitScreenDialogStyle);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.exit_dialog_lyt, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Both buttons share this fragment's onKey, so focus movement is handled in one place.
        mYesBtn.setOnKeyListener(this);
        mNoBtn.setOnKeyListener(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        // onKey runs for key down and key up alike. Keys it consumes return true and skip the
        // default focus search.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Left and right re-focus the button that received the key, so focus never moves
                // sideways between the buttons.
                requestFocusOn(view);
                return true;

            case KeyEvent.KEYCODE_SOFT_LEFT:
            case KeyEvent.KEYCODE_DPAD_UP:
                // Up or soft-left from either button moves focus to yes. Other keys, including
                // down, fall through to default handling.
                if (view == mYesBtn || view == mNoBtn) {
                    requestFocusOn(mYesBtn);
                    return true;
                }
        }
        return false;
    }

    private void requestFocusOn(View buttonType) {
        if (buttonType != null) {
            buttonType.setFocusable(true);
            buttonType.setFocusableInTouchMode(true);
            buttonType.requestFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus on yes is requested 100 ms after each resume. focusYesButton checks for a null
        // button in case the views were released before the Runnable runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                focusYesButton();
            }
        }, 100);

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void focusYesButton() {
        if (mYesBtn != null) {
            mYesBtn.requestFocus();
        }
    }

    @OnClick(R.id.no_btn)
    public void removeFromBackStack() {
        Activity activity = getActivity();
        if (activity != null) {
            dismissAllowingStateLoss();
        }
    }

    @OnFocusChange({R.id.yes_btn, R.id.no_btn})
    public void scale(View view) {
        if (view == null) {
            return;
        }
        // A focused button draws 4% larger: one 200 px wide appears 208 px wide, scaled around its
        // pivot.
        float scale = view.isFocused() ? 1.04f : 1.0f;
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
