/*
 * Draws a card with a logo, a title, a three-column grid of perks, a prompt text and a subscribe
 * button whose clicks go to a SubscribeListener. The constructor inflates and binds the layout.
 * Each setData call rebuilds the perks adapter, then fills the views from a GatewayInfo and picks
 * renew or subscribe texts from the app's expired-subscription check. Focus on the card is
 * forwarded to the button, and the button's focus changes swap its text style and font.
 */
package com.quanoza.voottv.subscription;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.cards.BaseCardView;
import app.listener.SubscribeListener;
import app.util.AppUtils;
import app.util.FontManager;
import app.util.ImageUtils;
import app.ui.decoration.SpaceItemDecoration;
import app.subscription.model.GatewayInfo;

public class VTSubscriptionGatewayCardView extends BaseCardView {

    /**
     * Gateway logo image
     */
    @BindView(R.id.gateway_logo_imageview)
    public ImageView mGatewayLogoImageView;

    /**
     * Gateway Title
     */
    @BindView(R.id.gateway_title)
    public VTTextView mGatewayTitle;

    /**
     * Perks grid
     */
    @BindView(R.id.gateway_perks_recyclerView)
    public RecyclerView mGatewayRecyclerView;

    /**
     * Subscribe prompt text
     */
    @BindView(R.id.gateway_subscribe_text)
    public VTTextView mGatewaySubscribeText;

    /**
     * Perks List Adapter
     */
    public VTSubscriptionPerksAdapter perksAdapter;

    /**
     * Subscribe Button
     */
    @BindView(R.id.gateway_subscribe_button)
    public VTButton mGatewaySubscribeButton;

    public Unbinder unbinder;

    public SubscribeListener listener;

    public VTSubscriptionGatewayCardView(Context context, SubscribeListener listener) {
        super(context);
        this.listener = listener;
        initView(context);
    }

    /**
     * The decoration and layout manager are added only while perksAdapter is still null, so
     * repeated setData calls don't stack spacing decorations. A new adapter is created and set on
     * every call, which replaces any earlier perks.
     */
    private void setupPerksGrid() {
        // Three columns, so for example six perks fill two rows and seven spill into a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        SpaceItemDecoration spaceDecoration = new SpaceItemDecoration(getContext(), R.dimen.margin_10, R.dimen.margin_6);
        if (null == perksAdapter) {
            mGatewayRecyclerView.addItemDecoration(spaceDecoration);
            mGatewayRecyclerView.setLayoutManager(gridLayoutManager);
        }
        perksAdapter = new VTSubscriptionPerksAdapter(true);
        mGatewayRecyclerView.setAdapter(perksAdapter);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Forwards focus gained by the card to the button, skipping this when the button field is
        // null, as it is after unbind.
        if (null != mGatewaySubscribeButton && gainFocus) {
            mGatewaySubscribeButton.requestFocus();
        }
    }

    @OnClick(R.id.gateway_subscribe_button)
    public void onSubscribeButtonClicked() {
        if (null != listener) {
            listener.onSubscribeButtonClicked();
        }
    }

    @OnFocusChange(R.id.gateway_subscribe_button)
    public void onSubscribeButtonFocusChanged(View v, boolean hasFocus) {

        // Focused uses the button text style with the medium font; unfocused uses the heading
        // style with the regular font.
        if (hasFocus) {
            mGatewaySubscribeButton.setTextAppearance(mGatewaySubscribeButton.getContext(), R.style.subscribe_button_text);
            FontManager.getInstance().applyNamedFont(mGatewaySubscribeButton, getResources().getString(R.string.rubik_medium));
        } else {
            mGatewaySubscribeButton.setTextAppearance(mGatewaySubscribeButton.getContext(), R.style.heading3);
            FontManager.getInstance().applyNamedFont(mGatewaySubscribeButton, getResources().getString(R.string.rubik_regular));
        }
    }

    /**
     * Call to setup the gateway card
     *
     * @param info Gateway {@link GatewayInfo} Object.
     */
    public void setData(GatewayInfo info) {

        // Runs before the null check, so even a null info resets the grid to a fresh, empty
        // adapter.
        setupPerksGrid();

        if (null != info) {

            // The logo is a plain URL string here and is loaded at extra-large size only when it
            // is non-empty.
            if (null != info.getLogoImage()) {
                String imageUrl = info.getLogoImage();
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageUtils.loadRoundedImage(mGatewayLogoImageView, imageUrl, ImageUtils.SIZE_EXTRA_LARGE);
                }
            }

            if (!TextUtils.isEmpty(info.getTitle())) {
                mGatewayTitle.setText(info.getTitle());
            }

            // Expired selects the renew prompt and CTA, and otherwise the subscribe ones. Each
            // text is set only when non-empty; otherwise the view keeps its current text.
            boolean isExpiredSubscription = AppUtils.isExpiredSubscription();
            if(isExpiredSubscription) {
                if (!TextUtils.isEmpty(info.getRenewSubscriptionText())) {
                    mGatewaySubscribeText.setText(info.getRenewSubscriptionText());
                }
                if (!TextUtils.isEmpty(info.getRenewCTATitle())) {
                    mGatewaySubscribeButton.setText(info.getRenewCTATitle());
                }
            } else {
                if (!TextUtils.isEmpty(info.getSubscribeText())) {
                    mGatewaySubscribeText.setText(info.getSubscribeText());
                }
                if (!TextUtils.isEmpty(info.getSubscribeCTATitle())) {
                    mGatewaySubscribeButton.setText(info.getSubscribeCTATitle());
                }
            }

            // An empty or null perk list leaves the fresh adapter from setupPerksGrid empty.
            if (AppUtils.isListNotEmpty(info.getSubscriptionPerkList())) {
                perksAdapter.setPerks(info.getSubscriptionPerkList());
            }
        }
    }

    @Override
    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_subscription_gateway_card, this);
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * Does nothing if nothing was bound. A second call throws IllegalStateException from the
     * binding's already-cleared check, because unbinder is kept.
     */
    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
