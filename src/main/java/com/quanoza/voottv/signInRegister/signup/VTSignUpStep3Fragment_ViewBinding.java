package com.quanoza.voottv.signInRegister.signup;

import android.view.View;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;

import d.c.f_2;

public class VTSignUpStep3Fragment_ViewBinding implements Unbinder {
  public VTSignUpStep3Fragment target;

  @u0
  public VTSignUpStep3Fragment_ViewBinding(VTSignUpStep3Fragment target, View source) {
    this.target = target;

    target.mStartFreeTrailLay = f_2.f(source, R.id.start_free_trail_btn, "field 'mStartFreeTrailLay'", VTButton.class);
  }

  @Override
  @i_2
  public void unbind() {
    VTSignUpStep3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartFreeTrailLay = null;
  }
}
