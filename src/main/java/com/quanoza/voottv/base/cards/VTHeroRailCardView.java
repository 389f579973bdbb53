/*
 * A hero card that shows an asset's rounded preview image, title, metadata, full synopsis, live
 * indicator and badge. setData clears the three text fields before filling them from the asset.
 * When the card gains or loses focus, onFocusChanged swaps the main layout's background and the
 * wave image. The class also implements View.OnFocusChangeListener with an empty body, so styling
 * comes only from onFocusChanged. The private helpers toggle the preview image against a loading
 * progress bar.
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.cards.BaseCardView;
import app.tv.util.MetadataFormatter;
import app.asset.model.Asset;
import app.util.ImageUtils;

/**
 * This implements the Hero Card to display hero assets
 */
public class VTHeroRailCardView extends BaseCardView implements View.OnFocusChangeListener {

    /**
     * Binding from inflateLayout, used by unbind.
     */
    public Unbinder unbinder;

    @BindView(R.id.hero_rail_preview_image)
    public ImageView mPreviewImage;

    @BindView(R.id.loading_progress)
    public ProgressBar mLoadingProgress;

    @BindView(R.id.hero_card_title)
    public VTTextView mHeroTitle;

    @BindView(R.id.hero_card_metadata)
    public VTTextView mHeroMetadata;

    @BindView(R.id.hero_card_desc)
    public VTTextView mHeroDesc;

    @BindView(R.id.hero_card_parent)
    public ConstraintLayout mHeroCardMainLay;

    @BindView(R.id.hero_card_wave_image)
    public ImageView mHeroCardWaveImage;

    @BindView(R.id.hero_card_badge)
    public VTTextView mHeroCardBadge;

    @BindView(R.id.hero_card_live_indicator)
    public VTTextView mHeroCardLiveIndicator;

    public VTHeroRailCardView(Context context) {
        super(context);
        inflateLayout(context);
    }

    /**
     * Shows the preview image and hides the progress bar, in that order.
     */
    private void showPreviewHideProgress() {
        mPreviewImage.setVisibility(View.VISIBLE);
        mLoadingProgress.setVisibility(View.GONE);
    }

    private void placeholder() {
    }

    /**
     * Refreshing the preview only swaps visibility; it does not reload the image.
     */
    private void refreshPreview() {
        showPreviewHideProgress();
    }

    /**
     * Empty body: any view that registers this card as its focus listener sees no change.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Focused: gradient background with the wave shown. Unfocused: flat colour with the wave
        // removed from layout.
        if (gainFocus) {
            mHeroCardMainLay.setBackgroundResource(R.drawable.gradient_hero_card);
            mHeroCardWaveImage.setVisibility(View.VISIBLE);
        } else {
            mHeroCardMainLay.setBackgroundResource(R.color.color_tolopea);
            mHeroCardWaveImage.setVisibility(View.GONE);
        }
    }

    public void setData(Asset data) {
        if (data != null) {
            final String image = data.getImageURL();
            // An empty URL leaves whatever image the view already held.
            if (!TextUtils.isEmpty(image)) {
                ImageUtils.loadRoundedImage(mPreviewImage, image, ImageUtils.SIZE_LARGE);
            }
            // The three text fields are reset so a reused card does not keep the previous asset's
            // text.
            mHeroTitle.setText("");
            mHeroMetadata.setText("");
            mHeroDesc.setText("");
            if (!TextUtils.isEmpty(data.getName())) {
                mHeroTitle.setText(data.getName());
            }

            // Metadata comes from getDetailMeta; the header card uses getMovieDetailMeta instead.
            final String metaData = MetadataFormatter.getDetailMeta(data);
            if (!TextUtils.isEmpty(metaData)) {
                mHeroMetadata.setText(metaData);
            }

            // The description shows the full synopsis. An empty synopsis leaves it blank after the
            // reset.
            if (!TextUtils.isEmpty(data.getFullSynopsis())) {
                mHeroDesc.setText(data.getFullSynopsis());
            }

            // Set in both branches so a recycled card drops an earlier live indicator.
            if (data.isLive()) {
                mHeroCardLiveIndicator.setVisibility(VISIBLE);
            } else {
                mHeroCardLiveIndicator.setVisibility(GONE);
            }
            // Badge content and visibility are delegated to MetadataFormatter.
            MetadataFormatter.bindBadge(data, mHeroCardBadge);
        }
    }

    @Override
    public void inflateLayout(Context context) {
        // Attaches the inflated layout to the card and binds its fields. The fields stay null
        // until this returns.
        unbinder = ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_hero_rail_card, this));
    }

    public void unbind() {
        // Skipped when there is no binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
