/*
 * Draws a promo card with a feature image, title, description and a subscribe button, and passes
 * button clicks to a SubscribeListener. The constructor stores the listener and then inflates and
 * binds the layout into this view. setData fills the views from a PromoCard and picks renew or
 * subscribe wording from the app's expired-subscription check. Focus on the card is handed to the
 * button, and the button's focus changes switch the card between a gradient with a wave image and
 * a flat background.
 */
package com.quanoza.voottv.subscription;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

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
import app.subscription.model.PromoCard;

public class VTSubscriptionFeatureCardView extends BaseCardView {

    /**
     * Top root Layout
     */
    @BindView(R.id.view_subscription_info_layout)
    public View mParentView;

    /**
     * Wave Shape image
     */
    @BindView(R.id.subscription_info_wave_image)
    public ImageView mWaveImage;

    /**
     * Subscription Feature Title
     */
    @BindView(R.id.subscription_info_title)
    public VTTextView mTitle;

    /**
     * Subscription Feature Description
     */
    @BindView(R.id.subscription_info_text)
    public VTTextView mDescription;

    /**
     * Subscription Feature Image
     */
    @BindView(R.id.subscription_info_image)
    public ImageView mImage;

    /**
     * Subscribe Button
     */
    @BindView(R.id.subscription_info_button)
    public VTButton mSubscribeButton;

    public Unbinder unbinder;

    public SubscribeListener listener;

    /**
     * The listener may be null; clicks are then ignored.
     */
    public VTSubscriptionFeatureCardView(Context context, SubscribeListener listener) {
        super(context);
        this.listener = listener;
        initView(context);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            mSubscribeButton.requestFocus();
        }
    }

    @OnClick(R.id.subscription_info_button)
    public void onSubscribeButtonClicked() {
        if (null != listener) {
            listener.onSubscribeButtonClicked();
        }
    }

    @OnFocusChange(R.id.subscription_info_button)
    public void onSubscribeButtonFocusChanged(View v, boolean hasFocus) {

        // Focused gives a gradient background, a visible wave image, the button text style and the
        // medium font. Unfocused gives the flat colour background, removes the wave image from the
        // layout and uses the heading style with the regular font.
        if (hasFocus) {
            mParentView.setBackgroundResource(R.drawable.gradient_hero_card);
            mWaveImage.setVisibility(View.VISIBLE);
            mSubscribeButton.setTextAppearance(mSubscribeButton.getContext(), R.style.subscribe_button_text);
            FontManager.getInstance().applyNamedFont(mSubscribeButton, getResources().getString(R.string.rubik_medium));
        } else {
            mParentView.setBackgroundResource(R.color.color_tolopea);
            mWaveImage.setVisibility(View.GONE);
            mSubscribeButton.setTextAppearance(mSubscribeButton.getContext(), R.style.heading3);
            FontManager.getInstance().applyNamedFont(mSubscribeButton, getResources().getString(R.string.rubik_regular));
        }
    }

    /**
     * Call to setup the feature card
     *
     * @param info {@link PromoCard} Object.
     */
    public void setData(PromoCard info) {
        if (null != info) {
            // Walks the image, image URL and URL chain with null checks and loads only a non-empty
            // address, at large size.
            if (null != info.getImage() && null != info.getImage().getImageUrl() && !TextUtils.isEmpty(info.getImage().getImageUrl().getUrl())) {
                String imageUrl = info.getImage().getImageUrl().getUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageUtils.loadRoundedImage(mImage, imageUrl, ImageUtils.SIZE_LARGE);
                }
            }

            // Empty or null fields leave the view's current text unchanged rather than clearing
            // it.
            if (!TextUtils.isEmpty(info.getTitle())) {
                mTitle.setText(info.getTitle());
            }

            if (!TextUtils.isEmpty(info.getDescription())) {
                mDescription.setText(info.getDescription());
            }

            // Expired users see the renew CTA text and others see the subscribe CTA text. If the
            // chosen text is empty, the button keeps its current label.
            if (AppUtils.isExpiredSubscription()) {
                if (!TextUtils.isEmpty(info.getRenewCTATitle())) {
                    mSubscribeButton.setText(info.getRenewCTATitle());
                }
            } else {
                if (!TextUtils.isEmpty(info.getSubscribeCTATitle())) {
                    mSubscribeButton.setText(info.getSubscribeCTATitle());
                }
            }
        }
    }

    @Override
    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views to the card directly;
        // ButterKnife then binds them to the fields.
        View view = inflater.inflate(R.layout.view_subscription_feature_card, this);
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * Does nothing if nothing was bound. A second call reaches the binding's already-cleared check
     * and throws IllegalStateException, because unbinder is not reset here.
     */
    public void unbind() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
