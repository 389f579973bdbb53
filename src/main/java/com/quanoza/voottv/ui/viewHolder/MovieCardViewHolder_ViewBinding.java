/*
 * Connects MovieCardViewHolder's annotated fields to the card layout's views and later clears
 * them. The constructor looks up each view by ID inside the source view, and unbind nulls every
 * field again.
 */
package com.quanoza.voottv.ui.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class MovieCardViewHolder_ViewBinding implements Unbinder {
  private MovieCardViewHolder target;

  /**
   * Every lookup is required: ButterKnife's Utils throws an exception naming the field if the ID
   * is absent or the view has another type. The gradient uses findRequiredView because its field
   * is a plain View and needs no cast.
   */
  @UiThread
  public MovieCardViewHolder_ViewBinding(MovieCardViewHolder target, View source) {
    this.target = target;

    target.mMovieCard = Utils.findRequiredViewAsType(source, R.id.movie_card, "field 'mMovieCard'", ImageView.class);
    target.mLayMetaContainer = Utils.findRequiredViewAsType(source, R.id.lay_meta_container_movie, "field 'mLayMetaContainer'", RelativeLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.movie_main_container, "field 'mMainContainer'", FrameLayout.class);
    target.mTxtMeta = Utils.findRequiredViewAsType(source, R.id.txt_meta_movie, "field 'mTxtMeta'", TextView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name_movie, "field 'mTxtName'", TextView.class);
    target.mViewGradient = Utils.findRequiredView(source, R.id.view_gradient_movie, "field 'mViewGradient'");
    target.mTimerProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mTimerProgressBar'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.textProgress, "field 'tvProgress'", VegaTextView.class);
    target.mProgressCounterLyt = Utils.findRequiredViewAsType(source, R.id.count_down_timer_lyt, "field 'mProgressCounterLyt'", RelativeLayout.class);
  }

  /**
   * Dropping target first makes a second unbind fail with IllegalStateException instead of running
   * again. After this, the holder's view fields are null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    MovieCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMovieCard = null;
    target.mLayMetaContainer = null;
    target.mMainContainer = null;
    target.mTxtMeta = null;
    target.mTxtName = null;
    target.mViewGradient = null;
    target.mTimerProgressBar = null;
    target.tvProgress = null;
    target.mProgressCounterLyt = null;
  }
}
