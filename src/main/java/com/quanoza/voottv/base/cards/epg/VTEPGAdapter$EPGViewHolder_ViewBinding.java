package com.quanoza.voottv.base.cards.epg;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import d.c.f_2;

public class VTEPGAdapter$EPGViewHolder_ViewBinding implements Unbinder {
    public VTEPGAdapter.EPGViewHolder target;

    @u0
    public VTEPGAdapter$EPGViewHolder_ViewBinding(VTEPGAdapter.EPGViewHolder target, View source) {
        this.target = target;

        target.mEPGItemTitle = f_2.f(source, R.id.epg_item_title, "field 'mEPGItemTitle'", VTTextView.class);
        target.mEPGItemTime = f_2.f(source, R.id.epg_item_time, "field 'mEPGItemTime'", VTTextView.class);
        target.mSelectedLineIndicator = f_2.f(source, R.id.line_indicator, "field 'mSelectedLineIndicator'", ImageView.class);

    }

    @Override
    @i_2
    public void unbind() {
        VTEPGAdapter.EPGViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEPGItemTitle = null;
        target.mEPGItemTime = null;
        target.mSelectedLineIndicator = null;
    }
}
