/*
 * Binds SignInRegisterActivity to its content view. It stores the later button and background
 * image in the activity's fields and routes clicks and focus changes of the later, sign in and
 * create account buttons to the activity's handlers. All three buttons share the single
 * onFocusChange handler, which tells them apart by view id. The button views are kept so unbind
 * can remove both listeners from each and clear the fields; a second unbind throws.
 */
package com.quanoza.voottv.ui.signInRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaButton;

public class SignInRegisterActivity_ViewBinding implements Unbinder {
  private SignInRegisterActivity target;

  private View laterBtnView;

  private View signInBtnView;

  private View createAcctBtnView;

  @UiThread
  public SignInRegisterActivity_ViewBinding(final SignInRegisterActivity target, View source) {
    this.target = target;

    View view;
    // The later button is stored as a field and wired for clicks and focus; sign in and create
    // account are wired only, so the activity finds sign in again by id when it needs it.
    view = Utils.findRequiredView(source, R.id.later_btn, "field 'mLaterBtn', method 'laterBtn', and method 'onFocusChange'");
    target.mLaterBtn = Utils.castView(view, R.id.later_btn, "field 'mLaterBtn'", VegaButton.class);
    laterBtnView = view;
    // The debounced listener stops rapid repeated presses from running a handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.laterBtn(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // findRequiredViewAsType fails if the view is missing or is not an ImageView.
    target.mBackgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'mBackgroundImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "method 'signInBtn' and method 'onFocusChange'");
    signInBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInBtn(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_acct_btn, "method 'createAcctBtn' and method 'onFocusChange'");
    createAcctBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAcctBtn(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInRegisterActivity target = this.target;
    // Clearing target first makes unbind run at most once; the activity calls it from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLaterBtn = null;
    target.mBackgroundImage = null;

    // Both the click and the focus listeners are removed, so these views no longer hold references
    // back to the activity after it is destroyed.
    laterBtnView.setOnClickListener(null);
    laterBtnView.setOnFocusChangeListener(null);
    laterBtnView = null;
    signInBtnView.setOnClickListener(null);
    signInBtnView.setOnFocusChangeListener(null);
    signInBtnView = null;
    createAcctBtnView.setOnClickListener(null);
    createAcctBtnView.setOnFocusChangeListener(null);
    createAcctBtnView = null;
  }
}
