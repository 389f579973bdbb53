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

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.CustomProgressBar;

import butterknife.internal.Utils;

public class VTViewAllFragment_ViewBinding implements Unbinder {
    public VTViewAllFragment target;

    /**
     * Each lookup passes f_2.f the source view, the id, a description of the field and the
     * expected view class.
     */
    @UiThread
    public VTViewAllFragment_ViewBinding(VTViewAllFragment target, View source) {
        this.target = target;

        target.mLbRowsParentLay = Utils.findRequiredViewAsType(source, R.id.lb_rows_parent_lay, "field 'mLbRowsParentLay'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_img, "field 'mProgressBar'", CustomProgressBar.class);
        target.mVerticalGridView = Utils.findRequiredViewAsType(source, R.id.container_list, "field 'mVerticalGridView'", VerticalGridView.class);
        target.mViewAllHeadingTextView = Utils.findRequiredViewAsType(source, R.id.heading_textView, "field 'mViewAllHeadingTextView'", TextView.class);
        target.mShimmerView = Utils.findRequiredViewAsType(source, R.id.place_holder_shimmer_viewall, "field 'mShimmerView'", LinearLayout.class);
    }

    /**
     * Runs only once, because target is set to null here and a second call throws
     * IllegalStateException. VTViewAllFragment.onDestroyView calls it before its superclass call.
     */
    @Override
    @CallSuper
    public void unbind() {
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
