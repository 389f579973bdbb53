/*
 * Connects the confirmation fragment to its layout. It finds the yes and no buttons in the
 * inflated view, stores the yes button in the fragment's field, and attaches debounced click
 * listeners that call onClickYes and backPressed. unbind undoes all of this and can succeed only
 * once.
 */
package com.quanoza.voottv.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaButton;

public class ConformationScreenFragment_ViewBinding implements Unbinder {

  private ConformationScreenFragment target;

  private View noBtnView;
  private View yesBtnView;

  /**
   * Both lookups are required. A layout without yes_btn or no_btn fails at this point, and the
   * description string names the field or method that needed the view.
   */
  @UiThread public ConformationScreenFragment_ViewBinding(final ConformationScreenFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.yes_btn, "field 'mYesBtn' and method 'onClickYes'");
    target.mYesBtn = Utils.findRequiredViewAsType(view, R.id.yes_btn, "field 'mYesBtn'", VegaButton.class);
    yesBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.no_btn, "method 'backPressed'");
    noBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });
  }

  @CallSuper @Override public void unbind() {
    ConformationScreenFragment target = this.target;
    // The target field also serves as the "bound" flag. Clearing it first makes a repeated unbind
    // throw instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYesBtn = null;

    yesBtnView.setOnClickListener(null);
    yesBtnView = null;
    noBtnView.setOnClickListener(null);
    noBtnView = null;
  }
}
