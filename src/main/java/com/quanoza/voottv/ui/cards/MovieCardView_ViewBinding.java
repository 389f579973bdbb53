/*
 * Assigns each of MovieCardView's bound fields from the source layout and sets them all to null on
 * unbind. The constructor has to run before setData or any focus callback, since those use the
 * fields directly. Unbinding once detaches the card from its views, and calling unbind again
 * throws.
 */
package com.quanoza.voottv.ui.cards;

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

public class MovieCardView_ViewBinding implements Unbinder {
  private MovieCardView target;

  @UiThread
  public MovieCardView_ViewBinding(MovieCardView target, View source) {
    this.target = target;

    target.mheartOnFocuseImg = Utils.a(source, R.id.heart_on_focuse_img, "field 'mheartOnFocuseImg'", ImageView.class);
    target.mMovieCard = Utils.a(source, R.id.movie_card, "field 'mMovieCard'", ImageView.class);
    target.mLayMetaContainer = Utils.a(source, R.id.lay_meta_container_movie, "field 'mLayMetaContainer'", RelativeLayout.class);
    target.mTxtMeta = Utils.a(source, R.id.txt_meta_movie, "field 'mTxtMeta'", TextView.class);
    target.mTxtName = Utils.a(source, R.id.txt_name_movie, "field 'mTxtName'", TextView.class);
    // The gradient is held as a plain View, so findRequiredView is enough and no type is given.
    target.mViewGradient = Utils.findRequiredView(source, R.id.view_gradient_movie, "field 'mViewGradient'");
    target.mParentLayout = Utils.a(source, R.id.movie_container, "field 'mParentLayout'", FrameLayout.class);
    target.mWatchListImg = Utils.a(source, R.id.img_watchList, "field 'mWatchListImg'", ImageView.class);
    target.mFavImg = Utils.a(source, R.id.img_fav, "field 'mFavImg'", ImageView.class);
    target.mWatchContinueProgress = Utils.a(source, R.id.watchHistory_progressBar, "field 'mWatchContinueProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is set to null, which marks the
    // binding as used up.
    MovieCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mheartOnFocuseImg = null;
    target.mMovieCard = null;
    target.mLayMetaContainer = null;
    target.mTxtMeta = null;
    target.mTxtName = null;
    target.mViewGradient = null;
    target.mParentLayout = null;
    target.mWatchListImg = null;
    target.mFavImg = null;
    // No listeners were attached here, so clearing fields is all unbind does; the listeners set in
    // setData stay on the container view.
    target.mWatchContinueProgress = null;
  }
}
