package com.quanoza.voottv.signInRegister.signup;

import android.view.View;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTEditText;

import d.c.c_2;
import d.c.f_2;

public class VTSignUpRemoteFragment_ViewBinding implements Unbinder {
  public VTSignUpRemoteFragment target;

  public View nextButtonView;

  @u0
  public VTSignUpRemoteFragment_ViewBinding(final VTSignUpRemoteFragment target, View source) {
    this.target = target;

    target.mFirstNameEditText = f_2.f(source, R.id.signup_remote_first_name_edit_text, "field 'mFirstNameEditText'", VTEditText.class);
    View view;
    view = f_2.e(source, R.id.signup_remote_next_btn, "method 'OnNextBtnClicked'");
    nextButtonView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.OnNextBtnClicked();
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    VTSignUpRemoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstNameEditText = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
