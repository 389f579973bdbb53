/*
 * Looks up the card's two views by id in a source view and assigns them to the card's fields, then
 * nulls those fields again on unbind. The one-argument constructor uses the card itself as the
 * source view.
 */
package com.quanoza.voottv.channels;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;

import butterknife.internal.Utils;

public class VTChannelFavouriteCardView_ViewBinding implements Unbinder {
    public VTChannelFavouriteCardView target;

    @UiThread
    public VTChannelFavouriteCardView_ViewBinding(VTChannelFavouriteCardView target) {
        this(target, target);
    }

    @UiThread
    public VTChannelFavouriteCardView_ViewBinding(VTChannelFavouriteCardView target, View source) {
        this.target = target;

        target.mFavouriteLayout = Utils.findRequiredView(source, R.id.channel_favourite_card_layout, "field 'mFavouriteLayout'");
        target.mImage = Utils.findRequiredViewAsType(source, R.id.channel_favourite_image, "field 'mImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VTChannelFavouriteCardView target = this.target;
        // target is cleared on the first unbind, so unbinding twice throws instead of silently
        // doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFavouriteLayout = null;
        target.mImage = null;
    }
}
