/*
 * Assigns the fragment's five view fields from the layout root, and a() later clears them. The
 * fragment's unbinder holds this object until onDestroyView calls a().
 */
package com.quanoza.voottv.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.leanback.widget.VerticalGridView;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.CustomProgressBar;

import d.c.f_2;

public class HomeRowsFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after a(), which marks the bindings as cleared.
   */
  public HomeRowsFragment target;

  @u0
  public HomeRowsFragment_ViewBinding(HomeRowsFragment target, View source) {
    this.target = target;

    target.mVerticalGridView = f_2.f(source, R.id.container_list, "field 'mVerticalGridView'", VerticalGridView.class);
    target.mMastheadLayout = f_2.e(source, R.id.masthead_layout, "field 'mMastheadLayout'");
    target.mChannelsLayout = f_2.e(source, R.id.channels_layout, "field 'mChannelsLayout'");
    target.mProgressBar = f_2.f(source, R.id.progress_img, "field 'mProgressBar'", CustomProgressBar.class);
    target.mShimmerView = f_2.f(source, R.id.place_holder_shimmer_mast, "field 'mShimmerView'", LinearLayout.class);
  }

  @Override
  @i_2
  public void a() {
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
