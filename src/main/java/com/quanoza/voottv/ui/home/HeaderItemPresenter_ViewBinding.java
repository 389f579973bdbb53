/*
 * Looks up the header layout's image, label and container views and stores them in
 * HeaderItemPresenter's fields; unbind clears them. No listeners are attached here, because the
 * presenter sets its own in onBindViewHolder.
 */
package com.quanoza.voottv.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class HeaderItemPresenter_ViewBinding implements Unbinder {
    private HeaderItemPresenter target;

    @UiThread
    public HeaderItemPresenter_ViewBinding(HeaderItemPresenter target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, naming the field
        // in the message.
        target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeader'", ImageView.class);
        target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.header_label, "field 'mTxtHeader'", TextView.class);
        target.mHeaderContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'mHeaderContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderItemPresenter target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgHeader = null;
        target.mTxtHeader = null;
        target.mHeaderContainer = null;

    }
}
