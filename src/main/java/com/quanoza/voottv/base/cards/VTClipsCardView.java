/*
 * A clip tile that shows a rounded thumbnail, title, metadata line and live tag from an Asset. It
 * is sized as large or small once, at construction. initView inflates and binds the views, then
 * sets image, gradient and wave sizes and title text size. setData stores the asset.
 * onFocusChanged then reads that asset to choose whether the play icon appears, alongside the
 * selected gradient and wave image.
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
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

import app.cards.BaseCardView;
import app.tv.util.MetadataFormatter;
import app.util.ImageUtils;
import app.asset.model.Asset;

public class VTClipsCardView extends BaseCardView {

  @BindView(R.id.clips_image) public ImageView mClipImage;
  @BindView(R.id.clips_play_image) public ImageView mPlayImage;
  @BindView(R.id.clips_gradient) public View mClipGradient;
  @BindView(R.id.clips_wave_image) public ImageView mClipWaveImage;
  @BindView(R.id.clips_title) public VTTextView mClipTitle;
  @BindView(R.id.clips_metadata) public VTTextView mClipMetadata;
  @BindView(R.id.clips_card_live_indicator) public VTTextView mClipCardLiveIndicator;

  public Unbinder unbinder;
  /**
   * Kept after setData so onFocusChanged can decide on the play icon. It becomes null if setData
   * gets null.
   */
  public Asset clipData;
  public final boolean isLarge;

  public VTClipsCardView(Context context, boolean isLarge) {
    super(context);
    // Assigned before initView, because initView reads it to choose the dimension set.
    this.isLarge = isLarge;
    this.initView(context);
  }

  @Override public void onFocusChanged(boolean gainFocus, int direction,
      @Nullable Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    setSelectedState(gainFocus);
    // The null checks let focus changes run harmlessly after unbind has cleared the fields.
    if (mClipGradient != null && mClipWaveImage != null) {
      if (gainFocus) {
        mClipGradient.setBackgroundResource(R.drawable.gradient_clips_card_selected);
        mClipWaveImage.setVisibility(View.VISIBLE);
      } else {
        mClipGradient.setBackgroundResource(R.drawable.gradient_clips_card);
        mClipWaveImage.setVisibility(View.GONE);
      }
    }
    if (mPlayImage != null) {
      // The play icon needs focus and a playable or live asset. Its visibility changes only here,
      // so a focused card keeps its old icon state until focus changes again.
      if (gainFocus && clipData != null && clipData.isPlayableOrLive()) {
        mPlayImage.setVisibility(View.VISIBLE);
      } else {
        mPlayImage.setVisibility(View.GONE);
      }
    }
  }

  public void setData(Asset data) {
    clipData = data;
    if (data != null) {
      String url = data.getImageURL();
      if (!TextUtils.isEmpty(url)) {
        ImageUtils.loadRoundedImage(mClipImage, url, ImageUtils.SIZE_MEDIUM);
      }

      // Title and metadata are cleared first, so an asset without them does not keep text from an
      // earlier asset.
      mClipTitle.setText("");
      // Playable assets show their full title, and others show their plain name.
      if (clipData.isPlayable()) {
        if (!TextUtils.isEmpty(clipData.getFullTitle())) {
          mClipTitle.setText(clipData.getFullTitle());
        }
      } else {
        if (!TextUtils.isEmpty(clipData.getName())) {
          mClipTitle.setText(clipData.getName());
        }
      }

      String subTitle = MetadataFormatter.getCardSubtitle(clipData);
      mClipMetadata.setText("");
      if (!TextUtils.isEmpty(subTitle)) {
        mClipMetadata.setText(subTitle);
      }

      // VISIBLE and GONE are inherited View constants.
      if (data.isLive()) {
        mClipCardLiveIndicator.setVisibility(VISIBLE);
      } else {
        mClipCardLiveIndicator.setVisibility(GONE);
      }
    }
  }

  @Override public void initView(Context context) {

    // Inflated into this card, and the unbinder is kept so unbind can release the views.
    unbinder = ButterKnife.bind(this,
        LayoutInflater.from(context).inflate(R.layout.view_clips_card, this));
    Resources resources = getResources();
    ConstraintLayout.LayoutParams imageLayoutParams =
        (ConstraintLayout.LayoutParams) mClipImage.getLayoutParams();
    ConstraintLayout.LayoutParams gradLayoutParams =
        (ConstraintLayout.LayoutParams) mClipGradient.getLayoutParams();
    ConstraintLayout.LayoutParams waveLayoutParams =
        (ConstraintLayout.LayoutParams) mClipWaveImage.getLayoutParams();

    if (isLarge) {
      imageLayoutParams.width = resources.getDimensionPixelSize(R.dimen.large_clip_card_width);
      imageLayoutParams.height = resources.getDimensionPixelSize(R.dimen.large_clip_card_height);
      gradLayoutParams.width = resources.getDimensionPixelSize(R.dimen.large_clip_card_width);
      // The gradient covers the lower half of the card's height by integer division. For example,
      // 201 px gives 100 px.
      gradLayoutParams.height =
          resources.getDimensionPixelSize(R.dimen.large_clip_card_height) / 2;
      waveLayoutParams.width = resources.getDimensionPixelSize(R.dimen.large_clip_card_width);
      waveLayoutParams.height = resources.getDimensionPixelSize(R.dimen.large_clip_wave_image_height);
      mClipTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_12));
    } else {
      imageLayoutParams.width = resources.getDimensionPixelSize(R.dimen.small_clip_card_width);
      imageLayoutParams.height = resources.getDimensionPixelSize(R.dimen.small_clip_card_height);
      gradLayoutParams.width = resources.getDimensionPixelSize(R.dimen.small_clip_card_width);
      gradLayoutParams.height =
          resources.getDimensionPixelSize(R.dimen.small_clip_card_height) / 2;
      waveLayoutParams.width = resources.getDimensionPixelSize(R.dimen.small_clip_card_width);
      waveLayoutParams.height = resources.getDimensionPixelSize(R.dimen.small_clip_wave_image_height);
      mClipTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_10));
    }
  }

  /**
   * A second call throws, since the unbinder is not reset.
   */
  public void unbind() {
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
