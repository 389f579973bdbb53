/*
 * Connects a VTSignUpRemoteFragment to its inflated layout by storing the first-name edit text in
 * the fragment's field and routing next-button clicks to OnNextBtnClicked. unbind clears both and
 * may be called only once.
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

public class VTSignUpRemoteFragment_ViewBinding implements Unbinder {
  public VTSignUpRemoteFragment target;

  public View nextButtonView;

  @UiThread
  public VTSignUpRemoteFragment_ViewBinding(final VTSignUpRemoteFragment target, View source) {
    this.target = target;

    target.mFirstNameEditText = Utils.findRequiredViewAsType(source, R.id.signup_remote_first_name_edit_text, "field 'mFirstNameEditText'", VTEditText.class);
    View view;
    // The next button has no field in the fragment, so it is kept here only so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.signup_remote_next_btn, "method 'OnNextBtnClicked'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnNextBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VTSignUpRemoteFragment target = this.target;
    // Nulling target first makes a second unbind throw at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstNameEditText = null;

    // Detaching the listener removes the anonymous handler's reference to the fragment.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
