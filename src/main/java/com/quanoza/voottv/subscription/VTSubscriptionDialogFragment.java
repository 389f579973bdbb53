/*
 * Shows a full-screen notice about the user's subscription status, with a subscribe button and a
 * skip link. newInstance stores the status in the argument bundle and the asset in a plain field.
 * onCreate reads the status back, and onCreateView inflates the layout, binds the views through
 * ButterKnife and fills them from the remote subscription config. Skip and Back report onDismissed
 * to the listener and then dismiss; subscribe dismisses, logs an analytics event and opens the
 * up-sell screen. The caller sets the listener through setListener, and onDestroyView clears it.
 */
package com.quanoza.voottv.subscription;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.analytics.mixpanel.VTMixpanelConstants;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;
import com.quanoza.voottv.subscription.model.VTEntitlementStatusType;

import app.analytics.MixpanelEventManager;
import app.ui.base.BaseErrorDialogFragment;
import app.util.FontManager;
import app.asset.model.Asset;
import app.subscription3.SubscriptionCallback;
import app.config.MessagesConfig;
import app.config.UpSellMessage;
import app.telemetry.RemoteConfigManager;

public class VTSubscriptionDialogFragment extends BaseErrorDialogFragment {

    public static final String ARG_ENTITLEMENT_STATUS_TYPE = "entitlement_status_type";

    public static final String TAG = VTSubscriptionDialogFragment.class.getSimpleName();

    /**
     * Receives onDismissed on skip or Back. It may be null, so every use is guarded.
     */
    public SubscriptionCallback listener;
    /**
     * Read in onCreate. Only a case-insensitive match with EXPIRED's name changes the texts, so
     * null or any other value keeps the layout's default wording.
     */
    public String entitlementStatusType;

    @BindView(R.id.notification_heading)
    public VTTextView mNotificationHeading;

    @BindView(R.id.notification_description)
    public VTTextView mNotificationDescription;

    @BindView(R.id.notification_cta_button)
    public VTButton mNotificationCTAButton;

    @BindView(R.id.notification_skip_text)
    public VTTextView mNotificationSkipText;

    public Unbinder unbinder;

    /**
     * Set only by newInstance and not carried in the arguments. When it is null, the analytics
     * sub-screen source switches to the login page.
     */
    public Asset subscriptionSource;

    public static VTSubscriptionDialogFragment newInstance(String entitlementStatusType, Asset subscriptionSource) {
        VTSubscriptionDialogFragment fragment = new VTSubscriptionDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ENTITLEMENT_STATUS_TYPE, entitlementStatusType);
        fragment.setArguments(args);
        fragment.subscriptionSource = subscriptionSource;
        return fragment;
    }

    /**
     * Leaves the status null when the fragment was built without arguments.
     */
    private void readArguments() {
        if (getArguments() != null) {
            entitlementStatusType = getArguments().getString(ARG_ENTITLEMENT_STATUS_TYPE);
        }
    }

    /**
     * Runs after ButterKnife.bind in onCreateView because it touches bound views. The underline
     * and focus are always applied. The texts change only if the config exists, the status matches
     * and an expired message is present.
     */
    private void bindExpiredContent() {
        mNotificationSkipText.setPaintFlags(mNotificationSkipText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Gives the subscribe button first focus so remote navigation starts there.
        mNotificationCTAButton.requestFocus();
        MessagesConfig subscriptionConfig = RemoteConfigManager.getInstance().getSubscriptionConfig();
        if (subscriptionConfig != null) {
            if (VTEntitlementStatusType.EXPIRED.getName().equalsIgnoreCase(entitlementStatusType)) {
                UpSellMessage expired = subscriptionConfig.getNotification().getExpired();
                if (expired != null) {
                    mNotificationHeading.setText(expired.getHeading());
                    mNotificationDescription.setText(expired.getDescription());
                    mNotificationCTAButton.setText(expired.getCTAText());
                    mNotificationSkipText.setText(expired.getSkipText());
                }
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onCreateDialog builds the dialog, so the full-screen style takes effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
        readArguments();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back notifies the listener, dismisses, and returns true to consume the key. Any other
        // key returns false and gets the default handling.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (listener != null) {
                    listener.onDismissed();
                }
                dismiss();
                return true;
            }
            return false;
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        bindExpiredContent();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared before unbinding so no callback reaches the caller once the views are gone.
        // unbinder is then nulled so a repeat pass does not unbind twice.
        listener = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
        super.onDestroyView();
    }

    @OnClick(R.id.notification_skip_text)
    public void onSkipClicked() {
        if (listener != null) {
            listener.onDismissed();
        }
        dismissAllowingStateLoss();
    }

    @OnFocusChange(R.id.notification_skip_text)
    public void onSkipFocusChange(boolean hasFocus) {
        if (hasFocus) {
            // Focused means opaque, the focus style and the medium font; unfocused means half
            // opacity, the heading style and the regular font. The font is applied after the text
            // appearance so the named font is the one that remains.
            mNotificationSkipText.setAlpha(1f);
            mNotificationSkipText.setTextAppearance(mNotificationSkipText.getContext(), R.style.login_skip_text_focus_state);
            FontManager.getInstance().applyNamedFont(mNotificationSkipText, getString(R.string.rubik_medium));
        } else {
            mNotificationSkipText.setAlpha(0.5f);
            mNotificationSkipText.setTextAppearance(mNotificationSkipText.getContext(), R.style.heading3);
            FontManager.getInstance().applyNamedFont(mNotificationSkipText, getString(R.string.rubik_regular));
        }
    }

    @OnClick(R.id.notification_cta_button)
    public void onSubscribeButtonClicked() {
        dismissAllowingStateLoss();
        MixpanelEventManager.sendClickedTryNowEvent();
        // Starts as the playable-asset source and is replaced below when no asset is held.
        String subScreenSource = VTMixpanelConstants.SubScreenSource.PLAYABLE_ASSET.getSubScreenSource();
        // Without an asset the dialog was not opened from playback
        if (subscriptionSource == null) {
            subScreenSource = VTMixpanelConstants.SubScreenSource.LOGIN_PAGE.getSubScreenSource();
        }
        VTUpSellActivity.start(getActivity(), subscriptionSource, subScreenSource);
    }

    @OnFocusChange(R.id.notification_cta_button)
    public void onSubscribeButtonFocusChange(boolean hasFocus) {
        if (hasFocus) {
            mNotificationCTAButton.setTextAppearance(mNotificationCTAButton.getContext(), R.style.subscribe_button_text);
            FontManager.getInstance().applyNamedFont(mNotificationCTAButton, getString(R.string.rubik_medium));
        } else {
            mNotificationCTAButton.setTextAppearance(mNotificationCTAButton.getContext(), R.style.heading3);
            FontManager.getInstance().applyNamedFont(mNotificationCTAButton, getString(R.string.rubik_regular));
        }
    }

    /**
     * Must be called again after the view is recreated, since onDestroyView resets the listener to
     * null.
     */
    public void setListener(SubscriptionCallback listener) {
        this.listener = listener;
    }
}
