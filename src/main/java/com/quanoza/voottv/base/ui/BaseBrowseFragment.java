package com.quanoza.voottv.base.ui;

import android.os.Bundle;

import butterknife.BindColor;

import c.b.h0;
import c.r.c.i_2;

import com.quanoza.tv.voot.R;

public abstract class BaseBrowseFragment extends i_2 {
    @BindColor(R.color.theme_background)
    public int mHomeBackgroundColor;

    @Override
    public void onActivityCreated(@h0 Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getView() != null) {
            getView().setBackgroundColor(mHomeBackgroundColor);
        }
    }
}
