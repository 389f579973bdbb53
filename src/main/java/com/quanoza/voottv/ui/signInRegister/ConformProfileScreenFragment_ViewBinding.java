/*
 * Binds ConformProfileScreenFragment to its layout. The constructor finds the four field views and
 * the confirm button, stores them in the fragment's fields and attaches click and focus listeners
 * that call back into the fragment. Each view is also kept in a private field so unbind can detach
 * its listeners after the fragment's fields are cleared. unbind may run only once; a second call
 * throws IllegalStateException.
 */
package com.quanoza.voottv.ui.signInRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class ConformProfileScreenFragment_ViewBinding implements Unbinder {
  private ConformProfileScreenFragment target;

  private View viewFirstNameBtn;

  private View viewLastNameBtn;

  private View viewEmailBtn;

  private View viewPasswordBtn;

  private View viewConformBtn;

  @UiThread
  public ConformProfileScreenFragment_ViewBinding(final ConformProfileScreenFragment target,
                                                  View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the message names every field
    // and method that depend on it.
    view = Utils.findRequiredView(source, R.id.first_name_btn, "field 'mFirstNameBtn', method 'onClickFirstNameBtn', and method 'onFocusChange'");
    target.mFirstNameBtn = Utils.castView(view, R.id.first_name_btn, "field 'mFirstNameBtn'", VegaTextView.class);
    viewFirstNameBtn = view;
    // Debounced so one press opens remote login once for this field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFirstNameBtn();
      }
    });
    // All four fields share onFocusChange, so each one scales when focused.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_name_btn, "field 'mLastNameBtn', method 'onClickLastNameBtn', and method 'onFocusChange'");
    target.mLastNameBtn = Utils.castView(view, R.id.last_name_btn, "field 'mLastNameBtn'", VegaTextView.class);
    viewLastNameBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickLastNameBtn();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_btn, "field 'mEmailBtn', method 'onClickEmailBtn', and method 'onFocusChange'");
    target.mEmailBtn = Utils.castView(view, R.id.email_btn, "field 'mEmailBtn'", VegaTextView.class);
    viewEmailBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEmailBtn();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // The password field alone has two focus callbacks sharing one listener.
    view = Utils.findRequiredView(source, R.id.password_btn, "field 'mPasswordBtn', method 'onClickPasswordBtn', method 'onFocusChange', and method 'onFocusChangePasswordBtn'");
    target.mPasswordBtn = Utils.castView(view, R.id.password_btn, "field 'mPasswordBtn'", VegaTextView.class);
    viewPasswordBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPasswordBtn();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The scale change runs first and the mask toggle second; both read focus state when the
        // event fires.
        target.onFocusChange(v, hasFocus);
        target.onFocusChangePasswordBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.conform_btn, "field 'mConfirmBtn' and method 'onClickConformBtn'");
    target.mConfirmBtn = Utils.castView(view, R.id.conform_btn, "field 'mConfirmBtn'", Button.class);
    viewConformBtn = view;
    // The confirm button gets only a click listener, with no focus scaling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConformBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConformProfileScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are detached, so a failure below still leaves the binding marked as
    // used.
    this.target = null;

    target.mFirstNameBtn = null;
    target.mLastNameBtn = null;
    target.mEmailBtn = null;
    target.mPasswordBtn = null;
    target.mConfirmBtn = null;

    // Detaching both listeners stops clicks or focus changes on views that outlive the fragment
    // from calling into it.
    viewFirstNameBtn.setOnClickListener(null);
    viewFirstNameBtn.setOnFocusChangeListener(null);
    viewFirstNameBtn = null;
    viewLastNameBtn.setOnClickListener(null);
    viewLastNameBtn.setOnFocusChangeListener(null);
    viewLastNameBtn = null;
    viewEmailBtn.setOnClickListener(null);
    viewEmailBtn.setOnFocusChangeListener(null);
    viewEmailBtn = null;
    viewPasswordBtn.setOnClickListener(null);
    viewPasswordBtn.setOnFocusChangeListener(null);
    viewPasswordBtn = null;
    // The confirm button had only a click listener, so only that is cleared.
    viewConformBtn.setOnClickListener(null);
    viewConformBtn = null;
  }
}
