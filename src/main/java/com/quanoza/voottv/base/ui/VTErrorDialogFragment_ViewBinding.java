/*
 * Binds the error dialog's title, message, image and two buttons, and routes each button's clicks
 * to the fragment's handler. Clicks go through DebouncingOnClickListener, which ignores further
 * clicks until the main thread's next posted task re-enables them. unbind nulls the fragment's
 * fields, detaches both click listeners and throws if called twice.
 */
package com.quanoza.voottv.base.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VTErrorDialogFragment_ViewBinding implements Unbinder {
    public VTErrorDialogFragment target;
    /**
     * These two views are kept so that unbind can remove their click listeners.
     */
    public View okButtonView;
    public View networkSettingsView;


    @UiThread
    public VTErrorDialogFragment_ViewBinding(VTErrorDialogFragment target, View source) {
        this.target = target;

        target.mErrorTitle = Utils.findRequiredViewAsType(source, R.id.txt_error_tittle, "field 'mErrorTitle'", VTTextView.class);
        target.mErrorMessageTextView = Utils.findRequiredViewAsType(source, R.id.txt_error_message, "field 'mErrorMessageTextView'", VTTextView.class);
        target.mErrorImage = Utils.findRequiredViewAsType(source, R.id.error_imageView, "field 'mErrorImage'", ImageView.class);
        // findRequiredView and castView split the lookup from the type check, so each failure
        // message names both the field and the click method.
        View viewOK = Utils.findRequiredView(source, R.id.btn_ok, "field 'mOkBtn' and method 'onSaveBtnClicked'");
        target.mOkBtn = Utils.castView(viewOK, R.id.btn_ok, "field 'mOkBtn'", VTButton.class);
        okButtonView = viewOK;
        viewOK.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the fragment's handler, which notifies its listener and then dismisses.
                target.onSaveBtnClicked();
            }
        });

        View networkSettingsView = Utils.findRequiredView(source, R.id.network_settings_button, "field 'mNetworkSettingsBtn' and method 'onNetworkSettingsButtonClicked'");

        target.mNetworkSettingsBtn = Utils.castView(networkSettingsView, R.id.network_settings_button, "field 'mNetworkSettingsBtn'", VTButton.class);
        // The local variable shadows the field, so this. is needed to store it.
        this.networkSettingsView = networkSettingsView;
        networkSettingsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNetworkSettingsButtonClicked();
            }

        });


    }

    @Override
    @CallSuper
    public void unbind() {
        VTErrorDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mErrorTitle = null;
        target.mErrorMessageTextView = null;
        target.mErrorImage = null;
        target.mOkBtn = null;
        target.mNetworkSettingsBtn = null;

        // Detaching the listeners releases the anonymous listener objects that hold the fragment.
        okButtonView.setOnClickListener(null);
        okButtonView = null;
        networkSettingsView.setOnClickListener(null);
        networkSettingsView = null;


    }
}
