/*
 * Binds only the theme background color into a BaseBrowseFragment. The deprecated View constructor
 * just forwards the view's context. No views are bound, so unbind has nothing to clear and no
 * state to check.
 */
package com.quanoza.voottv.ui.common;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.quanoza.tv.voot.R;

public class BaseBrowseFragment_ViewBinding implements Unbinder {
    @UiThread
    @Deprecated
    public BaseBrowseFragment_ViewBinding(BaseBrowseFragment target, View source) {
        this(target, source.getContext());

    }

    @UiThread
    public BaseBrowseFragment_ViewBinding(BaseBrowseFragment target, Context context) {
        // The color is read once here, so later theme changes do not update the field.
        target.mHomeBackgroundColor = ContextCompat.getColor(context, R.color.theme_background);
    }

    @Override
    @CallSuper
    public void unbind() {

    }


}
