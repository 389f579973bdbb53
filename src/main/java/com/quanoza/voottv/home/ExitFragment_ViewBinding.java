/*
 * Binds an ExitFragment's yes and no buttons to their fields. Their clicks go to exitApp and
 * removeFromBackStack through debouncing listeners, and each button's focus changes go to scale.
 * Unbinding nulls the fields and detaches every listener, so the views no longer reference the
 * fragment.
 */
package com.quanoza.voottv.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;

public class ExitFragment_ViewBinding implements Unbinder {
  public ExitFragment target;

  public View viewYesBtn;

  public View viewNoBtn;

  @UiThread
  public ExitFragment_ViewBinding(final ExitFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing, and castView then throws if the view is not a
    // VTButton, naming the field.
    view = Utils.findRequiredView(source, R.id.yes_btn, "field 'mYesBtn', method 'exitApp', and method 'scale'");
    target.mYesBtn = Utils.castView(view, R.id.yes_btn, "field 'mYesBtn'", VTButton.class);
    viewYesBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.exitApp();
      }
    });
    // hasFocus is dropped; scale reads isFocused from the view itself.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.scale(focusedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_btn, "field 'mNoBtn', method 'removeFromBackStack', and method 'scale'");
    target.mNoBtn = Utils.castView(view, R.id.no_btn, "field 'mNoBtn'", VTButton.class);
    viewNoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.removeFromBackStack();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.scale(focusedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind throws instead of touching
    // views that were already nulled.
    this.target = null;

    target.mYesBtn = null;
    target.mNoBtn = null;

    viewYesBtn.setOnClickListener(null);
    viewYesBtn.setOnFocusChangeListener(null);
    viewYesBtn = null;
    viewNoBtn.setOnClickListener(null);
    viewNoBtn.setOnFocusChangeListener(null);
    viewNoBtn = null;
  }
}
