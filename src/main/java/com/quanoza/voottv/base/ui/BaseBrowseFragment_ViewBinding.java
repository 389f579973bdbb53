/*
 * Resolves the theme background color resource into BaseBrowseFragment's color field. It binds no
 * views.
 */
package com.quanoza.voottv.base.ui;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import com.quanoza.tv.voot.R;

public class BaseBrowseFragment_ViewBinding implements Unbinder {

    /**
     * @deprecated Use {@link #BaseBrowseFragment_ViewBinding(BaseBrowseFragment,
     * Context)} for direct creation.
     */
    @Deprecated
    @UiThread
    public BaseBrowseFragment_ViewBinding(BaseBrowseFragment target, View source) {
        // Only the source view's context is used, to reach the same color lookup.
        this(target, source.getContext());
    }

    @UiThread
    public BaseBrowseFragment_ViewBinding(BaseBrowseFragment target, Context context) {
        target.mHomeBackgroundColor = ContextCompat.getColor(context, R.color.theme_background);
    }


    /**
     * Nothing to clear: the binding stored a color int, not a view or a listener.
     */
    @Override
    @CallSuper
    public void unbind() {

    }
}
