package com.quanoza.voottv.base.cards;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;

import d.c.f_2;

public class InvisibleCardView_ViewBinding implements Unbinder {
  public InvisibleCardView target;

  @u0 public InvisibleCardView_ViewBinding(InvisibleCardView target) {
    this(target, target);
  }

  @u0
  public InvisibleCardView_ViewBinding(InvisibleCardView target, View source) {
    this.target = target;
    target.mParent = f_2.f(source, R.id.invisible_card_container, "field 'mParent'", ConstraintLayout.class);
  }

  @Override @i_2 public void unbind() {
    InvisibleCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mParent = null;
  }
}
