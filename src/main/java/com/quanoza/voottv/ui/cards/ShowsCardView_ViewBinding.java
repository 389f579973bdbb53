/*
 * Fills ShowsCardView's annotated fields. The constructor looks up each view by id in the source
 * hierarchy, casting it to the field's type, and resolves both colours through ContextCompat.
 * unbind clears the stored target first, so a second call throws, and then nulls every view field.
 * The two colour ints are left on the target.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class ShowsCardView_ViewBinding implements Unbinder {
  /**
   * A null target means unbind has already run.
   */
  private ShowsCardView target;

  @UiThread
  public ShowsCardView_ViewBinding(ShowsCardView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted field name goes into that error message.
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.parent_container, "field 'mParentLayout'", FrameLayout.class);
    target.mShowsImage = Utils.findRequiredViewAsType(source, R.id.img_show, "field 'mShowsImage'", ImageView.class);
    target.mLayMetaContainer = Utils.findRequiredViewAsType(source, R.id.lay_meta_container_show, "field 'mLayMetaContainer'", LinearLayout.class);
    target.mMainContainer = Utils.findRequiredViewAsType(source, R.id.lay_card_container_show, "field 'mMainContainer'", RelativeLayout.class);
    // No cast is needed here because the field's type is plain View.
    target.mViewGradient = Utils.findRequiredView(source, R.id.view_gradient_movie, "field 'mViewGradient'");
    target.mshowDiscription = Utils.findRequiredViewAsType(source, R.id.txt_name_show_discription, "field 'mshowDiscription'", VegaTextView.class);
    target.mStackEffect = Utils.findRequiredViewAsType(source, R.id.stack_effect_lyt, "field 'mStackEffect'", LinearLayout.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name_show, "field 'mTxtName'", TextView.class);
    target.mTxtMeta = Utils.findRequiredViewAsType(source, R.id.txt_meta_show, "field 'mTxtMeta'", TextView.class);
    target.mFavImg = Utils.findRequiredViewAsType(source, R.id.img_fav, "field 'mFavImg'", ImageView.class);
    target.mWatchListImg = Utils.findRequiredViewAsType(source, R.id.img_watchList, "field 'mWatchListImg'", ImageView.class);

    // Colours are resolved from the source view's context, so they follow that context's
    // resources.
    Context context = source.getContext();
    target.mTransparentColor = ContextCompat.getColor(context, R.color.transparent);
    target.mMetaBackgroundColor = ContextCompat.getColor(context, R.color.gradient_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowsCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeat call fails at the check above.
    this.target = null;

    target.mParentLayout = null;
    target.mShowsImage = null;
    target.mLayMetaContainer = null;
    target.mMainContainer = null;
    target.mViewGradient = null;
    target.mshowDiscription = null;
    target.mStackEffect = null;
    target.mTxtName = null;
    target.mTxtMeta = null;
    target.mFavImg = null;
    target.mWatchListImg = null;
  }
}
