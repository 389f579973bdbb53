/*
 * Binds ProgramInfoFragment's mRowLyt to the container_list view of the given source, and unbind
 * clears it once, throwing if called again.
 */
package com.quanoza.voottv.ui.program_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class ProgramInfoFragment_ViewBinding implements Unbinder {
  private ProgramInfoFragment target;

  @UiThread
  public ProgramInfoFragment_ViewBinding(ProgramInfoFragment target, View source) {
    this.target = target;

    // This throws when container_list is absent or is not a VerticalGridView.
    target.mRowLyt = Utils.findRequiredViewAsType(source, R.id.container_list, "field 'mRowLyt'", VerticalGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRowLyt = null;
  }
}
