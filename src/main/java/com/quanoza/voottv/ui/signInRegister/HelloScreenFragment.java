/*
 * Shows a greeting with the user's full name and upper-case initials, then returns to home by
 * itself after five seconds unless the user acts first. newInstance puts the first and last name
 * into the arguments. onCreateView reads them, fills the two text views and posts a delayed
 * Runnable on the shared handler. Selecting the initials view cancels that Runnable, finishes to
 * home with true and posts a SignOutEvent, and onPause also cancels it. The host context must
 * implement SignInCallbacks.Listener, because onAttach casts it.
 */
package com.quanoza.voottv.ui.signInRegister;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.bus.events.SignOutEvent;
import com.quanoza.voottv.ui.common.BaseFragment;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.utils.AppLogger;

public class HelloScreenFragment extends BaseFragment {

    @BindView(R.id.display_pic_textView)
    VegaTextView tvDisplayName;
    private Unbinder unbinder;
    /**
     * Holds the posted home-launch Runnable so onPause and the click handler can remove exactly
     * that callback from handler; it stays null until scheduleHomeLaunch runs.
     */
    Runnable homeRunnable;
    private Handler handler = new Handler();
    private SignInCallbacks.Listener listener;

    public static HelloScreenFragment newInstance(String firstName, String lastName) {
        HelloScreenFragment fragment = new HelloScreenFragment();
        Bundle bundle = new Bundle();
        bundle.putString("First_Name", firstName);
        bundle.putString("Last_Name", lastName);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void scheduleHomeLaunch() {
        // Assigning homeRunnable inside the call makes the posted instance the same one later
        // removed; 5000 ms is the delay before the automatic return to home.
        handler.postDelayed(homeRunnable = new Runnable() {
            @Override
            public void run() {
                AppLogger.debug("Error", "launchHomeScreen called");
                listener.finishToHome();
            }
        }, 5000);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement SignInCallbacks.Listener; both
        // finishToHome calls depend on this field.
        listener = (SignInCallbacks.Listener) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.who_is_watching_lyt, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Without arguments both text views keep their layout text; when either name is missing,
        // initials yields null for the initials view.
        if (getArguments() != null) {
            ((VegaTextView) view.findViewById(R.id.profile_name)).setText(getArguments().getString("First_Name") + " " + getArguments().getString("Last_Name", ""));
            tvDisplayName.setText(initials(getArguments().getString("First_Name"), getArguments().getString("Last_Name")));
        }
        // The home launch is posted only here, so once onPause removes it, resuming does not post
        // it again.
        scheduleHomeLaunch();
        installKeyListener(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }

    private void installKeyListener(View view) {
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only the four D-pad arrow keys so focus cannot move away; back and
                // centre return false and reach the normal handling.
                return keyCode != KeyEvent.KEYCODE_BACK
                        && keyCode != KeyEvent.KEYCODE_DPAD_CENTER
                        && (keyCode == KeyEvent.KEYCODE_DPAD_UP
                        || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                        || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                        || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT);
            }
        });
    }

    @OnFocusChange(R.id.display_pic_textView)
    protected void scale(View view) {
        // Grows the focused view by 4% in both directions and restores full size when focus
        // leaves.
        view.setScaleX(view.isFocused() ? 1.04f : 1.0f);
        view.setScaleY(view.isFocused() ? 1.04f : 1.0f);
    }

    private String initials(String firstName, String lastName) {
        String name = null;
        if (firstName != null && lastName != null && !firstName.isEmpty() && !lastName.isEmpty()) {
            // The leading "" turns the expression into string concatenation, because char + char
            // alone would add the two character codes as an int; "jane" and "doe" give "jd",
            // upper-cased below to "JD".
            name = "" + firstName.charAt(0) + lastName.charAt(0);
        }
        return name != null ? name.toUpperCase() : null;
    }

    @OnClick(R.id.display_pic_textView)
    protected void onClickProfileIcon() {
        AppLogger.debug("CLICK", "CLICK");
        // Cancels the automatic launch first so home is not opened a second time by the pending
        // Runnable.
        if (handler != null && homeRunnable != null)
            handler.removeCallbacks(homeRunnable);
        listener.finishToHome(true);
        eventBus.post(new SignOutEvent());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null && homeRunnable != null)
            handler.removeCallbacks(homeRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Defers the focus request by 10 ms on a separate Handler; focusing the initials view also
        // fires the focus binding, so scale enlarges it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                focusView(tvDisplayName);
            }
        }, 10);
    }

    private void focusView(View view) {
        // tvDisplayName is null once the bindings are cleared, so the delayed call must tolerate a
        // missing view.
        if (view != null) {
            view.setFocusable(true);
            view.requestFocus();
        }
    }
}
