/*
 * Connects FilterFragment to its layout. It stores the title and both buttons on the fragment, and
 * it sends clicks and focus changes from the buttons to the fragment's handlers. The two button
 * views are also kept in this binding, so unbind can still detach their listeners after clearing
 * the fragment's fields. unbind can run only once per binding.
 */
package com.quanoza.voottv.ui.viewall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.View.OnFocusChangeListener;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class FilterFragment_ViewBinding implements Unbinder {
  private FilterFragment target;

  /**
   * Kept apart from the fragment's fields because unbind sets those to null first but still needs
   * these views to remove the listeners.
   */
  private View doneView;
  private View resetView;

  @UiThread
  public FilterFragment_ViewBinding(FilterFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_filter_title, "field 'mTitle'", VegaTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone', method 'OnDoneBtnClick', and method 'onFocusChange'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", VegaTextView.class);
    doneView = view;
    // DebouncingOnClickListener ignores further clicks until the current click has been handled. A
    // quick double press on Done therefore posts only one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnDoneBtnClick();
      }
    });
    // Both buttons share one focus handler on the fragment, which tells them apart by view id.
    view.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean focused) {
        target.onFocusChange(v, focused);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset', method 'OnResetClick', and method 'onFocusChange'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", VegaTextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnResetClick();
      }
    });
    view.setOnFocusChangeListener(new OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean focused) {
        target.onFocusChange(v, focused);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.btnDone = null;
    target.btnReset = null;

    // Removing the listeners means the views no longer hold the callbacks, and those callbacks
    // refer to the fragment.
    doneView.setOnClickListener(null);
    doneView.setOnFocusChangeListener(null);
    doneView = null;
    resetView.setOnClickListener(null);
    resetView.setOnFocusChangeListener(null);
    resetView = null;
  }
}
