/*
 * Binds the related_view RecyclerView into the fragment's field and clears it again on unbind.
 */
package com.quanoza.voottv.ui.player;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class RelatedVideosRowFragment_ViewBinding implements Unbinder {
    private RelatedVideosRowFragment target;

    @UiThread
    public RelatedVideosRowFragment_ViewBinding(RelatedVideosRowFragment target, View source) {
        this.target = target;

        target.mRelatedVideoListView = Utils.findRequiredViewAsType(source, R.id.related_view, "field 'mRelatedVideoListView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelatedVideosRowFragment target = this.target;
        // A second unbind call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRelatedVideoListView = null;
    }
}
