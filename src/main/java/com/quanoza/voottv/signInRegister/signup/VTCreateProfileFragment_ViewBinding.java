/*
 * Connects a VTCreateProfileFragment to its inflated layout. It stores the name edit text in the
 * fragment's field and routes clicks on the language-preference view and the next button to the
 * fragment's handlers. unbind clears the field and both listeners and may be called only once.
 */
package com.quanoza.voottv.signInRegister.signup;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VTCreateProfileFragment_ViewBinding implements Unbinder {
  public VTCreateProfileFragment target;

  public View langPrefView;
  public View nextButtonView;

  @UiThread
  public VTCreateProfileFragment_ViewBinding(final VTCreateProfileFragment target, View source) {
    this.target = target;

    // Required lookups throw when the layout lacks the id or the view has the wrong type, so a
    // broken layout fails here at bind time.
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'mNameLayout'", VTEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lang_pref_selection, "method 'onLanguagePrefClicked'");
    langPrefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLanguagePrefClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_profile_next_btn, "method 'onNextButtonClicked'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VTCreateProfileFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameLayout = null;

    // Both listeners are detached so the views stop referring back to the fragment.
    langPrefView.setOnClickListener(null);
    langPrefView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
