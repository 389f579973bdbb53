/*
 * Binds the exit dialog's yes_btn and no_btn into ExitFragment's button fields and attaches their
 * handlers. A click runs exitApp or removeFromBackStack through a debouncing listener, and every
 * focus change on either button calls scale with that button. unbind clears the fields and removes
 * every listener it added.
 */
package com.quanoza.voottv.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaButton;

public class ExitFragment_ViewBinding implements Unbinder {
    private ExitFragment target;

    private View viewYes;

    private View viewNo;

    @UiThread
    public ExitFragment_ViewBinding(final ExitFragment target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed view throws, with a message naming the field and methods that
        // needed it.
        view = Utils.findRequiredView(source, R.id.yes_btn, "field 'mYesBtn', method 'exitApp', and method 'scale'");
        target.mYesBtn = Utils.castView(view, R.id.yes_btn, "field 'mYesBtn'", VegaButton.class);
        viewYes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exitApp();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                // The focus flag is not passed on; scale reads isFocused from the view itself.
                target.scale(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_btn, "field 'mNoBtn', method 'removeFromBackStack', and method 'scale'");
        target.mNoBtn = Utils.castView(view, R.id.no_btn, "field 'mNoBtn'", VegaButton.class);
        viewNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removeFromBackStack();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                target.scale(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing the field first means a repeated unbind hits the guard and throws.
        ExitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYesBtn = null;
        target.mNoBtn = null;

        // Listeners are removed as well as the field references, so the buttons no longer call
        // into the fragment.
        viewYes.setOnClickListener(null);
        viewYes.setOnFocusChangeListener(null);
        viewYes = null;
        viewNo.setOnClickListener(null);
        viewNo.setOnFocusChangeListener(null);
        viewNo = null;
    }
}
