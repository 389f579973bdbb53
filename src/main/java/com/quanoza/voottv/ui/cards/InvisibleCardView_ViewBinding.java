/*
 * Fills InvisibleCardView's container field from the source layout and clears it on unbind;
 * calling unbind twice throws.
 */
package com.quanoza.voottv.ui.cards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class InvisibleCardView_ViewBinding implements Unbinder {
  private InvisibleCardView target;

  @UiThread
  public InvisibleCardView_ViewBinding(InvisibleCardView target, View source) {
    this.target = target;

    // mParent is the only bound view, and setData writes through it, so this binding must run
    // before setData.
    target.mParent = Utils.a(source, R.id.invisible_card_container, "field 'mParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvisibleCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParent = null;
  }
}
