/*
 * Connects a filter card holder to its two text views and releases them again. The constructor
 * finds filter_key and filter_value inside the card view and stores them in the holder's fields.
 * unbind clears those fields and the stored target.
 */
package com.quanoza.voottv.viewall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTGridFilterAdapter$LanguageViewHolder_ViewBinding implements Unbinder {

    public VTGridFilterAdapter.LanguageViewHolder target;

    @UiThread
    public VTGridFilterAdapter$LanguageViewHolder_ViewBinding(VTGridFilterAdapter.LanguageViewHolder target, View source) {
        this.target = target;

        // The lookup fails if the id is missing or the view is not a VTTextView, and the quoted
        // text names the field in that error.
        target.mFilterKey = Utils.findRequiredViewAsType(source, R.id.filter_key, "field 'mFilterKey'", VTTextView.class);
        target.mFilterValue = Utils.findRequiredViewAsType(source, R.id.filter_value, "field 'mFilterValue'", VTTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VTGridFilterAdapter.LanguageViewHolder target = this.target;
        // Only one unbind is allowed, because the first call nulls target and a second call
        // reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFilterKey = null;
        target.mFilterValue = null;


    }
}
