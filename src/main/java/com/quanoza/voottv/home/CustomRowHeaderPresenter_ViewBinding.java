/*
 * Wires a CustomRowHeaderPresenter's title and description fields to views found under a given
 * root view, and clears them again on unbind.
 */
package com.quanoza.voottv.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.leanback.widget.RowHeaderView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class CustomRowHeaderPresenter_ViewBinding implements Unbinder {
  public CustomRowHeaderPresenter target;

  @UiThread
  public CustomRowHeaderPresenter_ViewBinding(CustomRowHeaderPresenter target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.mRowHeaderView = Utils.findRequiredViewAsType(source, R.id.row_header, "field 'mRowHeaderView'", RowHeaderView.class);
    target.mRowHeaderDescription = Utils.findRequiredViewAsType(source, R.id.row_header_description, "field 'mRowHeaderDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomRowHeaderPresenter target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRowHeaderView = null;
    target.mRowHeaderDescription = null;
  }
}
