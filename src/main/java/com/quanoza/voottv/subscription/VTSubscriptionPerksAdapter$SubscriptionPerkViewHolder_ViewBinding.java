/*
 * Puts a perk row's views into the holder's public fields, and later clears them. The constructor
 * finds the image, the title and the divider by id in the row view, and fails if a view is missing
 * or has the wrong type. unbind nulls those fields, and it works only once per instance.
 */
package com.quanoza.voottv.subscription;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTSubscriptionPerksAdapter$SubscriptionPerkViewHolder_ViewBinding implements Unbinder {
    public VTSubscriptionPerksAdapter.SubscriptionPerkViewHolder target;

    @UiThread
    public VTSubscriptionPerksAdapter$SubscriptionPerkViewHolder_ViewBinding(VTSubscriptionPerksAdapter.SubscriptionPerkViewHolder target2, View source) {
        this.target = target2;
        target2.mPerkImageView = Utils.findRequiredViewAsType(source, R.id.perk_imageView, "field 'mPerkImageView'", ImageView.class);
        target2.mPerkTitle = Utils.findRequiredViewAsType(source, R.id.perk_title, "field 'mPerkTitle'", VTTextView.class);
        // The divider is kept as a plain View with no cast, because the holder only changes its
        // visibility.
        target2.mSubscriptionPerkDivider = Utils.findRequiredView(source, R.id.subscription_perk_divider, "field 'mSubscriptionPerkDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VTSubscriptionPerksAdapter.SubscriptionPerkViewHolder target2 = this.target;
        if (target2 != null) {
            // target is cleared first, so a second unbind call reaches the IllegalStateException
            // below.
            this.target = null;
            target2.mPerkImageView = null;
            target2.mPerkTitle = null;
            target2.mSubscriptionPerkDivider = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
