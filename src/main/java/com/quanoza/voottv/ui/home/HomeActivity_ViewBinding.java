/*
 * Binds HomeActivity's search orb, logo image, header icon row and top snack bar into its fields.
 * It sends the orb's clicks to onSearchClick and its focus changes to onSearchIconFocusechange,
 * and it resolves two colours and the search drawable from the layout's context. unbind clears the
 * view fields and the orb listeners but leaves the resource values in place.
 */
package com.quanoza.voottv.ui.home;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v17.leanback.widget.SearchOrbView;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.widgets.TopSnakBarView;

public class HomeActivity_ViewBinding implements Unbinder {
    private HomeActivity target;

    private View viewSearchOrb;

    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.custom_search_orb, "field 'mSearchView', method 'onSearchClick', and method 'onSearchIconFocusechange'");
        target.mSearchView = Utils.castView(view, R.id.custom_search_orb, "field 'mSearchView'", SearchOrbView.class);
        viewSearchOrb = view;
        // The debouncing listener drops clicks that arrive while an earlier one is still being
        // handled in the same frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                // Passes only the new focus state, not the view.
                target.onSearchIconFocusechange(p1);
            }
        });
        target.mBannerLayout = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mBannerLayout'", ImageView.class);
        target.mHeaderIconContainer = Utils.findRequiredViewAsType(source, R.id.header_icon_container, "field 'mHeaderIconContainer'", LinearLayout.class);
        target.mSnakBarView = Utils.findRequiredViewAsType(source, R.id.top_snakbar, "field 'mSnakBarView'", TopSnakBarView.class);
        // Resources come from the bound view's context, so they follow that view's theme and
        // configuration.
        Context context = source.getContext();
        target.mOrbColor = ContextCompat.getColor(context, R.color.brownish_grey);
        target.mAccentColor = ContextCompat.getColor(context, R.color.accent);
        // These three values are resolved once per bind, and unbind does not reset them.
        target.mSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mSearchView = null;
        target.mBannerLayout = null;
        target.mHeaderIconContainer = null;
        target.mSnakBarView = null;

        viewSearchOrb.setOnClickListener(null);
        viewSearchOrb.setOnFocusChangeListener(null);
        viewSearchOrb = null;
    }
}
