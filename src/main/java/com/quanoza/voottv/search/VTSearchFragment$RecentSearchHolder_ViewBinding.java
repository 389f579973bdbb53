/*
 * Binds a recent-search row holder to its views: it looks up the label and the row layout under
 * the source view, stores the label on the holder, and forwards the row's clicks and focus changes
 * to the holder's methods. unbind undoes all of this, and because it clears target first, a second
 * call throws.
 */
package com.quanoza.voottv.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class VTSearchFragment$RecentSearchHolder_ViewBinding implements Unbinder {
    public com.quanoza.voottv.search.VTSearchFragment.RecentSearchHolder target;

    /**
     * Kept here because the holder has no field for this row view, and unbind needs it to detach
     * both listeners.
     */
    public View recentSearchItemView;

    @UiThread
    public VTSearchFragment$RecentSearchHolder_ViewBinding(final com.quanoza.voottv.search.VTSearchFragment.RecentSearchHolder target, View source) {
        this.target = target;

        View view;
        // Throws if recent_search_textview is missing or is not a TextView; the quoted text names
        // the field in that error.
        target.recentSearchTextView = Utils.findRequiredViewAsType(source, R.id.recent_search_textview, "field 'recentSearchTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recentSearchItemLay, "method 'onRecentSearchClicked' and method 'onFocusChanged'");
        recentSearchItemView = view;
        // The debouncing listener drops a click that arrives before the previous click has been
        // released, so quick repeat presses don't call onRecentSearchClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecentSearchClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanged(v, hasFocus);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        com.quanoza.voottv.search.VTSearchFragment.RecentSearchHolder target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recentSearchTextView = null;
        recentSearchItemView.setOnClickListener(null);
        recentSearchItemView.setOnFocusChangeListener(null);
        recentSearchItemView = null;
    }
}
