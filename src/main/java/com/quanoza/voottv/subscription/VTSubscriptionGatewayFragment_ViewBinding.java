package com.quanoza.voottv.subscription;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;

import d.c.f_2;

public class VTSubscriptionGatewayFragment_ViewBinding implements Unbinder {
    public VTSubscriptionGatewayFragment target;

    @u0
    public VTSubscriptionGatewayFragment_ViewBinding(VTSubscriptionGatewayFragment target, View source) {
        this.target = target;

        target.mVerticalGridView = f_2.f(source, R.id.container_list, "field 'mVerticalGridView'", VerticalGridView.class);
        target.mShimmerView = f_2.f(source, R.id.place_holder_shimmer_program_info, "field 'mShimmerView'", LinearLayout.class);
        target.mLbRowsParentLay = f_2.f(source, R.id.lb_rows_parent_lay, "field 'mLbRowsParentLay'", RelativeLayout.class);
        target.mSubscriptionGatewayTopLay = f_2.f(source, R.id.subscription_gateway_top_lay, "field 'mSubscriptionGatewayTopLay'", ConstraintLayout.class);
        target.mSubscriptionGatewayTopImage = f_2.f(source, R.id.subscription_gateway_top_bg_img, "field 'mSubscriptionGatewayTopImage'", ImageView.class);
        target.mHeadingTextView = f_2.f(source, R.id.heading_textView, "field 'mHeadingTextView'", TextView.class);
        target.mUpArrowImageView = f_2.f(source, R.id.up_arrow_imageview, "field 'mUpArrowImageView'", ImageView.class);
    }

    @Override
    @i_2
    public void unbind() {
        VTSubscriptionGatewayFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVerticalGridView = null;
        target.mShimmerView = null;
        target.mLbRowsParentLay = null;
        target.mSubscriptionGatewayTopLay = null;
        target.mSubscriptionGatewayTopImage = null;
        target.mHeadingTextView = null;
        target.mUpArrowImageView = null;
    }
}
