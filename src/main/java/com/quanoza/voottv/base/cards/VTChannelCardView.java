/*
 * A channel tile that shows a rounded logo and the channel name. It is sized for a large or a
 * small variant. configure binds the views and sets their layout sizes, either against its own
 * inflated layout or against a view passed in. onFocusChanged switches the background gradient and
 * name opacity. setData fills logo and name from an Asset.
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.annotation.Nullable;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import app.cards.BaseCardView;
import app.util.ImageUtils;
import app.asset.model.Asset;

public class VTChannelCardView extends BaseCardView {

  @BindView(R.id.channel_card_image) public ImageView mChannelImage;
  @BindView(R.id.channel_card_name) public VTTextView mChannelName;
  @BindView(R.id.channel_card_layout) public View mChannelCardParentLay;

  public Unbinder unbinder;
  /**
   * Fixed by configure. It picks the large or small dimension set.
   */
  public boolean isLarge;

  public VTChannelCardView(Context context, boolean large) {
    super(context);
    // Inflates view_channel_card into this card and then binds and sizes it in one step.
    configure(LayoutInflater.from(context).inflate(R.layout.view_channel_card, this), large);
  }

  /**
   * Binds against a view supplied by the caller instead of inflating one. Focusability comes from
   * the argument.
   */
  public VTChannelCardView(View view,boolean large, boolean isFocusable) {
    super(view.getContext());
    setFocusable(isFocusable);
    setFocusableInTouchMode(isFocusable);
    configure(view, large);
  }

  @Override public void onFocusChanged(boolean gainFocus, int direction,
      @Nullable Rect previouslyFocusedRect) {
    super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    // Focused, the card gets the gradient background and a fully opaque name. Unfocused, it gets
    // the solid colour and the name at half opacity.
    setSelectedState(gainFocus);

    if (gainFocus) {
      mChannelCardParentLay.setBackgroundResource(R.drawable.gradient_channel_card);
      mChannelName.setAlpha(1.0f);
    } else {
      mChannelName.setAlpha(0.5f);
      if (isLarge) {
        mChannelCardParentLay.setBackgroundResource(R.color.color_tolopea);
      } else {
        mChannelCardParentLay.setBackgroundResource(R.color.color_tolopea);
      }
    }
  }

  /**
   * A null item changes nothing. An empty image URL leaves whatever image the view already shows,
   * but the name is always replaced.
   */
  public void setData(Asset item) {
    if (item != null) {
      String url = item.getImageURL();
      if (!TextUtils.isEmpty(url)) {
        ImageUtils.loadRoundedImage(mChannelImage, url, ImageUtils.SIZE_MEDIUM);
      }
      mChannelName.setText(item.getName());
    }
  }

  /**
   * Must run before focus or data calls, since those use the fields bound here.
   */
  public void configure(View view, boolean large) {
    isLarge = large;
    unbinder = ButterKnife.bind(this, view);
    Resources resources = getResources();
    // The layout params are edited in place. New sizes take effect at the next layout pass.
    ViewGroup.MarginLayoutParams channelCardLayParams =
        (ViewGroup.MarginLayoutParams) mChannelCardParentLay.getLayoutParams();
    ConstraintLayout.LayoutParams imageLayoutParams =
        (ConstraintLayout.LayoutParams) mChannelImage.getLayoutParams();
    ConstraintLayout.LayoutParams titleLayoutParams =
        (ConstraintLayout.LayoutParams) mChannelName.getLayoutParams();

    if (isLarge) {
      channelCardLayParams.width =
          resources.getDimensionPixelSize(R.dimen.large_channel_card_width);
      channelCardLayParams.height =
          resources.getDimensionPixelSize(R.dimen.large_channel_card_height);
      imageLayoutParams.width =
          resources.getDimensionPixelSize(R.dimen.large_channel_card_image_width);
      imageLayoutParams.height =
          resources.getDimensionPixelSize(R.dimen.large_channel_card_image_height);
      imageLayoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.margin_30);
      // getDimension returns pixels, and COMPLEX_UNIT_PX keeps setTextSize from scaling them a
      // second time.
      mChannelName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_12));

      titleLayoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.margin_12);
    } else {
      channelCardLayParams.width =
          resources.getDimensionPixelSize(R.dimen.small_channel_card_width);
      channelCardLayParams.height =
          resources.getDimensionPixelSize(R.dimen.small_channel_card_height);
      imageLayoutParams.width =
          resources.getDimensionPixelSize(R.dimen.small_channel_card_image_width);
      imageLayoutParams.height =
          resources.getDimensionPixelSize(R.dimen.small_channel_card_image_width);
      imageLayoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.margin_22);
      mChannelName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          resources.getDimension(R.dimen.text_size_9));

      titleLayoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.margin_4);
    }
  }

  /**
   * After this the bound fields are null. A second call throws, because the binding's target is
   * already cleared.
   */
  public void unbind() {
    if (unbinder != null) {
      unbinder.unbind();
    }
  }
}
