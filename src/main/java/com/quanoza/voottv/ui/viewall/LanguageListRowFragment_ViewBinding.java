/*
 * Looks up the fragment's progress indicator and no-results text in the given root view and stores
 * them in the fragment's fields, then clears those fields again on unbind. The constructor has to
 * run before the fragment uses either field.
 */
package com.quanoza.voottv.ui.viewall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;

public class LanguageListRowFragment_ViewBinding implements Unbinder {
  private LanguageListRowFragment target;

  @UiThread
  public LanguageListRowFragment_ViewBinding(LanguageListRowFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type,
    // and the quoted field name goes into that message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_img, "field 'mProgressBar'", CustomProgressBar.class);
    target.mNoResultsTxt = Utils.findRequiredViewAsType(source, R.id.noResults, "field 'mNoResultsTxt'", VegaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageListRowFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mNoResultsTxt = null;
  }
}
