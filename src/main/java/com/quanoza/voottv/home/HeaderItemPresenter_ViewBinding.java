/*
 * Fills a HeaderItemPresenter's icon, label, container and selection marker fields from a header
 * view, and nulls them on unbind.
 */
package com.quanoza.voottv.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class HeaderItemPresenter_ViewBinding implements Unbinder {
  public HeaderItemPresenter target;

  @UiThread
  public HeaderItemPresenter_ViewBinding(HeaderItemPresenter target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field.
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeader'", ImageView.class);
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.header_label, "field 'mTxtHeader'", TextView.class);
    target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", RelativeLayout.class);
    // The marker is stored as a plain View, so no type check is made for it.
    target.mTabSelectionImg = Utils.findRequiredView(source, R.id.tab_selection_img, "field 'mTabSelectionImg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderItemPresenter target = this.target;
    // Because target is cleared first, unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHeader = null;
    target.mTxtHeader = null;
    target.mHeaderContainer = null;
    target.mTabSelectionImg = null;
  }
}
