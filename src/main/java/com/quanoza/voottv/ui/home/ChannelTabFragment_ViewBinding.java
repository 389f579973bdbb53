/*
 * Binds the progress bar, grid frame and title views of a ChannelTabFragment by id under the given
 * root, and each lookup requires the view to exist with the expected type. unbind nulls those
 * three fields along with the stored target.
 */
package com.quanoza.voottv.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v17.leanback.widget.BrowseFrameLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;

public class ChannelTabFragment_ViewBinding implements Unbinder {
    private ChannelTabFragment target;

    @UiThread
    public ChannelTabFragment_ViewBinding(ChannelTabFragment target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws here, so the fragment layout must contain all
        // three ids.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.channel_progress, "field 'mProgressBar'", CustomProgressBar.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.grid_frame, "field 'mFrameLayout'", BrowseFrameLayout.class);
        target.mChannelTittle = Utils.findRequiredViewAsType(source, R.id.channel_header, "field 'mChannelTittle'", VegaTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelTabFragment target = this.target;
        // A second call throws IllegalStateException, because the target was already nulled by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mProgressBar = null;
        target.mFrameLayout = null;
        target.mChannelTittle = null;
    }
}
