package com.quanoza.voottv.subscription;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import d.c.c_2;
import d.c.f_2;

public class VTSubscriptionInitiationDialogFragment_ViewBinding implements Unbinder {
    public VTSubscriptionInitiationDialogFragment target;

    public View skipView;
    public View subscribeView;

    @u0
    public VTSubscriptionInitiationDialogFragment_ViewBinding(VTSubscriptionInitiationDialogFragment target,
                                                              View source) {
        this.target = target;

        target.mUpSellRecylerView = f_2.f(source, R.id.upsell_recyclerview, "field 'mUpSellRecylerView'", RecyclerView.class);
        View view;
        view = f_2.e(source, R.id.initiation_skip_textView, "field 'mInitiationSkipTextView', method 'onSkipClicked', and method 'onSkipFocusChange'");
        target.mInitiationSkipTextView = f_2.c(view, R.id.initiation_skip_textView, "field 'mInitiationSkipTextView'", VTTextView.class);
        skipView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View clickedView) {
                target.onSkipClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View focusedView, boolean hasFocus) {
                target.onSkipFocusChange(hasFocus);
            }
        });
        view = f_2.e(source, R.id.initiation_subscribe_button, "field 'mInitiationSubscribeButton', method 'onSubscribeButtonClicked', and method 'onSubscribeButtonFocusChange'");
        target.mInitiationSubscribeButton = f_2.c(view, R.id.initiation_subscribe_button, "field 'mInitiationSubscribeButton'", VTButton.class);
        subscribeView = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View clickedView) {
                target.onSubscribeButtonClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View focusedView, boolean hasFocus) {
                target.onSubscribeButtonFocusChange(hasFocus);
            }
        });
        target.mSubscribeTextView = f_2.f(source, R.id.subscribe_text, "field 'mSubscribeTextView'", VTTextView.class);
        target.mLogoImageView = f_2.f(source, R.id.logo_imageView, "field 'mLogoImageView'", ImageView.class);
        target.mInitiationTitle = f_2.f(source, R.id.upsell_title, "field 'mInitiationTitle'", VTTextView.class);
    }

    @Override
    @i_2
    public void unbind() {
        VTSubscriptionInitiationDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUpSellRecylerView = null;
        target.mInitiationSkipTextView = null;
        target.mInitiationSubscribeButton = null;
        target.mSubscribeTextView = null;
        target.mLogoImageView = null;
        target.mInitiationTitle = null;
        skipView.setOnClickListener(null);
        skipView.setOnFocusChangeListener(null);
        skipView = null;
        subscribeView.setOnClickListener(null);
        subscribeView.setOnFocusChangeListener(null);
        subscribeView = null;
    }
}
