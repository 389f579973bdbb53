/*
 * Connects LogInOptionFragment to its layout: it looks up the URL button, stores it in mUrlBtn and
 * routes clicks on the URL and remote buttons to the fragment's handlers. It keeps both button
 * views so unbind can detach their listeners and clear the field, and it can be unbound only once.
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

public class LogInOptionFragment_ViewBinding implements Unbinder {
  private LogInOptionFragment target;

  private View urlBtnView;

  private View appBtnView;

  @UiThread
  public LogInOptionFragment_ViewBinding(final LogInOptionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the field and method in its message, if the id is absent, so
    // both buttons must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.url_btn, "field 'mUrlBtn' and method 'onClickUrlBtn'");
    target.mUrlBtn = Utils.castView(view, R.id.url_btn, "field 'mUrlBtn'", Button.class);
    urlBtnView = view;
    // The debounced listener stops rapid repeated clicks from running the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUrlBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.app_btn, "method 'onClickAppBtn'");
    appBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAppBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogInOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUrlBtn = null;

    // Removing the listeners stops the button views from keeping references to the fragment.
    urlBtnView.setOnClickListener(null);
    urlBtnView = null;
    appBtnView.setOnClickListener(null);
    appBtnView = null;
  }
}
