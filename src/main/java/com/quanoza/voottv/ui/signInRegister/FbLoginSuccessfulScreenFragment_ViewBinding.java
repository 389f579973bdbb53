/*
 * Binds FbLoginSuccessfulScreenFragment's name text view by id and clears it again on unbind.
 */
package com.quanoza.voottv.ui.signInRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class FbLoginSuccessfulScreenFragment_ViewBinding implements Unbinder {
  private FbLoginSuccessfulScreenFragment target;

  @UiThread
  public FbLoginSuccessfulScreenFragment_ViewBinding(FbLoginSuccessfulScreenFragment target,
                                                     View source) {
    this.target = target;

    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.usr_name_tv, "field 'mTvUserName'", VegaTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FbLoginSuccessfulScreenFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
  }
}
