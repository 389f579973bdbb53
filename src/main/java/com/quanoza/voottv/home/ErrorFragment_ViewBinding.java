/*
 * Connects an ErrorFragment's retry button to retryClick through a debouncing click listener, and
 * detaches it on unbind.
 */
package com.quanoza.voottv.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class ErrorFragment_ViewBinding implements Unbinder {
  public ErrorFragment target;

  public View viewBtnRetry;

  @UiThread
  public ErrorFragment_ViewBinding(final ErrorFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the button, naming retryClick as the method that needed it.
    view = Utils.findRequiredView(source, R.id.btnRetry, "method 'retryClick'");
    viewBtnRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.retryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    target = null;

    viewBtnRetry.setOnClickListener(null);
    viewBtnRetry = null;
  }
}
