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

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import d.c.c_2;
import d.c.f_2;

public class RelatedVideosRowFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind treats null here as a second call.
     */
    public RelatedVideosRowFragment target;

    public View upNextCancelView;

    @u0
    public RelatedVideosRowFragment_ViewBinding(final RelatedVideosRowFragment target, View source) {
        this.target = target;

        target.mProgressBarLayout = f_2.e(source, R.id.up_next_progress_bar_layout, "field 'mProgressBarLayout'");
        target.mProgressBar = f_2.f(source, R.id.up_next_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mRelatedItemHeader = f_2.f(source, R.id.related_items_header, "field 'mRelatedItemHeader'", VTTextView.class);
        target.mRelatedVideoListView = f_2.f(source, R.id.related_view, "field 'mRelatedVideoListView'", HorizontalGridView.class);
        // One view serves both the field and the click listener, and the description string names
        // both uses.
        View view = f_2.e(source, R.id.upnext_cancel_button, "field 'mUpNextCancelButton' and method 'onCancelUpNextButtonClicked'");
        target.mUpNextCancelButton = f_2.c(view, R.id.upnext_cancel_button, "field 'mUpNextCancelButton'", VTButton.class);
        upNextCancelView = view;
        // The anonymous listener captures the final target parameter, so the button keeps the
        // fragment reachable until unbind removes the listener.
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View clickedView) {
                target.onCancelUpNextButtonClicked();
            }
        });
        target.mRelatedItemHeaderLayout = f_2.f(source, R.id.related_items_header_layout, "field 'mRelatedItemHeaderLayout'", ConstraintLayout.class);
    }

    @Override
    @i_2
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
