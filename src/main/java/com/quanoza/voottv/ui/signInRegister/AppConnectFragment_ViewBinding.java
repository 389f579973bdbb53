/*
 * Binds AppConnectFragment to its inflated layout. The constructor finds the remote button, image
 * and progress bar by id, stores them in the fragment's fields and sends button clicks to
 * onClickUseRemoteBtn. unbind undoes this and may run only once.
 */
package com.quanoza.voottv.ui.signInRegister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;

public class AppConnectFragment_ViewBinding implements Unbinder {
  private AppConnectFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment field is nulled.
   */
  private View viewUseRemoteBtn;

  @UiThread
  public AppConnectFragment_ViewBinding(final AppConnectFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.use_remote_btn, "field 'mUseRemote' and method 'onClickUseRemoteBtn'");
    target.mUseRemote = Utils.castView(view, R.id.use_remote_btn, "field 'mUseRemote'", Button.class);
    viewUseRemoteBtn = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one press triggers one
    // showRemoteLogin call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickUseRemoteBtn();
      }
    });
    target.mAppImageView = Utils.findRequiredViewAsType(source, R.id.app_image, "field 'mAppImageView'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress_bar, "field 'mProgressBar'", CustomProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppConnectFragment target = this.target;
    // A second unbind throws, because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUseRemote = null;
    target.mAppImageView = null;
    target.mProgressBar = null;

    viewUseRemoteBtn.setOnClickListener(null);
    viewUseRemoteBtn = null;
  }
}
