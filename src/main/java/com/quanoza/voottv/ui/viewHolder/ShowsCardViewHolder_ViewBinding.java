/*
 * Connects a ShowsCardViewHolder to its inflated card layout. The constructor finds each child
 * view by resource id, casts it to the type of the holder's field and stores it there, then reads
 * two colours through the source view's context. Utils.findRequiredViewAsType throws if an id is
 * missing or the view has another type, so the layout must contain every id used here. unbind
 * undoes the view assignments by setting the same fields to null, and it can run only once for
 * each binding.
 */
package com.quanoza.voottv.ui.viewHolder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class ShowsCardViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private ShowsCardViewHolder target;

  @UiThread
  public ShowsCardViewHolder_ViewBinding(ShowsCardViewHolder target, View source) {
    this.target = target;

    // The quoted string only names the field in the error raised when the view is missing or has
    // the wrong type.
    target.mShowsImage = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'mShowsImage'", ImageView.class);
    target.mLayMetaContainer =
        Utils.findRequiredViewAsType(source, R.id.lay_meta_container_show, "field 'mLayMetaContainer'", RelativeLayout.class);
    target.mMainContainer =
        Utils.findRequiredViewAsType(source, R.id.lay_card_container_show, "field 'mMainContainer'", RelativeLayout.class);
    // Found without a cast because this field takes a plain View.
    target.mViewGradient = Utils.findRequiredView(source, R.id.view_gradient_movie, "field 'mViewGradient'");
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name_show, "field 'mTxtName'", TextView.class);
    target.mTxtMeta = Utils.findRequiredViewAsType(source, R.id.txt_meta_show, "field 'mTxtMeta'", TextView.class);
    target.mTimerProgressBar =
        Utils.findRequiredViewAsType(source, R.id.pb, "field 'mTimerProgressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.textProgress, "field 'tvProgress'", VegaTextView.class);
    target.mProgressCounterLyt =
        Utils.findRequiredViewAsType(source, R.id.count_down_timer_lyt, "field 'mProgressCounterLyt'", RelativeLayout.class);
    target.llEpisodicalContainer =
        Utils.findRequiredViewAsType(source, R.id.episodical_meta_container, "field 'llEpisodicalContainer'",
            RelativeLayout.class);
    target.mTxtReferalSeries =
        Utils.findRequiredViewAsType(source, R.id.txt_referal_series, "field 'mTxtReferalSeries'", VegaTextView.class);
    target.mTxtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'mTxtDuration'", VegaTextView.class);
    // The colours come from the source view's context, so they follow that context's resources.
    // They are int values rather than views, and unbind leaves them as they are.
    Context context = source.getContext();
    target.mTransparentColor = ContextCompat.getColor(context, R.color.transparent);
    target.mMetaBackgroundColor = ContextCompat.getColor(context, R.color.gradient_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowsCardViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowsImage = null;
    target.mLayMetaContainer = null;
    target.mMainContainer = null;
    target.mViewGradient = null;
    target.mTxtName = null;
    target.mTxtMeta = null;
    target.mTimerProgressBar = null;
    target.tvProgress = null;
    target.mProgressCounterLyt = null;
    target.llEpisodicalContainer = null;
    target.mTxtReferalSeries = null;
    target.mTxtDuration = null;
  }
}
