/*
 * Connects FindFavouritesActivity's Done button and row container to views in the activity's
 * content view, and routes Done clicks to onClickDone. unbind clears the fields and the click
 * listener, and it may run only once.
 */
package com.quanoza.voottv.ui.myStuf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaButton;

public class FindFavouritesActivity_ViewBinding implements Unbinder {
  private FindFavouritesActivity target;

  private View doneBtnView;

  @UiThread
  public FindFavouritesActivity_ViewBinding(final FindFavouritesActivity target, View source) {
    this.target = target;

    View view;
    // The Done view backs both a field and a click handler, so it is looked up once and then cast
    // to VegaButton.
    view = Utils.findRequiredView(source, R.id.done_btn_, "field 'mDoneBtn' and method 'onClickDone'");
    target.mDoneBtn = Utils.castView(view, R.id.done_btn_, "field 'mDoneBtn'", VegaButton.class);
    doneBtnView = view;
    // Repeat clicks are ignored until a posted task re-enables clicking, so a quick double press
    // posts only one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDone();
      }
    });
    target.mFavRowContainer = Utils.findRequiredViewAsType(source, R.id.fav_rows, "field 'mFavRowContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFavouritesActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDoneBtn = null;
    target.mFavRowContainer = null;

    // Removing the listener drops the button's reference to the activity held by the anonymous
    // listener.
    doneBtnView.setOnClickListener(null);
    doneBtnView = null;
  }
}
