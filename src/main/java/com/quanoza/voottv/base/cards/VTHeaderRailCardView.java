/*
 * A header-rail card that shows an asset's rounded image, title, metadata line, live indicator and
 * badge. setData keeps the asset in the data field and fills the views, resetting title and
 * metadata first. Focus changes on the card swap the backgrounds of two gradient views and show or
 * hide the wave image; this does not depend on the data. The layout is inflated and bound in the
 * constructor, and unbind releases it.
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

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
 * This implements view for Header card
 */
public class VTHeaderRailCardView extends BaseCardView {

    /**
     * Binding from inflateLayout, used by unbind.
     */
    public Unbinder unbinder;

    @BindView(R.id.header_rail_content_image)
    public ImageView mContentImage;

    @BindView(R.id.header_rail_content_title)
    public VTTextView mContentTitle;

    @BindView(R.id.header_rail_metadata)
    public VTTextView mContentMetadata;

    @BindView(R.id.header_rail_bottom_gradient)
    public View mHeaderRailBottomGradient;

    @BindView(R.id.header_rail_gradient)
    public View mHeaderRailGradient;

    @BindView(R.id.header_rail_wave_image)
    public ImageView mWaveImage;

    @BindView(R.id.header_play_image)
    public ImageView mPlayImageView;

    @BindView(R.id.header_rail_badge_textview)
    public VTTextView mHeaderCardBadge;

    @BindView(R.id.header_card_live_indicator)
    public VTTextView mHeaderCardLiveIndicator;

    /**
     * Last asset passed to setData, stored even when null.
     */
    public Asset data;

    public VTHeaderRailCardView(Context context) {
        super(context);
        inflateLayout(context);
    }

    @Override
    public void onFocusChanged(boolean gainFocus, int direction, final @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Focused: hero gradient on top, focused bottom gradient, wave shown. Unfocused:
        // translucent blue, plain bottom gradient, wave hidden.
        if (gainFocus) {
            mHeaderRailGradient.setBackgroundResource(R.drawable.gradient_hero_card);
            mHeaderRailBottomGradient.setBackgroundResource(R.drawable.gradient_header_rail_bottom_focussed);
            mWaveImage.setVisibility(View.VISIBLE);
        } else {
            mHeaderRailGradient.setBackgroundResource(R.color.secondary_color_light_blue_30_opacity);
            mHeaderRailBottomGradient.setBackgroundResource(R.drawable.gradient_header_rail_bottom);
            mWaveImage.setVisibility(View.GONE);
        }
    }

    public void setData(Asset data) {
        this.data = data;
        if (data != null) {
            final String image = data.getImageURL();
            // An empty URL skips loading, so a reused card keeps its earlier image, even though
            // the text fields are reset below.
            if (!TextUtils.isEmpty(image)) {
                ImageUtils.loadRoundedImage(mContentImage, image, ImageUtils.SIZE_LARGE);
            }
            // Clearing first stops a reused card from keeping the previous asset's title or
            // metadata when the new asset has none.
            mContentTitle.setText("");
            mContentMetadata.setText("");
            if (!TextUtils.isEmpty(data.getName())) {
                mContentTitle.setText(data.getName());
            }
            // Metadata comes from getMovieDetailMeta. An empty result leaves the field blank after
            // the reset above.
            final String metaData = MetadataFormatter.getMovieDetailMeta(data);
            if (!TextUtils.isEmpty(metaData)) {
                mContentMetadata.setText(metaData);
            }

            // Visibility is set in both branches so a reused card does not keep a live indicator
            // from an earlier asset.
            if (data.isLive()) {
                mHeaderCardLiveIndicator.setVisibility(VISIBLE);
            } else {
                mHeaderCardLiveIndicator.setVisibility(GONE);
            }
            // Badge content and visibility are delegated to MetadataFormatter.
            MetadataFormatter.bindBadge(data, mHeaderCardBadge);
        }
    }

    @Override
    public void inflateLayout(Context context) {
        // The layout is attached to the card and bound in one step; the fields are null until this
        // returns.
        unbinder = ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_header_rail_card, this));
    }

    public void unbind() {
        if (unbinder != null) {
            // Skipped when there is no binding to release.
            unbinder.unbind();
        }
    }
}
