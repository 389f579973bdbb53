package com.quanoza.voottv.signInRegister.signout;

import android.view.View;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import d.c.c_2;
import d.c.f_2;

public class VTSignOutFragment_ViewBinding implements Unbinder {
  public VTSignOutFragment target;

  public View signOutButtonView;
  public View cancelButtonView;

  @u0
  public VTSignOutFragment_ViewBinding(final VTSignOutFragment target, View source) {
    this.target = target;

    target.mDialogTextView = f_2.f(source, R.id.sign_out_text, "field 'mDialogTextView'", VTTextView.class);
    View view;
    view = f_2.e(source, R.id.sign_out_btn, "field 'mSignOutButton' and method 'onSignOutButtonClicked'");
    target.mSignOutButton = f_2.c(view, R.id.sign_out_btn, "field 'mSignOutButton'", VTButton.class);
    signOutButtonView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onSignOutButtonClicked();
      }
    });
    view = f_2.e(source, R.id.cancel_btn, "method 'onCancelButtonClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onCancelButtonClicked();
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    VTSignOutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogTextView = null;
    target.mSignOutButton = null;

    signOutButtonView.setOnClickListener(null);
    signOutButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
