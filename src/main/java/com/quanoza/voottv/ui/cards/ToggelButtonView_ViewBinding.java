/*
 * Binds ToggelButtonView's RadioGroup, filter container and view-all text view by id. It routes
 * clicks on the view-all view to onClickViewAll through a DebouncingOnClickListener, which ignores
 * repeated clicks in quick succession.
 */
package com.quanoza.voottv.ui.cards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class ToggelButtonView_ViewBinding implements Unbinder {
  private ToggelButtonView target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View viewAllView;

  @UiThread
  public ToggelButtonView_ViewBinding(final ToggelButtonView target, View source) {
    this.target = target;

    target.group = Utils.findRequiredViewAsType(source, R.id.rg_container, "field 'group'", RadioGroup.class);
    target.mFilterContainer = Utils.findRequiredViewAsType(source, R.id.filter_container, "field 'mFilterContainer'", RelativeLayout.class);
    // One lookup serves both the field and the click method, and the error text names both.
    View view = Utils.findRequiredView(source, R.id.btnViewAll, "field 'mTvViewAll' and method 'onClickViewAll'");
    target.mTvViewAll = Utils.castView(view, R.id.btnViewAll, "field 'mTvViewAll'", VegaTextView.class);
    viewAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickViewAll(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToggelButtonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;
    target.mFilterContainer = null;
    target.mTvViewAll = null;

    // Removing the listener stops the view from calling the target after unbinding.
    viewAllView.setOnClickListener(null);
    viewAllView = null;
  }
}
