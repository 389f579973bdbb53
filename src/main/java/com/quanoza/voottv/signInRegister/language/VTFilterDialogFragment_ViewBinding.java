/*
 * Connects the dialog's fields to views in the inflated layout and sends save button taps to
 * onSaveButtonClicked; unbind undoes this.
 */
package com.quanoza.voottv.signInRegister.language;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

/**
 * Keeps the target and the save button so that unbind can clear both; target becomes null after
 * the first unbind.
 */
public class VTFilterDialogFragment_ViewBinding implements Unbinder {
    public View saveButtonView;
    public VTFilterDialogFragment target;

    @UiThread
    public VTFilterDialogFragment_ViewBinding(final VTFilterDialogFragment target, View source) {
        this.target = target;

        target.mLanguageRecyclerView = Utils.findRequiredViewAsType(source, R.id.language_recyclerview, "field 'mLanguageRecyclerView'", RecyclerView.class);
        target.mHeadingTextView = Utils.findRequiredViewAsType(source, R.id.heading_textView, "field 'mHeadingTextView'", VTTextView.class);
        // The save button is found once and kept twice: as the typed field on the target and as
        // the plain view whose listener unbind removes.
        View view = Utils.findRequiredView(source, R.id.language_dialog_save_btn, "field 'mSaveBtn' and method 'onSaveButtonClicked'");
        target.mSaveBtn = Utils.castView(view, R.id.language_dialog_save_btn, "field 'mSaveBtn'", VTButton.class);
        saveButtonView = view;
        // The debouncing listener ignores taps that come too soon after one it has just handled,
        // so a quick double press does not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveButtonClicked();
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_img_filter_dialog, "field 'mProgressBar'", CustomProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VTFilterDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLanguageRecyclerView = null;
        target.mHeadingTextView = null;
        target.mSaveBtn = null;
        target.mProgressBar = null;

        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
