package com.quanoza.voottv.signInRegister.signup;

import android.view.View;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTEditText;

import d.c.c_2;
import d.c.f_2;

public class VTCreateProfileFragment_ViewBinding implements Unbinder {
  public VTCreateProfileFragment target;

  public View langPrefView;
  public View nextButtonView;

  @u0
  public VTCreateProfileFragment_ViewBinding(final VTCreateProfileFragment target, View source) {
    this.target = target;

    target.mNameLayout = f_2.f(source, R.id.name_edit_text, "field 'mNameLayout'", VTEditText.class);
    View view;
    view = f_2.e(source, R.id.lang_pref_selection, "method 'onLanguagePrefClicked'");
    langPrefView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onLanguagePrefClicked();
      }
    });
    view = f_2.e(source, R.id.create_profile_next_btn, "method 'onNextButtonClicked'");
    nextButtonView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onNextButtonClicked();
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    VTCreateProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameLayout = null;

    langPrefView.setOnClickListener(null);
    langPrefView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
