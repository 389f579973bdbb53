/*
 * Shows a full-screen dialog offering a subscription, built from a SubscriptionInfo passed in the
 * arguments. onCreateView binds views, reads the argument, fills the title, logo and button texts
 * with renew or subscribe wording depending on AppUtils.isExpiredSubscription, then fills a
 * two-column perk grid. Skip and Back both tell the listener onDismissed before dismissing.
 * Subscribe dismisses, sends an analytics event and opens VTUpSellActivity with the login page as
 * source, without notifying the listener.
 */
package com.quanoza.voottv.subscription;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.analytics.mixpanel.VTMixpanelConstants;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.analytics.MixpanelEventManager;
import app.ui.base.BaseErrorDialogFragment;
import app.util.AppUtils;
import app.util.FontManager;
import app.util.ImageUtils;
import app.ui.decoration.SpaceItemDecoration;
import app.subscription.model.SubscriptionInfo;
import app.subscription.model.InitiationInfo;
import app.subscription3.SubscriptionCallback;

public class VTSubscriptionInitiationDialogFragment extends BaseErrorDialogFragment {
    public static final String TAG = VTSubscriptionInitiationDialogFragment.class.getSimpleName();

    @BindView(R.id.upsell_recyclerview)
    public RecyclerView mUpSellRecylerView;

    @BindView(R.id.initiation_skip_textView)
    public VTTextView mInitiationSkipTextView;

    @BindView(R.id.initiation_subscribe_button)
    public VTButton mInitiationSubscribeButton;

    @BindView(R.id.subscribe_text)
    public VTTextView mSubscribeTextView;

    @BindView(R.id.logo_imageView)
    public ImageView mLogoImageView;

    @BindView(R.id.upsell_title)
    public VTTextView mInitiationTitle;

    public Unbinder unbinder;
    public SubscriptionInfo subscriptionInfo;
    public SubscriptionCallback listener;
    /**
     * Bundle key under which newInstance stores the SubscriptionInfo and loadArguments reads it
     * back.
     */
    public static final String ARG_SUBSCRIPTION_INFO = "subscription_info_item";


    /**
     * This method will create new instance of subscription info fragment
     *
     * @param subscriptionInfo of the item
     * @return fragment
     */
    public static VTSubscriptionInitiationDialogFragment newInstance(SubscriptionInfo subscriptionInfo) {
        VTSubscriptionInitiationDialogFragment frag = new VTSubscriptionInitiationDialogFragment();
        Bundle args = new Bundle();
        // Stored as a Parcelable so loadArguments can read it back from the arguments.
        args.putParcelable(ARG_SUBSCRIPTION_INFO, subscriptionInfo);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment's normal style; the look comes from the full-screen theme.
        setStyle(0, R.style.FullScreenDialogStyle);
    }

