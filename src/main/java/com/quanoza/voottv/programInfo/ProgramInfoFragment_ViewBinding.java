/*
 * Wires the views of a ProgramInfoFragment layout into the fragment's fields and clears them
 * again. The constructor must run against the inflated root view. unbind() must be called once
 * when that view goes away, and after it the fragment's view fields are null.
 */
package com.quanoza.voottv.programInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.CustomProgressBar;

public class ProgramInfoFragment_ViewBinding implements Unbinder {
	public ProgramInfoFragment target;

	/**
	 * Each lookup throws if the id is missing from source or the view is not of the stated class,
	 * so a layout change that drops or retypes one of these ids fails here rather than later.
	 */
	@UiThread
	public ProgramInfoFragment_ViewBinding(ProgramInfoFragment target, View source) {
		this.target = target;

		target.mRowLyt = Utils.findRequiredViewAsType(source, R.id.container_list, "field 'mRowLyt'", VerticalGridView.class);
		target.mProgramInfoTopLay = Utils.findRequiredViewAsType(source, R.id.program_info_top_lay, "field 'mProgramInfoTopLay'", ConstraintLayout.class);
		target.mTopBgImage = Utils.findRequiredViewAsType(source, R.id.program_info_top_bg_img, "field 'mTopBgImage'", ImageView.class);
		target.mLbRowsParentLay = Utils.findRequiredViewAsType(source, R.id.lb_rows_parent_lay, "field 'mLbRowsParentLay'", RelativeLayout.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_img, "field 'mProgressBar'", CustomProgressBar.class);
		target.mHeadingTextView = Utils.findRequiredViewAsType(source, R.id.heading_textView, "field 'mHeadingTextView'", TextView.class);
		target.mUpArrowImageView = Utils.findRequiredViewAsType(source, R.id.up_arrow_imageview, "field 'mUpArrowImageView'", ImageView.class);
		target.mShimmerView = Utils.findRequiredViewAsType(source, R.id.place_holder_shimmer_program_info, "field 'mShimmerView'", LinearLayout.class);
	}

	/**
	 * Clearing this.target before the fields makes a second call hit the null check and throw, so
	 * each binding must be unbound exactly once.
	 */
	@Override
	@CallSuper
	public void unbind() {
		ProgramInfoFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRowLyt = null;
		target.mProgramInfoTopLay = null;
		target.mTopBgImage = null;
		target.mLbRowsParentLay = null;
		target.mProgressBar = null;
		target.mHeadingTextView = null;
		target.mUpArrowImageView = null;
		target.mShimmerView = null;
	}
}
