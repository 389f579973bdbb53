/*
 * Fills SeasonButtonViewHolder's view fields by ID from the button layout and loads its two arrow
 * drawables. unbind clears the view fields again.
 */
package com.quanoza.voottv.ui.viewHolder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class SeasonButtonViewHolder_ViewBinding implements Unbinder {
  private SeasonButtonViewHolder target;

  @UiThread
  public SeasonButtonViewHolder_ViewBinding(SeasonButtonViewHolder target, View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", RelativeLayout.class);
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.tv_season, "field 'mItemView'", VegaTextView.class);
    target.mLeftArrowImgView = Utils.findRequiredViewAsType(source, R.id.left_arrow_img, "field 'mLeftArrowImgView'", ImageView.class);
    target.mRightArrowImgView = Utils.findRequiredViewAsType(source, R.id.right_arrow_img, "field 'mRightArrowImgView'", ImageView.class);
    // The arrow drawables are resolved through ContextCompat with the source view's context, so
    // they follow that context's resources and theme.
    Context context = source.getContext();
    target.mRightArrow = ContextCompat.getDrawable(context, R.drawable.arrow_selector_settings);
    target.mLeftArrow = ContextCompat.getDrawable(context, R.drawable.arrow_selector_left);
  }

  /**
   * Clearing target first makes a repeated unbind throw IllegalStateException. Only the four view
   * fields are reset; the drawable fields keep their values.
   */
  @Override
  @CallSuper
  public void unbind() {
    SeasonButtonViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mItemView = null;
    target.mLeftArrowImgView = null;
    target.mRightArrowImgView = null;
  }
}
