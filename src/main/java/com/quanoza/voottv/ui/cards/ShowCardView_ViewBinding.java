/*
 * Butter Knife binding for ShowCardView. The constructor copies each required view from the
 * inflated source into the card's fields and resolves the two colors, and unbind clears those view
 * fields a single time. ButterKnife.bind in the card's inflateView is what creates it.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class ShowCardView_ViewBinding implements Unbinder {
  /**
   * The card being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private ShowCardView target;

  /**
   * Annotated to run on the UI thread. findRequiredViewAsType looks up each id in source and fails
   * if the view is absent or of the wrong type, so the layout must contain every id listed here.
   */
  @UiThread
  public ShowCardView_ViewBinding(ShowCardView target, View source) {
    this.target = target;

    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'mParentLayout'", FrameLayout.class);
    target.mheartOnFocuseImg = Utils.findRequiredViewAsType(source, R.id.heart_on_focuse_img, "field 'mheartOnFocuseImg'", ImageView.class);
    target.mShowsImage = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'mShowsImage'", ImageView.class);
    target.mLayMetaContainer = Utils.findRequiredViewAsType(source, R.id.lay_meta_container_show, "field 'mLayMetaContainer'", LinearLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.lay_card_container_show, "field 'mMainContainer'", RelativeLayout.class);
    target.mViewGradient = Utils.findRequiredView(source, R.id.view_gradient_movie, "field 'mViewGradient'");
    target.mshowDiscription = Utils.findRequiredViewAsType(source, R.id.txt_name_show_discription, "field 'mshowDiscription'", VegaTextView.class);
    target.mStackEffect = Utils.findRequiredViewAsType(source, R.id.stack_effect_lyt, "field 'mStackEffect'", LinearLayout.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name_show, "field 'mTxtName'", TextView.class);
    target.mTxtMeta = Utils.findRequiredViewAsType(source, R.id.txt_meta_show, "field 'mTxtMeta'", TextView.class);
    target.llEpisodicalContainer = Utils.findRequiredViewAsType(source, R.id.episodical_meta_container, "field 'llEpisodicalContainer'", RelativeLayout.class);
    target.mTxtReferalSeries = Utils.findRequiredViewAsType(source, R.id.txt_referal_series, "field 'mTxtReferalSeries'", VegaTextView.class);
    target.mTxtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'mTxtDuration'", VegaTextView.class);
    target.mFavImg = Utils.findRequiredViewAsType(source, R.id.img_fav, "field 'mFavImg'", ImageView.class);
    target.mWatchListImg = Utils.findRequiredViewAsType(source, R.id.img_watchList, "field 'mWatchListImg'", ImageView.class);
    target.mWatchContinueProgress = Utils.findRequiredViewAsType(source, R.id.watchHistory_progressBar, "field 'mWatchContinueProgress'", ProgressBar.class);

    // Colors are resolved from the source view's context so they follow its resources;
    // ContextCompat.getColor is used in place of the Resources call that depends on the API level.
    Context context = source.getContext();
    target.mTransparentColor = ContextCompat.getColor(context, R.color.transparent);
    target.mMetaBackgroundColor = ContextCompat.getColor(context, R.color.gradient_black);
  }

  /**
   * Nulls each view field so the card no longer holds those views; the two int colors are left as
   * they are.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShowCardView target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentLayout = null;
    target.mheartOnFocuseImg = null;
    target.mShowsImage = null;
    target.mLayMetaContainer = null;
    target.mMainContainer = null;
    target.mViewGradient = null;
    target.mshowDiscription = null;
    target.mStackEffect = null;
    target.mTxtName = null;
    target.mTxtMeta = null;
    target.llEpisodicalContainer = null;
    target.mTxtReferalSeries = null;
    target.mTxtDuration = null;
    target.mFavImg = null;
    target.mWatchListImg = null;
    target.mWatchContinueProgress = null;
  }
}
