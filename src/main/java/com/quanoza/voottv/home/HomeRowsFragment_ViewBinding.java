/*
 * Assigns the fragment's five view fields from the layout root, and a() later clears them. The
 * fragment's unbinder holds this object until onDestroyView calls a().
 */
package com.quanoza.voottv.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.leanback.widget.VerticalGridView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.CustomProgressBar;

import butterknife.internal.Utils;

public class HomeRowsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after a(), which marks the bindings as cleared.
   */
  public HomeRowsFragment target;

  @UiThread
  public HomeRowsFragment_ViewBinding(HomeRowsFragment target, View source) {
    this.target = target;

    target.mVerticalGridView = Utils.findRequiredViewAsType(source, R.id.container_list, "field 'mVerticalGridView'", VerticalGridView.class);
    target.mMastheadLayout = Utils.findRequiredView(source, R.id.masthead_layout, "field 'mMastheadLayout'");
    target.mChannelsLayout = Utils.findRequiredView(source, R.id.channels_layout, "field 'mChannelsLayout'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_img, "field 'mProgressBar'", CustomProgressBar.class);
    target.mShimmerView = Utils.findRequiredViewAsType(source, R.id.place_holder_shimmer_mast, "field 'mShimmerView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRowsFragment target = this.target;
    // A second a() call throws, so the fragment sets its unbinder to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVerticalGridView = null;
    target.mMastheadLayout = null;
    target.mChannelsLayout = null;
    target.mProgressBar = null;
    target.mShimmerView = null;
  }
}
