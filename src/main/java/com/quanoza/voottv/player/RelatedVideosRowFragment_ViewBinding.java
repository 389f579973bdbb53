/*
 * Wires a RelatedVideosRowFragment to the views under a given root. The constructor fills the
 * fragment's progress, header, list and cancel-button fields and routes the cancel button's clicks
 * to onCancelUpNextButtonClicked. unbind reverses all of it and may run only once. The cancel view
 * is kept here so its listener can still be removed after the fragment's fields are nulled.
 */
package com.quanoza.voottv.player;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RelatedVideosRowFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind treats null here as a second call.
     */
    public RelatedVideosRowFragment target;

    public View upNextCancelView;

    @UiThread
    public RelatedVideosRowFragment_ViewBinding(final RelatedVideosRowFragment target, View source) {
        this.target = target;

        target.mProgressBarLayout = Utils.findRequiredView(source, R.id.up_next_progress_bar_layout, "field 'mProgressBarLayout'");
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.up_next_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mRelatedItemHeader = Utils.findRequiredViewAsType(source, R.id.related_items_header, "field 'mRelatedItemHeader'", VTTextView.class);
        target.mRelatedVideoListView = Utils.findRequiredViewAsType(source, R.id.related_view, "field 'mRelatedVideoListView'", HorizontalGridView.class);
        // One view serves both the field and the click listener, and the description string names
        // both uses.
        View view = Utils.findRequiredView(source, R.id.upnext_cancel_button, "field 'mUpNextCancelButton' and method 'onCancelUpNextButtonClicked'");
        target.mUpNextCancelButton = Utils.castView(view, R.id.upnext_cancel_button, "field 'mUpNextCancelButton'", VTButton.class);
        upNextCancelView = view;
        // The anonymous listener captures the final target parameter, so the button keeps the
        // fragment reachable until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelUpNextButtonClicked();
            }
        });
        target.mRelatedItemHeaderLayout = Utils.findRequiredViewAsType(source, R.id.related_items_header_layout, "field 'mRelatedItemHeaderLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RelatedVideosRowFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that a repeated unbind throws instead of touching the
        // fragment again.
        this.target = null;

        target.mProgressBarLayout = null;
        target.mProgressBar = null;
        target.mRelatedItemHeader = null;
        target.mRelatedVideoListView = null;
        target.mUpNextCancelButton = null;
        target.mRelatedItemHeaderLayout = null;

        upNextCancelView.setOnClickListener(null);
        upNextCancelView = null;
    }
}
