/*
 * Fills InvisibleCardView.mParent from a source view and clears it again on unbind.
 */
package com.quanoza.voottv.base.cards;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;

import butterknife.internal.Utils;

public class InvisibleCardView_ViewBinding implements Unbinder {
  public InvisibleCardView target;

  @UiThread public InvisibleCardView_ViewBinding(InvisibleCardView target) {
    this(target, target);
  }

  @UiThread
  public InvisibleCardView_ViewBinding(InvisibleCardView target, View source) {
    this.target = target;
    // Throws if no view with this id exists under source, or if it is not a ConstraintLayout.
    target.mParent = Utils.findRequiredViewAsType(source, R.id.invisible_card_container, "field 'mParent'", ConstraintLayout.class);
  }

  @Override @CallSuper public void unbind() {
    InvisibleCardView target = this.target;
    // A second unbind on the same instance throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mParent = null;
  }
}
