/*
 * Connects a VTSignUpFragment to its inflated layout by storing the remote sign-up button in the
 * fragment's field and routing its clicks to onSignUpClicked. unbind clears both and may be called
 * only once.
 */
package com.quanoza.voottv.signInRegister.signup;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VTSignUpFragment_ViewBinding implements Unbinder {
  public VTSignUpFragment target;

  public View signUpRemoteView;

  @UiThread
  public VTSignUpFragment_ViewBinding(final VTSignUpFragment target, View source) {
    this.target = target;

    View view;
    // One lookup supplies both the field and the click target, so the stored button is the view
    // that receives clicks.
    view = Utils.findRequiredView(source, R.id.signup_remote_btn, "field 'mSignUpRemote' and method 'onSignUpClicked'");
    target.mSignUpRemote = Utils.castView(view, R.id.signup_remote_btn, "field 'mSignUpRemote'", VTButton.class);
    signUpRemoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VTSignUpFragment target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSignUpRemote = null;

    signUpRemoteView.setOnClickListener(null);
    signUpRemoteView = null;
  }
}
