/*
 * Shows an original-content card. setData loads the artwork, binds the badge and shows or hides
 * the live indicator. A focus change runs the base class's focus animation and reveals or
 * collapses the wave and gradient overlays. As an ImageUtils palette callback, the card passes a
 * loaded drawable on for colour extraction and then paints the given view with a gradient ending
 * in that colour. The views are bound in the constructor through onContextAttached.
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.asset.model.Asset;
import app.cards.BaseCardView;
import app.tv.util.MetadataFormatter;
import app.util.ImageUtils;

public class VTOriginalCardView extends BaseCardView implements ImageUtils.PaletteCallback {
  @BindView(R.id.original_imageView) public ImageView mOriginalContentImage;
  @BindView(R.id.original_gradient_view) public View mGradientView;
  @BindView(R.id.original_card_wave_imageView) public ImageView mOriginalCardWaveImage;
  @BindView(R.id.original_card_badge) public VTTextView mOriginalCardBadge;
  @BindView(R.id.original_card_live_indicator) public VTTextView mOriginalCardLiveIndicator;
  public Unbinder unbinder;

  public VTOriginalCardView(Context context) {
    super(context);
    onContextAttached(context);
  }

  /**
   * Builds a new top-to-bottom drawable on every call, running from transparent through the
   * eggplant colour to the given colour, so each view gets its own gradient instance.
   */
  private GradientDrawable createGradient(int color) {
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setColors(new int[] { Color.TRANSPARENT,
        getResources().getColor(R.color.color_eggplant), color });
    gradientDrawable.setGradientType(GradientDrawable.RECTANGLE);
    gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
    gradientDrawable.setGradientCenter(0.5f, 0.71f);
    return gradientDrawable;
  }

  /**
   * First half of the palette chain: the drawable goes to ImageUtils for colour extraction, with
   * this card as the callback and the target view carried along.
   */
  @Override public void onDrawableLoaded(Drawable image, View view) {
    ImageUtils.extractPaletteColor(image, view, this);
  }

  /**
   * Second half of the chain: a null view is ignored; otherwise its background becomes the
   * gradient for the extracted colour.
   */
  @Override public void onColorExtracted(int color, View view) {
    if (view != null) {
      view.setBackground(createGradient(color));
    }
  }

  @Override public void onFocusChanged(boolean hasFocus, int direction, @io.reactivex.annotations.Nullable Rect rect) {
    super.onFocusChanged(hasFocus, direction, rect);
    // The base animation runs both when focus is gained and when it is lost, before the overlays
    // are toggled.
    animateFocus(hasFocus);
    if (hasFocus) {
      mOriginalCardWaveImage.setVisibility(View.VISIBLE);
      mGradientView.setVisibility(View.VISIBLE);
    } else {
      mOriginalCardWaveImage.setVisibility(View.GONE);
      mGradientView.setVisibility(View.GONE);
    }
  }

  public void setData(Asset asset) {
    if (asset != null) {
      String imageURL = asset.getImageURL();
      if (!TextUtils.isEmpty(imageURL)) {
        ImageUtils.loadRoundedImage(mOriginalContentImage, imageURL,
            ImageUtils.SIZE_MEDIUM);
      }
      MetadataFormatter.bindBadge(asset, mOriginalCardBadge);
      if (asset.isLive()) {
        mOriginalCardLiveIndicator.setVisibility(View.VISIBLE);
      } else {
        mOriginalCardLiveIndicator.setVisibility(View.GONE);
      }
    }
  }

  @Override public void onContextAttached(Context context) {
    unbinder = ButterKnife.bind(this, LayoutInflater.from(context)
        .inflate(R.layout.view_original_card, this));
  }

  public void unbind() {
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