    /**
     * Sets a key listener on the dialog so that the Back key notifies the
     * listener and dismisses the dialog.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {

            // Only Back is consumed; every other key returns false and goes through normal dialog
            // handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (listener != null) {
                    listener.onDismissed();
                }
                dismiss();
                return true;        // Consumes the event
            }
            return false;
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription_initiation, container, false);
        unbinder = ButterKnife.bind(this, view);
        // loadArguments must run first because populateContent and setupUpsellList both read
        // subscriptionInfo.
        loadArguments();
        populateContent();
        setupUpsellList();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared before unbinding so no dismissal after the view is gone reaches the old
        // callback.
        listener = null;
        if (unbinder != null) {
            unbinder.unbind();
        }

        unbinder = null;
        super.onDestroyView();
    }

    private void loadArguments() {
        if (getArguments() != null) {
            subscriptionInfo = getArguments().getParcelable(ARG_SUBSCRIPTION_INFO);
        }
    }

    private void setupUpsellList() {
        // Perks are laid out two per row.
        int columnsCount = 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnsCount);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(getActivity(), R.dimen.margin_8, R.dimen.margin_1);
        mUpSellRecylerView.addItemDecoration(spaceItemDecoration);
        mUpSellRecylerView.setLayoutManager(gridLayoutManager);
        VTSubscriptionPerksAdapter adapter = new VTSubscriptionPerksAdapter(false);
        // Missing info or an empty perk list still installs the adapter, just without perks.
        if (subscriptionInfo != null && subscriptionInfo.getSubscriptionInitiationInfo() != null
                && AppUtils.isListNotEmpty(subscriptionInfo.getSubscriptionInitiationInfo().getSubscriptionPerkList())) {
            adapter.setPerks(subscriptionInfo.getSubscriptionInitiationInfo().getSubscriptionPerkList());
        }
        mUpSellRecylerView.setAdapter(adapter);
    }

    private void populateContent() {
        // Starts focus on subscribe so the remote's select key hits it first.
        mInitiationSubscribeButton.requestFocus();
        // ORs the underline flag in, keeping any paint flags already set.
        mInitiationSkipTextView.setPaintFlags(mInitiationSkipTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        if (subscriptionInfo != null && subscriptionInfo.getSubscriptionInitiationInfo() != null) {
            InitiationInfo initiationInfo = subscriptionInfo.getSubscriptionInitiationInfo();
            mInitiationSkipTextView.setText(initiationInfo.getSkipCTATitle());
            // The same skip text is used either way; only the button and subtitle switch between
            // renew and subscribe wording.
            if (AppUtils.isExpiredSubscription()) {
                mInitiationSubscribeButton.setText(initiationInfo.getRenewCTATitle());
                mSubscribeTextView.setText(initiationInfo.getRenewSubscriptionText());
            } else {
                mInitiationSubscribeButton.setText(initiationInfo.getSubscribeCTATitle());
                mSubscribeTextView.setText(initiationInfo.getSubscribeText());
            }
            mInitiationTitle.setText(initiationInfo.getTitle());
            ImageUtils.loadRoundedImage(mLogoImageView, initiationInfo.getLogoImage(), ImageUtils.SIZE_SMALL);
        }
    }

    @OnClick(R.id.initiation_skip_textView)
    public void onSkipClicked() {
        if (listener != null) {
            listener.onDismissed();
        }
        // State-loss-allowing dismissal lets this run even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @OnFocusChange(R.id.initiation_skip_textView)
    public void onSkipFocusChange(boolean isFocused) {
        // Focused skip text is fully opaque in medium font, unfocused is half transparent in
        // regular font; the font is applied after setTextAppearance so the style does not replace
        // it.
        if (isFocused) {
            mInitiationSkipTextView.setAlpha(1f);
            mInitiationSkipTextView.setTextAppearance(mInitiationSkipTextView.getContext(), R.style.login_skip_text_focus_state);
            FontManager.getInstance().applyNamedFont(mInitiationSkipTextView, getString(R.string.rubik_medium));
        } else {
            mInitiationSkipTextView.setAlpha(.5f);
            mInitiationSkipTextView.setTextAppearance(mInitiationSkipTextView.getContext(), R.style.heading3);
            FontManager.getInstance().applyNamedFont(mInitiationSkipTextView, getString(R.string.rubik_regular));
        }
    }

    @OnFocusChange(R.id.initiation_subscribe_button)
    public void onSubscribeButtonFocusChange(boolean isFocused) {
        if (isFocused) {
            mInitiationSubscribeButton.setTextAppearance(mInitiationSubscribeButton.getContext(), R.style.subscribe_button_text);
            FontManager.getInstance().applyNamedFont(mInitiationSubscribeButton, getString(R.string.rubik_medium));
        } else {
            mInitiationSubscribeButton.setTextAppearance(mInitiationSubscribeButton.getContext(), R.style.heading3);
            FontManager.getInstance().applyNamedFont(mInitiationSubscribeButton, getString(R.string.rubik_regular));
        }
    }

    @OnClick(R.id.initiation_subscribe_button)
    public void onSubscribeButtonClicked() {
        // Dismisses before starting the upsell screen, with no asset passed.
        dismissAllowingStateLoss();
        MixpanelEventManager.sendClickedTryNowEvent();
        VTUpSellActivity.start(getActivity(), null,
                VTMixpanelConstants.SubScreenSource.LOGIN_PAGE.getSubScreenSource());
    }

    public void setListener(SubscriptionCallback listener) {
        this.listener = listener;
    }
}
