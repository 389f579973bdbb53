/*
 * Looks up the home screen's header, custom layout, splash progress, search, rows and logo views
 * and stores them in a HomeActivity's fields. It clears them again on unbind.
 */
package com.quanoza.voottv.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.CustomRelativeLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  public HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the window's decor view, so it must run after the activity has set its content;
    // before that, the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another type, throws with the field
    // name in the message.
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", FrameLayout.class);
    target.mCustomRelativeLayout = Utils.findRequiredViewAsType(source, R.id.lay_container_custom, "field 'mCustomRelativeLayout'", CustomRelativeLayout.class);
    // mProgressLayout is stored as a plain View with no type check.
    target.mProgressLayout = Utils.findRequiredView(source, R.id.splash_parent_layout, "field 'mProgressLayout'");
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'mSearchContainer'", FrameLayout.class);
    target.mRowsContainer = Utils.findRequiredViewAsType(source, R.id.rows_container, "field 'mRowsContainer'", FrameLayout.class);
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.home_logo_imageView, "field 'mLogoImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // target is nulled before the fields, so a second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderContainer = null;
    target.mCustomRelativeLayout = null;
    target.mProgressLayout = null;
    target.mSearchContainer = null;
    target.mRowsContainer = null;
    target.mLogoImageView = null;
  }
}
