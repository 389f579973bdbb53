/*
 * Assigns UrlDisplayScreenFragment's three text view fields from the inflated root and clears them
 * again on unbind. No listeners are attached, so unbinding only drops references.
 */
package com.quanoza.voottv.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class UrlDisplayScreenFragment_ViewBinding implements Unbinder {
  private UrlDisplayScreenFragment target;

  @UiThread
  public UrlDisplayScreenFragment_ViewBinding(UrlDisplayScreenFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is absent or the view is not a VegaTextView.
    target.mUrl = Utils.findRequiredViewAsType(source, R.id.url_tv, "field 'mUrl'", VegaTextView.class);
    target.msupportMsg = Utils.findRequiredViewAsType(source, R.id.support_tv, "field 'msupportMsg'", VegaTextView.class);
    target.mUrlTitle = Utils.findRequiredViewAsType(source, R.id.url_title_tv, "field 'mUrlTitle'", VegaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlDisplayScreenFragment target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUrl = null;
    target.msupportMsg = null;
    target.mUrlTitle = null;
  }
}
