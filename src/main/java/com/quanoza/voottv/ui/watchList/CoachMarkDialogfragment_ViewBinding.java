/*
 * Connects CoachMarkDialogfragment to its close and don't-remind buttons. The close button is
 * stored in mCloseBtn, while the don't-remind button only gets listeners. Clicks go to the
 * fragment's two dismiss methods, and focus changes on either button go to scaleView. Both button
 * views are kept here so that unbind can remove their listeners.
 */
package com.quanoza.voottv.ui.watchList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaButton;

public class CoachMarkDialogfragment_ViewBinding implements Unbinder {
  private CoachMarkDialogfragment target;

  private View closeButtonView;
  private View dontRemindView;

  @UiThread
  public CoachMarkDialogfragment_ViewBinding(CoachMarkDialogfragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn', method 'saveTodaysDateAndFinish', and method 'scaleView'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", VegaButton.class);
    closeButtonView = view;
    // Repeat clicks that arrive before the first is handled are dropped, so one press saves the
    // date and calls dismiss once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.saveTodaysDateAndFinish();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // Only the view is passed on, and scaleView reads the focus state from v.isFocused rather
        // than from hasFocus.
        target.scaleView(v);
      }
    });
    // This button is found without a cast because the fragment has no field for it, so its
    // description lists only the two methods.
    view = Utils.findRequiredView(source, R.id.dont_remind_btn, "method 'SaveCochMarkShowNeverAndFinish' and method 'scaleView'");
    dontRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.SaveCochMarkShowNeverAndFinish();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.scaleView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachMarkDialogfragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseBtn = null;

    // Removing the listeners releases the fragment they captured as target, and a second unbind
    // throws at the guard above.
    closeButtonView.setOnClickListener(null);
    closeButtonView.setOnFocusChangeListener(null);
    closeButtonView = null;
    dontRemindView.setOnClickListener(null);
    dontRemindView.setOnFocusChangeListener(null);
    dontRemindView = null;
  }
}
