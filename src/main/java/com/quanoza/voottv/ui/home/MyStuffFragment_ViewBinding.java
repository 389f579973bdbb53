/*
 * Binds MyStuffFragment's favourite-selection button, its empty-state layout and its vertical grid
 * into its fields. The button's clicks go to onClick through a debouncing listener. Its focus
 * changes go to scaleOnFocusChange with both the view and the new focus flag. unbind nulls the
 * fields and removes both listeners.
 */
package com.quanoza.voottv.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaButton;

public class MyStuffFragment_ViewBinding implements Unbinder {
    private MyStuffFragment target;

    private View viewSelectFavourite;

    @UiThread
    public MyStuffFragment_ViewBinding(final MyStuffFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type throws at bind time, naming the field and methods in
        // the message.
        view = Utils.findRequiredView(source, R.id.select_favourite_btn, "field 'mSelectFavouriteBtn', method 'onClick', and method 'scaleOnFocusChange'");
        target.mSelectFavouriteBtn = Utils.castView(view, R.id.select_favourite_btn, "field 'mSelectFavouriteBtn'", VegaButton.class);
        viewSelectFavourite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                // Unlike the exit dialog binding, both the view and the focus flag are passed on.
                target.scaleOnFocusChange(p0, p1);
            }
        });
        target.mLytNoFavorites = Utils.findRequiredViewAsType(source, R.id.noFavorites, "field 'mLytNoFavorites'", LinearLayout.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.container_list, "field 'mGridView'", VerticalGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyStuffFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw.
        this.target = null;


        target.mSelectFavouriteBtn = null;
        target.mLytNoFavorites = null;
        target.mGridView = null;

        // The listeners are removed so the button no longer calls into the fragment.
        viewSelectFavourite.setOnClickListener(null);
        viewSelectFavourite.setOnFocusChangeListener(null);
        viewSelectFavourite = null;
    }
}
