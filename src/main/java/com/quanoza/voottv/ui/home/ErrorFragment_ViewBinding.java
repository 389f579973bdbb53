/*
 * Wires the error dialog's btnRetry view to retryClick through a debouncing click listener and
 * removes it again in unbind. ErrorFragment has no bound fields, so unbind only drops the
 * listener.
 */
package com.quanoza.voottv.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;

public class ErrorFragment_ViewBinding implements Unbinder {
    private ErrorFragment target;

    private View viewRetry;

    @UiThread
    public ErrorFragment_ViewBinding(final ErrorFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks btnRetry, with a message naming the method it was bound for.
        view = Utils.findRequiredView(source, R.id.btnRetry, "method 'retryClick'");
        viewRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retryClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        viewRetry.setOnClickListener(null);
        viewRetry = null;
    }
}
