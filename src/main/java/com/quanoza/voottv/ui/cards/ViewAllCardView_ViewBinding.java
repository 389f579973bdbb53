/*
 * Fills ViewAllCardView's bound fields when constructed: three views by id, four card dimensions
 * in pixels and four drawables. The dimensions and drawables are resolved from the source view's
 * context and resources. unbind nulls only the three view fields; the dimension ints and drawables
 * stay on the target.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class ViewAllCardView_ViewBinding implements Unbinder {
  private ViewAllCardView target;

  @UiThread
  public ViewAllCardView_ViewBinding(ViewAllCardView target, View source) {
    this.target = target;

    target.mImgViewAll = Utils.findRequiredViewAsType(source, R.id.img_view_all, "field 'mImgViewAll'", ImageView.class);
    target.mTxtViewAll = Utils.findRequiredViewAsType(source, R.id.txt_view_all, "field 'mTxtViewAll'", TextView.class);
    target.mViewAllContainer = Utils.findRequiredViewAsType(source, R.id.view_all_container, "field 'mViewAllContainer'", RelativeLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize turns each dimension into a whole pixel count for the current display
    // density.
    target.mShowCardHeight = res.getDimensionPixelSize(R.dimen.show_card_height);
    target.mShowCardWidth = res.getDimensionPixelSize(R.dimen.show_card_width);
    target.mMovieCardHeight = res.getDimensionPixelSize(R.dimen.movie_card_height);
    target.mMovieCardWidth = res.getDimensionPixelSize(R.dimen.movie_card_width);
    // Each drawable is loaded once here and reused by every focus change on the card.
    target.mFocusDrawable = ContextCompat.getDrawable(context, R.drawable.view_all_focus);
    target.mNonFocusDrawable = ContextCompat.getDrawable(context, R.drawable.view_all_non_focus);
    target.mFocusEndDrawable = ContextCompat.getDrawable(context, R.drawable.view_all_end_focus);
    target.mNonFocusEndDrawable = ContextCompat.getDrawable(context, R.drawable.view_all_end_non_focus);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAllCardView target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgViewAll = null;
    target.mTxtViewAll = null;
    target.mViewAllContainer = null;
  }
}
