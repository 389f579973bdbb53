/*
 * Base for leanback browse screens that paints the fragment's root view with the theme background
 * color once the activity is created.
 */
package com.quanoza.voottv.base.ui;

import android.os.Bundle;

import butterknife.BindColor;

import androidx.annotation.Nullable;
import androidx.leanback.app.BrowseSupportFragment;

import com.quanoza.tv.voot.R;

public abstract class BaseBrowseFragment extends BrowseSupportFragment {
    @BindColor(R.color.theme_background)
    public int mHomeBackgroundColor;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getView() != null) {
            getView().setBackgroundColor(mHomeBackgroundColor);
        }
    }
}
