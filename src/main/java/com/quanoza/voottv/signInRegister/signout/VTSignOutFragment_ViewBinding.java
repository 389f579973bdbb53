/*
 * Connects a VTSignOutFragment to its inflated layout. It looks up the message text view and the
 * sign-out button, stores them in the fragment's public fields, and routes clicks on the sign-out
 * and cancel buttons to the fragment's handler methods. unbind reverses all of this and may be
 * called only once.
 */
package com.quanoza.voottv.signInRegister.signout;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VTSignOutFragment_ViewBinding implements Unbinder {
  public VTSignOutFragment target;

  public View signOutButtonView;
  public View cancelButtonView;

  @UiThread
  public VTSignOutFragment_ViewBinding(final VTSignOutFragment target, View source) {
    this.target = target;

    target.mDialogTextView = Utils.findRequiredViewAsType(source, R.id.sign_out_text, "field 'mDialogTextView'", VTTextView.class);
    View view;
    // One lookup serves both the mSignOutButton field and its click handler, so the same view
    // instance backs both.
    view = Utils.findRequiredView(source, R.id.sign_out_btn, "field 'mSignOutButton' and method 'onSignOutButtonClicked'");
    target.mSignOutButton = Utils.castView(view, R.id.sign_out_btn, "field 'mSignOutButton'", VTButton.class);
    signOutButtonView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double press does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignOutButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancelButtonClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VTSignOutFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogTextView = null;
    target.mSignOutButton = null;

    // Removing the listeners stops the views from holding a reference back to the fragment through
    // the anonymous handlers.
    signOutButtonView.setOnClickListener(null);
    signOutButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
