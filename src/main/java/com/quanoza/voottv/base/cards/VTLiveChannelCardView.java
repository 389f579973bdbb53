/*
 * Renders one channel as a focusable TV card. setData copies an asset's name, schedule, badge,
 * preview image, channel logo and live state into views that onContextAttached has already
 * inflated and bound. onFocusChanged swaps the card background and shows the wave image while the
 * card is focused. The constructor does the binding, so every method can rely on the view fields
 * being set until unbind clears them.
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.annotation.Nullable;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.asset.model.Asset;
import app.cards.BaseCardView;
import app.tv.util.MetadataFormatter;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.ImageUtils;

/**
 * This view is used for showing a channel as a card.
 */
public class VTLiveChannelCardView extends BaseCardView {
  @BindView(R.id.live_card_preview_image) public ImageView mPreviewImage;
  @BindView(R.id.live_card_title) public VTTextView mLiveShowTitle;
  @BindView(R.id.live_card_time) public VTTextView mLiveShowTime;
  @BindView(R.id.live_channel_imageview) public ImageView mLiveChannelImageView;
  @BindView(R.id.live_channel_badge) public VTTextView mBadgeContent;
  @BindView(R.id.live_channel_card_parent) public ConstraintLayout mLiveChannelParent;
  @BindView(R.id.live_channel_card_wave_image) public ImageView mLiveChannelWaveImage;
  @BindView(R.id.live_indicator) public VTTextView mLiveChannelLiveIndicator;
  /**
   * Holds the binding made in onContextAttached; after unbind releases it, the view fields are
   * null.
   */
  public Unbinder unbinder;

  public VTLiveChannelCardView(Context context) {
    super(context);
    onContextAttached(context);
  }

  /**
   * Focus only changes decoration: a gradient background and a visible wave while focused,
   * otherwise the flat colour with the wave set to GONE so it takes no layout space.
   */
  @Override public void onFocusChanged(boolean focused, int direction, @Nullable Rect previous) {
    super.onFocusChanged(focused, direction, previous);
    if (focused) {
      mLiveChannelParent.setBackgroundResource(R.drawable.gradient_hero_card);
      mLiveChannelWaveImage.setVisibility(View.VISIBLE);
    } else {
      mLiveChannelParent.setBackgroundResource(R.color.color_tolopea);
      mLiveChannelWaveImage.setVisibility(View.GONE);
    }
  }

  /**
   * A null asset leaves every view as it was, and an empty name or image URL keeps whatever an
   * earlier bind left in that view.
   */
  public void setData(Asset asset) {
    if (asset != null) {
      // Replaces the asset's own id with its channel id before the badge is bound, so the caller's
      // object is changed as well.
      asset.setId(asset.getChannelId());
      MetadataFormatter.bindBadge(asset, mBadgeContent);
      String imageUrl = asset.getImageURL();
      if (!TextUtils.isEmpty(imageUrl)) {
        ImageUtils.loadRoundedImage(mPreviewImage, imageUrl, ImageUtils.SIZE_LARGE);
      }
      mLiveShowTitle.setText("");
      if (!TextUtils.isEmpty(asset.getName())) {
        mLiveShowTitle.setText(asset.getName());
      }
      // Builds the schedule text. With both times it reads "from - to", with only the end time it
      // starts with " - ", and with neither it stays empty and clears the time view.
      StringBuilder strLiveTime = new StringBuilder();
      if (asset.getFromTime() != null) {
        strLiveTime.append(AppUtils.formatTime12h(asset.getFromTime()));
      }
      if (asset.getToTime() != null) {
        strLiveTime.append(" - ");
        strLiveTime.append(AppUtils.formatTime12h(asset.getToTime()));
      }

      // Show channel image.
      String sbuImageUrl = ConfigManager.getInstance().getSbuImageUrl(asset.getSbu());
      if (!TextUtils.isEmpty(sbuImageUrl)) {
        ImageUtils.loadRoundedImage(mLiveChannelImageView, sbuImageUrl,
            ImageUtils.SIZE_SMALL);
      }
      mLiveShowTime.setText(strLiveTime);
      // The live indicator is set on every call, so a reused card never keeps a stale live marker.
      if (asset.isLive()) {
        mLiveChannelLiveIndicator.setVisibility(View.VISIBLE);
      } else {
        mLiveChannelLiveIndicator.setVisibility(View.GONE);
      }
    }
  }

  @Override public void onContextAttached(Context context) {
    unbinder = ButterKnife.bind(this, LayoutInflater.from(context)
        .inflate(R.layout.view_live_channel_card, this));
  }

  public void unbind() {
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
