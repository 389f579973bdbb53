/*
 * Looks up the fragment's four view fields by id in the source view and nulls them on unbind.
 * ButterKnife.bind in onCreateView reaches this class. Only the two-argument constructor exists,
 * so a source view is always required.
 */
package com.quanoza.voottv.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.leanback.widget.BrowseFrameLayout;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTTextView;

import butterknife.internal.Utils;

public class ChannelTabFragment_ViewBinding implements Unbinder {
    public ChannelTabFragment target;

    @UiThread
    public ChannelTabFragment_ViewBinding(ChannelTabFragment target, View source) {
        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.channel_progress, "field 'mProgressBar'", CustomProgressBar.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.grid_frame, "field 'mFrameLayout'", BrowseFrameLayout.class);
        target.mChannelTittle = Utils.findRequiredViewAsType(source, R.id.channel_header, "field 'mChannelTittle'", VTTextView.class);
        target.mShimmerView = Utils.findRequiredViewAsType(source, R.id.place_holder_shimmer_channel, "field 'mShimmerView'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelTabFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mProgressBar = null;
        target.mFrameLayout = null;
        target.mChannelTittle = null;
        target.mShimmerView = null;
    }
}
