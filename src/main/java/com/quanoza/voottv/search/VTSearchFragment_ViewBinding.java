/*
 * Wires the search fragment to its layout: each required view under the source root is found and
 * assigned to a fragment field, and the search text editor also gets click, editor-action and
 * focus listeners that forward to the fragment. It must run on the UI thread before the fragment
 * reads those fields. unbind nulls every field and detaches the three listeners, and it throws if
 * called a second time.
 */
package com.quanoza.voottv.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.leanback.widget.SearchBar;
import androidx.leanback.widget.SpeechOrbView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTSearchFragment_ViewBinding implements Unbinder {
    public VTSearchFragment target;

    /**
     * Holds the editor separately from mSearchEditText so unbind can still detach its listeners
     * after it has nulled the fragment field.
     */
    public View searchEditTextView;

    @UiThread
    public VTSearchFragment_ViewBinding(final VTSearchFragment target, View source) {
        this.target = target;

        View view;
        target.mSearchParentLayout = Utils.findRequiredViewAsType(source, R.id.lb_search_frame, "field 'mSearchParentLayout'", FrameLayout.class);
        // One lookup serves the field and all three listeners, and the description string lists
        // every use so a missing view is reported against all of them.
        view = Utils.findRequiredView(source, R.id.lb_search_text_editor, "field 'mSearchEditText', method 'onSearchEditTextClicked', method 'onSearch', and method 'onSearchEditTextFocusChanged'");
        // Throws if the view found is not an EditText.
        target.mSearchEditText = Utils.castView(view, R.id.lb_search_text_editor, "field 'mSearchEditText'", EditText.class);
        searchEditTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchEditTextClicked();
            }
        });
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the action id is forwarded and the KeyEvent is dropped; the returned
                // boolean tells the TextView whether the fragment consumed the action, and false
                // lets the default editor-action handling run.
                return target.onSearch(v, actionId);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the focus flag reaches the fragment, not the view.
                target.onSearchEditTextFocusChanged(hasFocus);
            }
        });
        // Each of the remaining lookups throws if its id is absent or has the wrong type, so the
        // layout must contain all of them.
        target.mSpeechOrbView = Utils.findRequiredViewAsType(source, R.id.lb_search_bar_speech_orb, "field 'mSpeechOrbView'", SpeechOrbView.class);
        target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.lb_search_bar_items, "field 'mSearchContainer'", RelativeLayout.class);
        target.mNoResultTxt = Utils.findRequiredViewAsType(source, R.id.no_result_txt, "field 'mNoResultTxt'", VTTextView.class);
        target.mResultsFrame = Utils.findRequiredViewAsType(source, R.id.lb_results_frame, "field 'mResultsFrame'", FrameLayout.class);
        target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.lb_search_bar, "field 'mSearchBar'", SearchBar.class);
        target.mSearchProgressBar = Utils.findRequiredViewAsType(source, R.id.search_progress_img, "field 'mSearchProgressBar'", CustomProgressBar.class);
        target.mShimmerView = Utils.findRequiredViewAsType(source, R.id.place_holder_shimmer_search, "field 'mShimmerView'", FrameLayout.class);
        target.mRecentSearchParentlayout = Utils.findRequiredViewAsType(source, R.id.recent_searches_parent_layout, "field 'mRecentSearchParentlayout'", LinearLayout.class);
        target.mRecentSearchDetailsLayout = Utils.findRequiredViewAsType(source, R.id.recent_search_details_layout, "field 'mRecentSearchDetailsLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VTSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so that a repeated call fails at the guard above instead of
        // running twice.
        this.target = null;
        target.mSearchParentLayout = null;
        target.mSearchEditText = null;
        target.mSpeechOrbView = null;
        target.mSearchContainer = null;
        target.mNoResultTxt = null;
        target.mResultsFrame = null;
        target.mSearchBar = null;
        target.mSearchProgressBar = null;
        target.mShimmerView = null;
        target.mRecentSearchParentlayout = null;
        target.mRecentSearchDetailsLayout = null;
        // The anonymous listeners capture the fragment, so removing them stops the editor from
        // keeping the fragment reachable after unbinding.
        searchEditTextView.setOnClickListener(null);
        ((TextView) searchEditTextView).setOnEditorActionListener(null);
        searchEditTextView.setOnFocusChangeListener(null);
        searchEditTextView = null;
    }
}
