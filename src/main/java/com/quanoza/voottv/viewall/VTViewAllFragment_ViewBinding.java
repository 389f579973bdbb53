/*
 * Connects the fragment's view fields to its layout. The constructor looks up five views by id in
 * source and assigns them to the target's fields, and a() sets them all back to null.
 */
package com.quanoza.voottv.viewall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.CustomProgressBar;

import d.c.f_2;

public class VTViewAllFragment_ViewBinding implements Unbinder {
    public VTViewAllFragment target;

    /**
     * Each lookup passes f_2.f the source view, the id, a description of the field and the
     * expected view class.
     */
    @u0
    public VTViewAllFragment_ViewBinding(VTViewAllFragment target, View source) {
        this.target = target;

        target.mLbRowsParentLay = f_2.f(source, R.id.lb_rows_parent_lay, "field 'mLbRowsParentLay'", RelativeLayout.class);
        target.mProgressBar = f_2.f(source, R.id.progress_img, "field 'mProgressBar'", CustomProgressBar.class);
        target.mVerticalGridView = f_2.f(source, R.id.container_list, "field 'mVerticalGridView'", VerticalGridView.class);
        target.mViewAllHeadingTextView = f_2.f(source, R.id.heading_textView, "field 'mViewAllHeadingTextView'", TextView.class);
        target.mShimmerView = f_2.f(source, R.id.place_holder_shimmer_viewall, "field 'mShimmerView'", LinearLayout.class);
    }

    /**
     * Runs only once, because target is set to null here and a second call throws
     * IllegalStateException. VTViewAllFragment.onDestroyView calls it before its superclass call.
     */
    @Override
    @i_2
    public void a() {
        VTViewAllFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLbRowsParentLay = null;
        target.mProgressBar = null;
        target.mVerticalGridView = null;
        target.mViewAllHeadingTextView = null;
        target.mShimmerView = null;
    }
}
