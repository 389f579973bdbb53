package com.quanoza.voottv.base.cards;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import d.c.f_2;

public class VTViewAllCardView_ViewBinding implements Unbinder {
    public VTViewAllCardView target;

    @u0
    public VTViewAllCardView_ViewBinding(VTViewAllCardView target) {
        this(target, target);
    }

    @u0
    public VTViewAllCardView_ViewBinding(VTViewAllCardView target, View source) {
        this.target = target;

        target.mViewAllParentLay = f_2.f(source, R.id.viewall_parent_lay, "field 'mViewAllParentLay'", ConstraintLayout.class);
        target.mViewAllImage = f_2.f(source, R.id.view_all_imageView, "field 'mViewAllImage'", ImageView.class);
        target.mViewAllTxt = f_2.f(source, R.id.viewall_textView, "field 'mViewAllTxt'", VTTextView.class);
        target.mViewAllWaveImageView = f_2.f(source, R.id.view_all_wave_image, "field 'mViewAllWaveImageView'", ImageView.class);

    }

    @Override
    @i_2
    public void unbind() {
        VTViewAllCardView target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewAllParentLay = null;
        target.mViewAllImage = null;
        target.mViewAllTxt = null;
        target.mViewAllWaveImageView = null;
    }
}
