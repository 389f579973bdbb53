/*
 * Binds WhatsNewRowFragment's episode title and row grid to views found by id in the given source,
 * failing fast if either is missing or of the wrong type. unbind nulls both fields and clears its
 * target, so a second call throws.
 */
package com.quanoza.voottv.ui.program_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class WhatsNewRowFragment_ViewBinding implements Unbinder {
  private WhatsNewRowFragment target;

  @UiThread
  public WhatsNewRowFragment_ViewBinding(WhatsNewRowFragment target, View source) {
    this.target = target;

    // Both lookups must succeed; either one throws if its id is absent or the view has a different
    // type.
    target.mEpisideTittle = Utils.findRequiredViewAsType(source, R.id.txtEpisode, "field 'mEpisideTittle'", VegaTextView.class);
    target.mRowLyt = Utils.findRequiredViewAsType(source, R.id.container_list, "field 'mRowLyt'", VerticalGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhatsNewRowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEpisideTittle = null;
    target.mRowLyt = null;
  }
}
