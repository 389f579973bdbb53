/*
 * Finds the filter card's container layout and its key and value text views by id, then assigns
 * them to the card's fields. No listeners are attached, so focus styling comes only from the
 * card's own onFocusChanged. unbind nulls the three fields and refuses a second call.
 */
package com.quanoza.voottv.base.cards;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTFilterCardView_ViewBinding implements Unbinder {
  public VTFilterCardView target;

  @UiThread
  public VTFilterCardView_ViewBinding(VTFilterCardView target) {
    // The card is its own source view because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public VTFilterCardView_ViewBinding(VTFilterCardView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout
    // problem shows up at bind time, not on first use.
    target.mFilterBtn = Utils.findRequiredViewAsType(source, R.id.filter_lay, "field 'mFilterBtn'", LinearLayout.class);
    target.mFilterKey = Utils.findRequiredViewAsType(source, R.id.filter_key, "field 'mFilterKey'", VTTextView.class);
    target.mFilterValue = Utils.findRequiredViewAsType(source, R.id.filter_value, "field 'mFilterValue'", VTTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VTFilterCardView target = this.target;
    // The second and later calls throw, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setData or a focus change on the card would dereference null fields.
    target.mFilterBtn = null;
    target.mFilterKey = null;
    target.mFilterValue = null;
  }
}
