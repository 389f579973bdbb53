/*
 * Binds the gateway fragment's views for ButterKnife: the constructor looks up each required view
 * in the source view by id and stores it in the matching fragment field, and unbind nulls those
 * fields again. The fragment calls ButterKnife.bind in onCreateView and unbind in onDestroyView,
 * so the fields are non-null only between those two calls.
 */
package com.quanoza.voottv.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;

import butterknife.internal.Utils;

public class VTSubscriptionGatewayFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment; cleared by unbind, after which a second unbind fails.
     */
    public VTSubscriptionGatewayFragment target;

    @UiThread
    public VTSubscriptionGatewayFragment_ViewBinding(VTSubscriptionGatewayFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, so the layout
        // must contain all seven views.
        target.mVerticalGridView = Utils.findRequiredViewAsType(source, R.id.container_list, "field 'mVerticalGridView'", VerticalGridView.class);
        target.mShimmerView = Utils.findRequiredViewAsType(source, R.id.place_holder_shimmer_program_info, "field 'mShimmerView'", LinearLayout.class);
        target.mLbRowsParentLay = Utils.findRequiredViewAsType(source, R.id.lb_rows_parent_lay, "field 'mLbRowsParentLay'", RelativeLayout.class);
        target.mSubscriptionGatewayTopLay = Utils.findRequiredViewAsType(source, R.id.subscription_gateway_top_lay, "field 'mSubscriptionGatewayTopLay'", ConstraintLayout.class);
        target.mSubscriptionGatewayTopImage = Utils.findRequiredViewAsType(source, R.id.subscription_gateway_top_bg_img, "field 'mSubscriptionGatewayTopImage'", ImageView.class);
        target.mHeadingTextView = Utils.findRequiredViewAsType(source, R.id.heading_textView, "field 'mHeadingTextView'", TextView.class);
        target.mUpArrowImageView = Utils.findRequiredViewAsType(source, R.id.up_arrow_imageview, "field 'mUpArrowImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VTSubscriptionGatewayFragment target = this.target;
        // A second unbind throws; the fragment nulls its unbinder after the first call so this is
        // not reached from onDestroyView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor so the fragment no longer holds views from the
        // destroyed hierarchy.
        target.mVerticalGridView = null;
        target.mShimmerView = null;
        target.mLbRowsParentLay = null;
        target.mSubscriptionGatewayTopLay = null;
        target.mSubscriptionGatewayTopImage = null;
        target.mHeadingTextView = null;
        target.mUpArrowImageView = null;
    }
}
