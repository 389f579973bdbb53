/*
 * Stores the start-free-trial button from the inflated layout in the fragment's field, and clears
 * it in unbind, which may be called only once.
 */
package com.quanoza.voottv.signInRegister.signup;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;

import butterknife.internal.Utils;

public class VTSignUpStep3Fragment_ViewBinding implements Unbinder {
  public VTSignUpStep3Fragment target;

  @UiThread
  public VTSignUpStep3Fragment_ViewBinding(VTSignUpStep3Fragment target, View source) {
    this.target = target;

    target.mStartFreeTrailLay = Utils.findRequiredViewAsType(source, R.id.start_free_trail_btn, "field 'mStartFreeTrailLay'", VTButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VTSignUpStep3Fragment target = this.target;
    // Nulling target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartFreeTrailLay = null;
  }
}
