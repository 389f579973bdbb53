/*
 * Puts a plan row's views into the holder's fields and sends focus changes on the row's parent
 * layout to the holder's onParentlayFocusChanged. The constructor finds each view by id and fails
 * if one is missing or has the wrong type. The parent layout view is also kept in parentLayoutView
 * so unbind can detach its focus listener. unbind clears the fields and the listener once; a
 * second call throws IllegalStateException.
 */
package com.quanoza.voottv.subscription;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTSubscriptionPlansAdapter$SubscriptionPlanViewHolder_ViewBinding implements Unbinder {
    public VTSubscriptionPlansAdapter.SubscriptionPlanViewHolder target;
    /**
     * Kept here because unbind nulls the holder's own field but still has to remove the focus
     * listener from this view.
     */
    public View parentLayoutView;

    @UiThread
    public VTSubscriptionPlansAdapter$SubscriptionPlanViewHolder_ViewBinding(final VTSubscriptionPlansAdapter.SubscriptionPlanViewHolder target2, View source) {
        this.target = target2;
        target2.mPlanTypeTextView = Utils.findRequiredViewAsType(source, R.id.plan_type_textview, "field 'mPlanTypeTextView'", VTTextView.class);
        target2.mPlanOriginalPrice = Utils.findRequiredViewAsType(source, R.id.plan_original_price_textview, "field 'mPlanOriginalPrice'", VTTextView.class);
        target2.mPlanPricetextView = Utils.findRequiredViewAsType(source, R.id.plan_price_textview, "field 'mPlanPricetextView'", VTTextView.class);
        target2.mPlanFreeTrailTextView = Utils.findRequiredViewAsType(source, R.id.plan_freetrail_textView, "field 'mPlanFreeTrailTextView'", VTTextView.class);
        target2.mPlanSelectedCheckbox = Utils.findRequiredViewAsType(source, R.id.plan_selected_imageView, "field 'mPlanSelectedCheckbox'", ImageView.class);
        // A single lookup serves both the field and the focus method, and the description names
        // both so a missing-view error says which bindings failed.
        View view = Utils.findRequiredView(source, R.id.plan_parent_layout, "field 'mPlanParentLayout' and method 'onParentlayFocusChanged'");
        parentLayoutView = view;
        // castView checks the type for the field, while the untyped view reference is used for the
        // listener.
        target2.mPlanParentLayout = Utils.castView(view, R.id.plan_parent_layout, "field 'mPlanParentLayout'", ConstraintLayout.class);
        // The anonymous listener captures the final target2 and passes both arguments on
        // unchanged.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target2.onParentlayFocusChanged(p0, p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VTSubscriptionPlansAdapter.SubscriptionPlanViewHolder target2 = this.target;
        if (target2 != null) {
            this.target = null;
            target2.mPlanTypeTextView = null;
            target2.mPlanOriginalPrice = null;
            target2.mPlanPricetextView = null;
            target2.mPlanFreeTrailTextView = null;
            target2.mPlanSelectedCheckbox = null;
            target2.mPlanParentLayout = null;
            // The listener is removed before the reference is dropped, so the view stops calling
            // into a holder whose fields are now null.
            this.parentLayoutView.setOnFocusChangeListener(null);
            this.parentLayoutView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
