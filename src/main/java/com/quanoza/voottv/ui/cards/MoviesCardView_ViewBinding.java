/*
 * Assigns MoviesCardView's eight view fields from the inflated card_movie layout and sets them to
 * null on unbind. The heart and progress-bar views in that layout are not bound, because
 * MoviesCardView has no fields for them. A second unbind throws.
 */
package com.quanoza.voottv.ui.cards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class MoviesCardView_ViewBinding implements Unbinder {
  private MoviesCardView target;

  @UiThread
  public MoviesCardView_ViewBinding(MoviesCardView target, View source) {
    this.target = target;

    target.mMovieCard = Utils.a(source, R.id.movie_card, "field 'mMovieCard'", ImageView.class);
    target.mLayMetaContainer = Utils.a(source, R.id.lay_meta_container_movie, "field 'mLayMetaContainer'", RelativeLayout.class);
    target.mTxtMeta = Utils.a(source, R.id.txt_meta_movie, "field 'mTxtMeta'", TextView.class);
    target.mTxtName = Utils.a(source, R.id.txt_name_movie, "field 'mTxtName'", TextView.class);
    // The gradient needs only View methods, so it is fetched without a type.
    target.mViewGradient = Utils.findRequiredView(source, R.id.view_gradient_movie, "field 'mViewGradient'");
    target.mParentLayout = Utils.a(source, R.id.movie_container, "field 'mParentLayout'", FrameLayout.class);
    target.mFavImg = Utils.a(source, R.id.img_fav, "field 'mFavImg'", ImageView.class);
    target.mWatchListImg = Utils.a(source, R.id.img_watchList, "field 'mWatchListImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before nulling this.target lets the null check guard against a
    // second unbind.
    MoviesCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMovieCard = null;
    target.mLayMetaContainer = null;
    target.mTxtMeta = null;
    target.mTxtName = null;
    target.mViewGradient = null;
    target.mParentLayout = null;
    target.mFavImg = null;
    target.mWatchListImg = null;
  }
}
