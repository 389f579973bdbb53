/*
 * Hosts the TV settings screen, with rows for FAQ, support, content complaints, notifications,
 * change password, clear watch history and sign out; their click and focus callbacks arrive
 * through the binding class. onCreate binds the views, registers with the event bus and starts a
 * SettingsPresenter, and then setupViews picks the starting focus and greys out account rows when
 * no user is logged in. Pressing a row records it in lastFocusedView, makes every row unfocusable
 * and unclickable, and adds a fragment to R.id.container. onBackPressed reverses this once the
 * back stack is empty. Confirmation results come back as ActionEvents through onEvent, which signs
 * out or asks the presenter to clear watch history.
 */
package com.quanoza.voottv.ui.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.data.model.ErrorResponse;
import com.quanoza.voottv.events.DataBindable;
import com.quanoza.voottv.events.EventManager;
import com.quanoza.voottv.events.model.ActionEvent;
import com.quanoza.voottv.events.model.SignOutEvent;
import com.quanoza.voottv.ui.common.BaseActivity;
import com.quanoza.voottv.ui.custom.VegaButton;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.home.ErrorFragment;
import com.quanoza.voottv.ui.home.HomeFragment;
import com.quanoza.voottv.ui.profile.ConformationScreenFragment;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.MaskedPasswordTransformation;
import com.quanoza.voottv.utils.SessionUtils;
import com.quanoza.voottv.utils.WatchListManager;
import com.quanoza.voottv.utils.constants.AppConstants;

import java.util.List;

