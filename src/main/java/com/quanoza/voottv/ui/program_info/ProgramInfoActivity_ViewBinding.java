/*
 * Connects ProgramInfoActivity's banner image, image container and top snack bar fields to views
 * found by id in the given source. Lookup fails if a view is missing or of the wrong type, and
 * unbind clears the fields and its own target so it can run only once.
 */
package com.quanoza.voottv.ui.program_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.widgets.TopSnakBarView;

public class ProgramInfoActivity_ViewBinding implements Unbinder {
  private ProgramInfoActivity target;

  @UiThread
  public ProgramInfoActivity_ViewBinding(ProgramInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another type; the
    // quoted field name appears in that error.
    target.mBannerImg = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'mBannerImg'", ImageView.class);
    target.mImgContainer = Utils.findRequiredViewAsType(source, R.id.bg_img_container, "field 'mImgContainer'", RelativeLayout.class);
    target.mSnakBarView = Utils.findRequiredViewAsType(source, R.id.top_snakbar, "field 'mSnakBarView'", TopSnakBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgramInfoActivity target = this.target;
    // Clearing target before nulling the fields makes any later unbind throw instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerImg = null;
    target.mImgContainer = null;
    target.mSnakBarView = null;
  }
}
