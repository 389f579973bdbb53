/*
 * Fills an EPGViewHolder's title, time and indicator fields from its row view and clears them on
 * unbind. ButterKnife finds this class by the holder's binary class name,
 * VTEPGAdapter$EPGViewHolder, plus _ViewBinding, which is why the name holds a dollar sign.
 */
package com.quanoza.voottv.base.cards.epg;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import butterknife.internal.Utils;

public class VTEPGAdapter$EPGViewHolder_ViewBinding implements Unbinder {
    public VTEPGAdapter.EPGViewHolder target;

    @UiThread
    public VTEPGAdapter$EPGViewHolder_ViewBinding(VTEPGAdapter.EPGViewHolder target, View source) {
        this.target = target;

        target.mEPGItemTitle = Utils.findRequiredViewAsType(source, R.id.epg_item_title, "field 'mEPGItemTitle'", VTTextView.class);
        target.mEPGItemTime = Utils.findRequiredViewAsType(source, R.id.epg_item_time, "field 'mEPGItemTime'", VTTextView.class);
        target.mSelectedLineIndicator = Utils.findRequiredViewAsType(source, R.id.line_indicator, "field 'mSelectedLineIndicator'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is already null by then.
        VTEPGAdapter.EPGViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEPGItemTitle = null;
        target.mEPGItemTime = null;
        target.mSelectedLineIndicator = null;
    }
}
