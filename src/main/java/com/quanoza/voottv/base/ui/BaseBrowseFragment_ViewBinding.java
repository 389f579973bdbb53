package com.quanoza.voottv.base.ui;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;
import c.k.d.c_2;

import com.quanoza.tv.voot.R;

public class BaseBrowseFragment_ViewBinding implements Unbinder {

    /**
     * @deprecated Use {@link #BaseBrowseFragment_ViewBinding(BaseBrowseFragment,
     * Context)} for direct creation.
     */
    @Deprecated
    @u0
    public BaseBrowseFragment_ViewBinding(BaseBrowseFragment target, View source) {
        this(target, source.getContext());
    }

    @u0
    public BaseBrowseFragment_ViewBinding(BaseBrowseFragment target, Context context) {
        target.mHomeBackgroundColor = c_2.e(context, R.color.theme_background);
    }


    @Override
    @i_2
    public void unbind() {

    }
}
