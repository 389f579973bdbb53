/*
 * Looks up the card's two views by id in a source view and assigns them to the card's fields, then
 * nulls those fields again on unbind. The one-argument constructor uses the card itself as the
 * source view.
 */
package com.quanoza.voottv.channels;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;

import d.c.f_2;

public class VTChannelFavouriteCardView_ViewBinding implements Unbinder {
    public VTChannelFavouriteCardView target;

    @u0
    public VTChannelFavouriteCardView_ViewBinding(VTChannelFavouriteCardView target) {
        this(target, target);
    }

    @u0
    public VTChannelFavouriteCardView_ViewBinding(VTChannelFavouriteCardView target, View source) {
        this.target = target;

        target.mFavouriteLayout = f_2.e(source, R.id.channel_favourite_card_layout, "field 'mFavouriteLayout'");
        target.mImage = f_2.f(source, R.id.channel_favourite_image, "field 'mImage'", ImageView.class);
    }

    @Override
    @i_2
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
