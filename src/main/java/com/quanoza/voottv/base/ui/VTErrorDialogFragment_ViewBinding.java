package com.quanoza.voottv.base.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import d.c.c_2;
import d.c.f_2;

public class VTErrorDialogFragment_ViewBinding implements Unbinder {
    public VTErrorDialogFragment target;
    public View okButtonView;
    public View networkSettingsView;


    @u0
    public VTErrorDialogFragment_ViewBinding(VTErrorDialogFragment target, View source) {
        this.target = target;

        target.mErrorTitle = f_2.f(source, R.id.txt_error_tittle, "field 'mErrorTitle'", VTTextView.class);
        target.mErrorMessageTextView = f_2.f(source, R.id.txt_error_message, "field 'mErrorMessageTextView'", VTTextView.class);
        target.mErrorImage = f_2.f(source, R.id.error_imageView, "field 'mErrorImage'", ImageView.class);
        View viewOK = f_2.e(source, R.id.btn_ok, "field 'mOkBtn' and method 'onSaveBtnClicked'");
        target.mOkBtn = f_2.c(viewOK, R.id.btn_ok, "field 'mOkBtn'", VTButton.class);
        okButtonView = viewOK;
        viewOK.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.onSaveBtnClicked();
            }
        });

        View networkSettingsView = f_2.e(source, R.id.network_settings_button, "field 'mNetworkSettingsBtn' and method 'onNetworkSettingsButtonClicked'");

        target.mNetworkSettingsBtn = f_2.c(networkSettingsView, R.id.network_settings_button, "field 'mNetworkSettingsBtn'", VTButton.class);
        this.networkSettingsView = networkSettingsView;
        networkSettingsView.setOnClickListener(new c_2() {
            @Override
            public void a(View p0) {
                target.onNetworkSettingsButtonClicked();
            }

        });


    }

    @Override
    @i_2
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

        okButtonView.setOnClickListener(null);
        okButtonView = null;
        networkSettingsView.setOnClickListener(null);
        networkSettingsView = null;


    }
}
