/*
 * Binds the views of a VTViewAllGridFragment's layout to its fields and wires its previous and
 * next buttons to its methods, in Butter Knife's form. The constructor looks each view up by id in
 * the source view, stores it in the fragment, and attaches click and focus listeners that call
 * back into the fragment; unbind clears those fields and detaches the listeners. One binding
 * serves one view: construct it once the layout exists and call unbind once when the view goes
 * away.
 */
package com.quanoza.voottv.viewall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTButton;

public class VTViewAllGridFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it, and its being null is what makes a second unbind
     * throw.
     */
    public VTViewAllGridFragment target;

    /**
     * Both button views are kept so unbind can detach their listeners after the fragment's fields
     * are nulled.
     */
    public View previousButtonView;

    public View nextButtonView;

    @UiThread
    public VTViewAllGridFragment_ViewBinding(final VTViewAllGridFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type; the quoted
        // text names the field in that error.
        target.mShowHeadingTextView = Utils.findRequiredViewAsType(source, R.id.heading_textView, "field 'mShowHeadingTextView'", TextView.class);
        // One lookup serves the field and both listeners, so its error text lists all three.
        view = Utils.findRequiredView(source, R.id.previous_button, "field 'mPreviousButton', method 'onPreviousButtonClicked', and method 'onFocusChanged'");
        target.mPreviousButton = Utils.castView(view, R.id.previous_button, "field 'mPreviousButton'", VTButton.class);
        previousButtonView = view;
        // Butter Knife's debouncing listener ignores further clicks until the main thread has
        // handled the pending one, so a quick double press runs onPreviousButtonClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPreviousButtonClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanged(v, hasFocus);
            }
        });
        // The next button follows the same pattern, but its focus changes go to
        // onNextButtonFocusChanged instead of onFocusChanged.
        view = Utils.findRequiredView(source, R.id.next_button, "field 'mNextButton', method 'onNextButtonClicked', and method 'onNextButtonFocusChanged'");
        target.mNextButton = Utils.castView(view, R.id.next_button, "field 'mNextButton'", VTButton.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextButtonClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onNextButtonFocusChanged(v, hasFocus);
            }
        });
        // The remaining views only need their fields set; none gets a listener.
        target.mPrevNextLayout = Utils.findRequiredViewAsType(source, R.id.prev_next_layout, "field 'mPrevNextLayout'", LinearLayout.class);
        target.mShimmerView = Utils.findRequiredViewAsType(source, R.id.place_holder_shimmer_viewall, "field 'mShimmerView'", LinearLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.channel_progress, "field 'mProgressBar'", CustomProgressBar.class);
        target.mNoResultFoundCard = Utils.findRequiredViewAsType(source, R.id.no_result_card, "field 'mNoResultFoundCard'", ConstraintLayout.class);
        target.mGridFrame = Utils.findRequiredViewAsType(source, R.id.grid_frame, "field 'mGridFrame'", FrameLayout.class);
        target.mLbGridParentLay = Utils.findRequiredViewAsType(source, R.id.lb_grid_parent_lay, "field 'mLbGridParentLay'", RelativeLayout.class);
        target.mViewAllHeading2TextView = Utils.findRequiredViewAsType(source, R.id.channel_header, "field 'mViewAllHeading2TextView'", TextView.class);
        target.mFilterRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_grid_recyclerview, "field 'mFilterRecyclerView'", RecyclerView.class);
        target.mGridDock = Utils.findRequiredViewAsType(source, R.id.browse_grid_dock, "field 'mGridDock'", RelativeLayout.class);
        target.mHeadingParentLayout = Utils.findRequiredViewAsType(source, R.id.heading_parent_layout, "field 'mHeadingParentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VTViewAllGridFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Taken into a local and cleared at once; the fields below are nulled through the copy.
        this.target = null;
        target.mShowHeadingTextView = null;
        target.mPreviousButton = null;
        target.mNextButton = null;
        target.mPrevNextLayout = null;
        target.mShimmerView = null;
        target.mProgressBar = null;
        target.mNoResultFoundCard = null;
        target.mGridFrame = null;
        target.mLbGridParentLay = null;
        target.mViewAllHeading2TextView = null;
        target.mFilterRecyclerView = null;
        target.mGridDock = null;
        target.mHeadingParentLayout = null;
        // Listeners are removed last: each anonymous listener holds the fragment, so leaving them
        // on views that outlive the binding would keep the fragment reachable.
        previousButtonView.setOnClickListener(null);
        previousButtonView.setOnFocusChangeListener(null);
        previousButtonView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView.setOnFocusChangeListener(null);
        nextButtonView = null;
    }
}
