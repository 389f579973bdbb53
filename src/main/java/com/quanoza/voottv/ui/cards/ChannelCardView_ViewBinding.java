/*
 * Fills ChannelCardView's three views and two suffix strings from the inflated layout, and clears
 * the views on unbind.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class ChannelCardView_ViewBinding implements Unbinder {
    private ChannelCardView target;

    @UiThread
    public ChannelCardView_ViewBinding(ChannelCardView target, View source) {
        this.target = target;

        // Each view lookup throws if the id is absent or the view is of another type.
        target.mImgChannel = Utils.findRequiredViewAsType(source, R.id.img_channel, "field 'mImgChannel'", ImageView.class);
        target.mTxtShowCount = Utils.findRequiredViewAsType(source, R.id.txt_show_count_channel, "field 'mTxtShowCount'", TextView.class);
        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_name_channel, "field 'mTxtName'", TextView.class);
        // The suffixes are read once, from the source view's resources, at bind time.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mSuffix = res.getString(R.string.channel_show_count_suffix);
        target.mSingleShowSuffix = res.getString(R.string.channel_single_show_suffix);
    }

    /**
     * Throws on a second call; the two strings stay on the card, so only the views are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        ChannelCardView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgChannel = null;
        target.mTxtShowCount = null;
        target.mTxtName = null;
    }
}