public class SettingsActivity extends BaseActivity implements View.OnKeyListener,
        DataBindable, ErrorFragment.ErrorListener, SettingsContract.View {
    private static final String TAG = HomeFragment.class.getSimpleName();
    private EventManager presenter;
    private Unbinder unbinder;
    @BindView(R.id.change_password_button)
    protected RelativeLayout mChangePasswprdBtn;
    @BindView(R.id.password_tv)
    protected VegaTextView mPassword;
    @BindView(R.id.channel_progress)
    protected CustomProgressBar mProgressBar;
    @BindView(R.id.faq_button)
    protected RelativeLayout mfaqbtn;
    @BindView(R.id.email_tv)
    protected VegaTextView mEmailId;
    @BindView(R.id.version_no_tv)
    protected VegaTextView mVersionNumber;
    /**
     * Row pressed most recently, set by each click handler and focused again when the covering
     * fragment is closed. It stays null until a row is pressed, which requestFocusSafely
     * tolerates.
     */
    private View lastFocusedView;
    /**
     * Rows that need a signed-in user; setupViews disables and greys them when nobody is logged
     * in.
     */
    @BindViews({R.id.change_password_button, R.id.Clear_watch_history_button, R.id.sign_out_btn})
    protected List<View> mNonSignInDisableViews;
    /**
     * Every row; all of them are disabled while a fragment covers the screen, so D-pad focus
     * cannot move to rows behind it.
     */
    @BindViews({R.id.faq_button, R.id.support_button, R.id.change_password_button, R.id.notification_button,
            R.id.Clear_watch_history_button, R.id.sign_out_btn, R.id.content_complaints})
    protected List<View> mClickableViews;
    /**
     * Rows re-enabled after back navigation when no user is logged in, which leaves the account
     * rows disabled.
     */
    @BindViews({R.id.faq_button, R.id.notification_button, R.id.support_button, R.id.content_complaints})
    protected List<View> mNonSignInView;

    private SettingsPresenter settingsPresenter;
    private boolean refreshRequested = false;

    /**
     * Makes the view focusable first, because a row made unfocusable by setViewEnabled would
     * otherwise refuse requestFocus. A null view is ignored.
     */
    private void requestFocusSafely(View view) {
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
    }

    /**
     * Changes focusability and clickability rather than the enabled state, so the view keeps its
     * look but the D-pad skips it and clicks are ignored.
     */
    private void setViewEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setFocusable(enabled);
            view.setClickable(enabled);
        }
    }

    /**
     * Disables every row before adding the fragment, so focus stays inside the new screen.
     */
    private void openUrlScreen(final SettingsButtonType buttonType) {
        setViewsEnabled(false, mClickableViews);
        addFragment(UrlDisplayScreenFragment.newInstance(buttonType), R.id.container,
                UrlDisplayScreenFragment.class.getSimpleName());
    }

    /**
     * Rows are disabled in both branches. Without a logged-in user no confirmation fragment is
     * added, and focus returns to the pressed row, which requestFocusSafely makes focusable again.
     */
    private void openConfirmationScreen(final AppConstants.ScreenName fragmentTag) {
        setViewsEnabled(false, mClickableViews);
        if (SessionUtils.isUserLoggedIn()) {
            addFragment(ConformationScreenFragment.newInstance(fragmentTag), R.id.container,
                    ConformationScreenFragment.class.getSimpleName());
        } else {
            requestFocusSafely(lastFocusedView);
        }
    }

    /**
     * Greys text only on VegaButtons and on VegaTextViews that are direct children of a
     * RelativeLayout row; deeper descendants keep their colour.
     */
    private void applyDisabledColors(List<View> disabledViews) {
        if (disabledViews != null) {
            for (View disabledView : disabledViews) {
                if (disabledView instanceof VegaButton) {
                    ((VegaButton) disabledView).setTextColor(getResources()
                            .getColor(R.color.seek_light_grey));
                }
                if (disabledView instanceof RelativeLayout) {
                    for (int i = 0; i < ((RelativeLayout) disabledView).getChildCount(); i++) {
                        if (((RelativeLayout) disabledView).getChildAt(i) instanceof VegaTextView) {
                            ((VegaTextView) ((RelativeLayout) disabledView).getChildAt(i)).setTextColor(
                                    getResources().getColor(R.color.seek_light_grey));
                        }
                    }
                }
            }
        }
    }

    private void setViewsEnabled(boolean enabled, List<View> viewsToChange) {
        if (viewsToChange != null) {
            for (View viewToChange : viewsToChange) {
                setViewEnabled(viewToChange, enabled);
            }
        }
    }

    /**
     * Must run after ButterKnife.bind because it reads the bound fields. When signed out, account
     * rows are disabled and greyed and focus goes to FAQ. When signed in, focus goes to change
     * password, the email is shown and the password field shows a masked fixed placeholder.
     */
    private void setupViews() {
        mfaqbtn.setOnKeyListener(this);
        final String versionNumberText = getVersionText();
        if (!TextUtils.isEmpty(versionNumberText)) {
            mVersionNumber.setText(versionNumberText);
        }
        if (!SessionUtils.isUserLoggedIn()) {
            setViewsEnabled(false, mNonSignInDisableViews);
            applyDisabledColors(mNonSignInDisableViews);
            requestFocusSafely(mfaqbtn);
        } else {
            requestFocusSafely(mChangePasswprdBtn);
            mEmailId.setText(SessionUtils.getUserEmail());
            mPassword.setTransformationMethod(new MaskedPasswordTransformation());
            mPassword.setText("*****");
        }
    }

    /**
     * Joins the version label resource, the space separator constant and the app version, which is
     * read through the version view's context.
     */
    private String getVersionText() {
        return getResources().getString(R.string.version_number) + AppConstants.SPACE_SEPARATOR + DimensionUtils.getAppVersion(mVersionNumber.getContext());
    }

    @Override
    public void onAttached() {

    }

    /**
     * Always hides the progress bar. An error dialog appears only when the response, its status
     * and the status message are all non-null; any other response ends with no message.
     */
    @Override
    public void onApiResponse(final ErrorResponse errorResponse) {
        showProgress(false);
        if (errorResponse != null && errorResponse.getStatus() != null &&
                errorResponse.getStatus().getmMessage() != null) {
            showErrorDialog(errorResponse.getStatus().getmMessage(), errorResponse.getApi());
        }

    }

    /**
     * Passes the API id through to ErrorFragment, with this activity as its listener.
     */
    public void showErrorDialog(final String errorMessage, final int api) {
        ErrorFragment.newInstanceWithListener(api, false, errorMessage, this).show(getSupportFragmentManager(),
                "error_dialog");
    }

    @Override
    public void showProgress(boolean show) {
        if (getApplicationContext() != null) {
            // Switches between VISIBLE and GONE, so a hidden bar takes no layout space.
            if (show) {
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles confirmation results. Only ActionEvents are acted on, and only for the SIGN_OUT and
     * CLEAR_WATCH_HISTORY screen names.
     */
    @Override
    public void onEvent(final Object data) {
        if (data instanceof ActionEvent) {
            switch (((ActionEvent) data).getScreenName()) {
                case SIGN_OUT:
                    if (!((ActionEvent) data).isConfirmed()) {
                        break;
                    }
                    // The watch list and session are cleared before SignOutEvent is posted, so the
                    // event goes out only after local user data is gone; finish then closes
                    // settings.
                    WatchListManager.getInstance().clear();
                    SessionUtils.clearSession();
                    eventBus.post(new SignOutEvent());
                    finish();
                    break;
                case CLEAR_WATCH_HISTORY:
                    // History is cleared only when the ActionEvent reports the choice as
                    // confirmed.
                    if (((ActionEvent) data).isConfirmed()) {
                        settingsPresenter.clearWatchHistory();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRefreshSignal(Object data) {
        refreshRequested = true;
    }

    @Override
    public void onDetached() {

    }

    /**
     * Adds the change-password fragment only for a logged-in user; the rows are disabled in either
     * case.
     */
    @OnClick(R.id.change_password_button)
    protected void launchChangePasswordFragment() {
        lastFocusedView = findViewById(R.id.change_password_button);
        setViewsEnabled(false, mClickableViews);
        if (SessionUtils.isUserLoggedIn()) {
            addFragment(ChangePasswordFragment.newInstance(), R.id.container, ChangePasswordFragment.class.getSimpleName());
        }
    }

    /**
     * The superclass pops the top fragment first, and rows are re-enabled and focus restored only
     * when that leaves the back stack empty. For example, when signed out, backing out of the FAQ
     * screen re-enables FAQ, notification, support and content complaints, while change password,
     * clear history and sign out stay disabled.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            setViewsEnabled(true, SessionUtils.isUserLoggedIn() ? mClickableViews : mNonSignInView);
            requestFocusSafely(lastFocusedView);
        }
    }

    @OnClick(R.id.Clear_watch_history_button)
    protected void onClickClearHistory() {
        lastFocusedView = findViewById(R.id.Clear_watch_history_button);
        openConfirmationScreen(AppConstants.ScreenName.CLEAR_WATCH_HISTORY);
    }

    @OnClick(R.id.content_complaints)
    protected void onClickContentComplaintsBtn() {
        lastFocusedView = findViewById(R.id.content_complaints);
        openUrlScreen(SettingsButtonType.CONTENT_COMPLAINTS);
    }

    @OnClick(R.id.faq_button)
    protected void onClickFaqBtn() {
        lastFocusedView = findViewById(R.id.faq_button);
        openUrlScreen(SettingsButtonType.FAQ);
    }

    @OnClick(R.id.sign_out_btn)
    protected void onClickSignOut() {
        lastFocusedView = findViewById(R.id.sign_out_btn);
        openConfirmationScreen(AppConstants.ScreenName.SIGN_OUT);
    }

    @OnClick(R.id.support_button)
    protected void onClicksupportBtn() {
        lastFocusedView = findViewById(R.id.support_button);
        openUrlScreen(SettingsButtonType.SUPPORT);
    }

    /**
     * The layout must be set before ButterKnife.bind, and binding must come before setupViews,
     * which reads the bound views.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_settings_lyt);
        unbinder = ButterKnife.bind(this);
        presenter = new EventManager();
        presenter.register(eventBus, TAG, this);
        settingsPresenter = new SettingsPresenter(this, apiService, eventBus);
        settingsPresenter.subscribe();
        setupViews();

    }

    /**
     * Tears down what onCreate set up: the event registration, the view bindings, and the
     * presenter's subscription and view reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unregister();
        unbinder.unbind();
        settingsPresenter.unsubscribe();
        settingsPresenter.detachView();
    }

    /**
     * Only D-pad up is handled, and setupViews attaches this listener only to the FAQ row. When
     * signed out, up on FAQ keeps focus there and consumes the key. Every other case returns
     * false, so normal focus search runs.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (!SessionUtils.isUserLoggedIn()) {
                if (v.getId() == R.id.faq_button) {
                    requestFocusSafely(v);
                    return true;
                }
            } else if (v == mChangePasswprdBtn) {
                requestFocusSafely(mChangePasswprdBtn);
            }
        }
        return false;
    }

    /**
     * Enlarges the focused row by 4 percent and restores its normal size otherwise; for example, a
     * 500 px wide row is drawn 520 px wide while focused.
     */
    @OnFocusChange({R.id.Clear_watch_history_button, R.id.support_button, R.id.faq_button, R.id.notification_button,
            R.id.content_complaints, R.id.sign_out_btn})
    protected void scale(View view) {
        float scaleFactor = (view.isFocused()) ?
                1.04F : 1.0F;
        view.setScaleX(scaleFactor);
        view.setScaleY(scaleFactor);
    }

    /**
     * Gives the change password row the same focus scaling through its own callback.
     */
    @OnFocusChange(R.id.change_password_button)
    protected void togglePasswordShow(RelativeLayout view) {
        scale(view);
    }

}
