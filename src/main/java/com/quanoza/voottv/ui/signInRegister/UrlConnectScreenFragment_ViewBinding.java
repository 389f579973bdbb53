/*
 * Connects the fragment's ButterKnife fields and click handlers to views in the inflated layout,
 * and undoes that on unbind. The constructor finds each required view by id and casts it into the
 * fragment's field. For the two buttons it installs a DebouncingOnClickListener that forwards to
 * the fragment's handler. The button views are kept so unbind can clear their listeners.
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

public class UrlConnectScreenFragment_ViewBinding implements Unbinder {
  private UrlConnectScreenFragment target;

  private View useRemoteButtonView;

  private View refreshButtonView;

  @UiThread
  public UrlConnectScreenFragment_ViewBinding(final UrlConnectScreenFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws, using the given description, if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.use_remote_btn, "field 'mUseRemoteButton' and method 'onclickUseRemoteBtn'");
    target.mUseRemoteButton = Utils.castView(view, R.id.use_remote_btn, "field 'mUseRemoteButton'", Button.class);
    useRemoteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclickUseRemoteBtn();
      }
    });
    target.mUrl = Utils.findRequiredViewAsType(source, R.id.url_tv, "field 'mUrl'", VegaTextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshButton' and method 'onRefreshClick'");
    target.refreshButton = Utils.castView(view, R.id.refresh_btn, "field 'refreshButton'", Button.class);
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRefreshClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlConnectScreenFragment target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUseRemoteButton = null;
    target.mUrl = null;
    target.refreshButton = null;

    useRemoteButtonView.setOnClickListener(null);
    useRemoteButtonView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;
  }
}
