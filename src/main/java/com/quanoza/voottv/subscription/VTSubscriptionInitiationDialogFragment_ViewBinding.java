package com.quanoza.voottv.subscription;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the initiation dialog's views for ButterKnife and wires its handlers. The constructor
 * assigns all six fields and attaches a debounced click listener and a focus listener to both the
 * skip text and the subscribe button, forwarding to onSkipClicked, onSkipFocusChange,
 * onSubscribeButtonClicked and onSubscribeButtonFocusChange. It keeps those two views in its own
 * fields so unbind can remove the listeners after clearing the fragment's fields.
 */
public class VTSubscriptionInitiationDialogFragment_ViewBinding implements Unbinder {
    public VTSubscriptionInitiationDialogFragment target;

    /**
     * Kept separately from the fragment's fields so unbind can still reach these views after
     * nulling the fragment fields.
     */
    public View skipView;
    public View subscribeView;

    @UiThread
    public VTSubscriptionInitiationDialogFragment_ViewBinding(VTSubscriptionInitiationDialogFragment target,
                                                              View source) {
        this.target = target;

        target.mUpSellRecylerView = Utils.findRequiredViewAsType(source, R.id.upsell_recyclerview, "field 'mUpSellRecylerView'", RecyclerView.class);
        View view;
        // Looked up as a plain View first so listeners can be attached, then cast into the typed
        // field.
        view = Utils.findRequiredView(source, R.id.initiation_skip_textView, "field 'mInitiationSkipTextView', method 'onSkipClicked', and method 'onSkipFocusChange'");
        target.mInitiationSkipTextView = Utils.castView(view, R.id.initiation_skip_textView, "field 'mInitiationSkipTextView'", VTTextView.class);
        skipView = view;
        // The debouncing listener filters rapid repeated clicks before calling the fragment's skip
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSkipClicked();
            }
        });
        // Every focus gain or loss restyles the skip text through the fragment.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View focusedView, boolean hasFocus) {
                target.onSkipFocusChange(hasFocus);
            }
        });
        // Same steps as for the skip text, this time routed to the subscribe handlers.
        view = Utils.findRequiredView(source, R.id.initiation_subscribe_button, "field 'mInitiationSubscribeButton', method 'onSubscribeButtonClicked', and method 'onSubscribeButtonFocusChange'");
        target.mInitiationSubscribeButton = Utils.castView(view, R.id.initiation_subscribe_button, "field 'mInitiationSubscribeButton'", VTButton.class);
        subscribeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubscribeButtonClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View focusedView, boolean hasFocus) {
                target.onSubscribeButtonFocusChange(hasFocus);
            }
        });
        target.mSubscribeTextView = Utils.findRequiredViewAsType(source, R.id.subscribe_text, "field 'mSubscribeTextView'", VTTextView.class);
        target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.logo_imageView, "field 'mLogoImageView'", ImageView.class);
        target.mInitiationTitle = Utils.findRequiredViewAsType(source, R.id.upsell_title, "field 'mInitiationTitle'", VTTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VTSubscriptionInitiationDialogFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mUpSellRecylerView = null;
        target.mInitiationSkipTextView = null;
        target.mInitiationSubscribeButton = null;
        target.mSubscribeTextView = null;
        target.mLogoImageView = null;
        target.mInitiationTitle = null;
        // Listeners are removed so the views can no longer call into the fragment after unbinding.
        skipView.setOnClickListener(null);
        skipView.setOnFocusChangeListener(null);
        skipView = null;
        subscribeView.setOnClickListener(null);
        subscribeView.setOnFocusChangeListener(null);
        subscribeView = null;
    }
}
