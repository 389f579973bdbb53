/*
 * Connects ProgramInfoCardView's annotated fields and click handlers to the views of an inflated
 * layout. The constructor looks up each required view by id, casts it and stores it on the target.
 * For the favourite, watch and show-info views it also attaches a debouncing listener that calls
 * the matching handler, and it loads the two heart drawables from the source view's context.
 * unbind clears those fields and listeners and may be called only once.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaButton;

public class ProgramInfoCardView_ViewBinding implements Unbinder {
  private ProgramInfoCardView target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View favBtnView;

  private View watchButtonView;

  private View showInfoView;

  @UiThread
  public ProgramInfoCardView_ViewBinding(final ProgramInfoCardView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mFavBtnImg = Utils.findRequiredViewAsType(source, R.id.favourt_heart_img_view, "field 'mFavBtnImg'", ImageView.class);
    target.mcontainer = Utils.findRequiredViewAsType(source, R.id.carosuel_container, "field 'mcontainer'", FrameLayout.class);
    // Found as a plain View first so the same instance gets both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.imageButton_linear_lyt, "field 'mFavBtn' and method 'addOrRemoveFromFavList'");
    target.mFavBtn = Utils.castView(view, R.id.imageButton_linear_lyt, "field 'mFavBtn'", LinearLayout.class);
    favBtnView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double press calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOrRemoveFromFavList();
      }
    });
    view = Utils.findRequiredView(source, R.id.watch_btn, "field 'mWatchButton' and method 'onWatchBtnClick'");
    target.mWatchButton = Utils.castView(view, R.id.watch_btn, "field 'mWatchButton'", VegaButton.class);
    watchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWatchBtnClick();
      }
    });
    target.mIvChannelLogo = Utils.findRequiredViewAsType(source, R.id.channale_logo_img, "field 'mIvChannelLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_showinfo, "field 'mBtnShowInfo' and method 'OnClickShowInfo'");
    target.mBtnShowInfo = Utils.castView(view, R.id.btn_showinfo, "field 'mBtnShowInfo'", VegaButton.class);
    showInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickShowInfo();
      }
    });
    // Drawables are loaded from the source view's context after all views are bound.
    Context context = source.getContext();
    target.mFavoutedIcon = ContextCompat.getDrawable(context, R.drawable.favourite_heart_selected);
    target.mNonFavouritedIcon = ContextCompat.getDrawable(context, R.drawable.selector_favourite_heart);
  }

  @CallSuper
  @Override
  public void unbind() {
    ProgramInfoCardView target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFavBtnImg = null;
    target.mcontainer = null;
    target.mFavBtn = null;
    target.mWatchButton = null;
    target.mIvChannelLogo = null;
    target.mBtnShowInfo = null;

    // Removing the listeners stops the views from calling back into a target that is no longer
    // bound.
    favBtnView.setOnClickListener(null);
    favBtnView = null;
    watchButtonView.setOnClickListener(null);
    watchButtonView = null;
    showInfoView.setOnClickListener(null);
    showInfoView = null;
  }
}
