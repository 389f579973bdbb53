package com.quanoza.voottv.signInRegister.signup;

import android.view.View;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;

import d.c.c_2;
import d.c.f_2;

public class VTSignUpFragment_ViewBinding implements Unbinder {
  public VTSignUpFragment target;

  public View signUpRemoteView;

  @u0
  public VTSignUpFragment_ViewBinding(final VTSignUpFragment target, View source) {
    this.target = target;

    View view;
    view = f_2.e(source, R.id.signup_remote_btn, "field 'mSignUpRemote' and method 'onSignUpClicked'");
    target.mSignUpRemote = f_2.c(view, R.id.signup_remote_btn, "field 'mSignUpRemote'", VTButton.class);
    signUpRemoteView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onSignUpClicked();
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    VTSignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignUpRemote = null;

    signUpRemoteView.setOnClickListener(null);
    signUpRemoteView = null;
  }
}
