/*
 * Connects CarouselCardView's annotated fields to views found in the inflated layout, and clears
 * them again on unbind.
 */
package com.quanoza.voottv.ui.cards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class CarouselCardView_ViewBinding implements Unbinder {
    private CarouselCardView target;

    /**
     * Each lookup throws if the id is missing from source or the view has another type, so a
     * layout change shows up at bind time rather than at first use.
     */
    @UiThread
    public CarouselCardView_ViewBinding(CarouselCardView target, View source) {
        this.target = target;

        target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.carosuel_container, "field 'mParentLayout'", RelativeLayout.class);
        target.mCarosuelInfoLyt = Utils.findRequiredViewAsType(source, R.id.carosuel_info_lyt, "field 'mCarosuelInfoLyt'", ConstraintLayout.class);
        target.mTxtFirstMetaData = Utils.findRequiredViewAsType(source, R.id.txt_meta_1_carousel, "field 'mTxtFirstMetaData'", TextView.class);
        target.mTxtSecondMetaData = Utils.findRequiredViewAsType(source, R.id.txt_meta_2_carousel, "field 'mTxtSecondMetaData'", TextView.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_meta_title_carousel, "field 'mTxtTitle'", TextView.class);
        target.mTxtDescription = Utils.findRequiredViewAsType(source, R.id.txt_meta_description_carousel, "field 'mTxtDescription'", TextView.class);
        target.mCarouselImage = Utils.findRequiredViewAsType(source, R.id.img_carousel, "field 'mCarouselImage'", ImageView.class);
    }

    /**
     * Only the bound views are nulled; context, eventBus and the animations stay on the card.
     */
    @Override
    @CallSuper
    public void unbind() {
        CarouselCardView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind hit the exception above.
        this.target = null;

        target.mParentLayout = null;
        target.mCarosuelInfoLyt = null;
        target.mTxtFirstMetaData = null;
        target.mTxtSecondMetaData = null;
        target.mTxtTitle = null;
        target.mTxtDescription = null;
        target.mCarouselImage = null;
    }
}
