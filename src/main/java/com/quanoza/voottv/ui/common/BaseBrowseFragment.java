/*
 * Paints the fragment's root view with the bound theme background color once the activity is
 * created, so the view already exists by then.
 */
package com.quanoza.voottv.ui.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v17.leanback.app.BrowseFragment;

import butterknife.BindColor;

import com.quanoza.tv.voot.R;

/**
 * An extension of {@link BrowseFragment} that changes its
 * background color.
 */
public abstract class BaseBrowseFragment extends BrowseFragment {

    @BindColor(R.color.theme_background)
    int mHomeBackgroundColor;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView is null when no view was created, and in that case the color is not applied.
        if(getView()!=null) {
            getView().setBackgroundColor(mHomeBackgroundColor);
        }
    }
}
