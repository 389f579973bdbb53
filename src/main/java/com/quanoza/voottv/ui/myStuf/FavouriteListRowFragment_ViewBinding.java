/*
 * Connects FavouriteListRowFragment's grid and progress-bar fields to views under the fragment's
 * root view, and clears them again on unbind. Both views are required, so a layout that lacks
 * either id fails at bind time.
 */
package com.quanoza.voottv.ui.myStuf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;

public class FavouriteListRowFragment_ViewBinding implements Unbinder {
  private FavouriteListRowFragment target;

  @UiThread
  public FavouriteListRowFragment_ViewBinding(FavouriteListRowFragment target, View source) {
    this.target = target;

    target.mRowLyt = Utils.findRequiredViewAsType(source, R.id.container_list, "field 'mRowLyt'", VerticalGridView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_img, "field 'mProgressBar'", CustomProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteListRowFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRowLyt = null;
    target.mProgressBar = null;
  }
}
