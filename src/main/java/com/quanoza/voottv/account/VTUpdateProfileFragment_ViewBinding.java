/*
 * Wires the views of the profile-update layout to a VTUpdateProfileFragment. The constructor finds
 * eight views by ID in source, stores them in the fragment's fields, and routes clicks and focus
 * changes on six of them to fragment methods. The view* fields keep those six views so unbind can
 * later null the fragment's fields, detach every listener and drop its own references. target is
 * the shared state that shows whether the binding is still live. Construction must come before
 * unbind, and unbind may run only once.
 */
package com.quanoza.voottv.account;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTEditText;
import com.quanoza.voottv.base.widgets.VTTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VTUpdateProfileFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first thing in unbind; a null here means the binding is
     * already spent.
     */
    public VTUpdateProfileFragment target;

    /**
     * Same object as target.mDobEditText, kept here so unbind can remove its listeners after the
     * fragment's field has been nulled.
     */
    public View viewDobEditText;

    public View viewGenderButton;

    public View viewLanguagePrefButton;

    public View viewUpButton;

    public View viewDownButton;

    public View viewSubmitButton;

    /**
     * Every lookup uses findRequiredView, which throws IllegalStateException quoting the
     * description string if the ID is absent from source. castView throws if the view is not of
     * the named class, so the layout must contain all eight views with matching types.
     */
    @UiThread
    public VTUpdateProfileFragment_ViewBinding(final VTUpdateProfileFragment target, View source) {
        this.target = target;

        View view;
        target.mWelcomeTextView = Utils.findRequiredViewAsType(source, R.id.welcome_textView, "field 'mWelcomeTextView'", VTTextView.class);
        view = Utils.findRequiredView(source, R.id.dob_editText, "field 'mDobEditText', method 'onDobClicked', and method 'onDobFocusChanges'");
        target.mDobEditText = Utils.castView(view, R.id.dob_editText, "field 'mDobEditText'", VTEditText.class);
        viewDobEditText = view;
        // The debouncing listener ignores further clicks on any debounced view until the main
        // thread has handled the first one, so a rapid double press calls onDobClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDobClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onDobFocusChanges(v, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.gender_button, "field 'mGenderButton', method 'onGenderClicked', and method 'onGenderFocusChanges'");
        target.mGenderButton = Utils.castView(view, R.id.gender_button, "field 'mGenderButton'", VTButton.class);
        viewGenderButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGenderClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onGenderFocusChanges(v, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.language_pref_button, "field 'mLanguagePrefButton', method 'onLanguagePrefButtonClicked', and method 'onFocusChanges'");
        target.mLanguagePrefButton = Utils.castView(view, R.id.language_pref_button, "field 'mLanguagePrefButton'", VTButton.class);
        viewLanguagePrefButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLanguagePrefButtonClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The language and submit buttons both report focus through onFocusChanges, so
                // that method receives either view and must tell them apart by v.
                target.onFocusChanges(v, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.up_button, "field 'mUpButton', method 'onUpButtonClicked', and method 'onFocusChangedUp'");
        target.mUpButton = Utils.castView(view, R.id.up_button, "field 'mUpButton'", Button.class);
        viewUpButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUpButtonClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChangedUp(v, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.down_button, "field 'mDownButton', method 'onDownButtonClicked', and method 'onFocusChangedUp'");
        target.mDownButton = Utils.castView(view, R.id.down_button, "field 'mDownButton'", Button.class);
        viewDownButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDownButtonClicked();
            }
        });
        // The down button reuses onFocusChangedUp, the same handler as the up button; the v
        // argument is the only way to tell which one changed focus.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChangedUp(v, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton', method 'onSubmitButtonClicked', and method 'onFocusChanges'");
        target.mSubmitButton = Utils.castView(view, R.id.submit_button, "field 'mSubmitButton'", Button.class);
        viewSubmitButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitButtonClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanges(v, hasFocus);
            }
        });
        // The progress bar gets no listeners, so it needs no view* field and unbind only nulls the
        // fragment's field.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_update_dialog, "field 'mProgressBar'", CustomProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VTUpdateProfileFragment target = this.target;
        // A second unbind throws here instead of failing later on the already nulled view* fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these leaves the fragment holding no view references once unbound.
        target.mWelcomeTextView = null;
        target.mDobEditText = null;
        target.mGenderButton = null;
        target.mLanguagePrefButton = null;
        target.mUpButton = null;
        target.mDownButton = null;
        target.mSubmitButton = null;
        target.mProgressBar = null;

        // Removing the listeners breaks the link from each view to the anonymous listeners, which
        // capture target and so keep the fragment reachable.
        viewDobEditText.setOnClickListener(null);
        viewDobEditText.setOnFocusChangeListener(null);
        viewDobEditText = null;
        viewGenderButton.setOnClickListener(null);
        viewGenderButton.setOnFocusChangeListener(null);
        viewGenderButton = null;
        viewLanguagePrefButton.setOnClickListener(null);
        viewLanguagePrefButton.setOnFocusChangeListener(null);
        viewLanguagePrefButton = null;
        viewUpButton.setOnClickListener(null);
        viewUpButton.setOnFocusChangeListener(null);
        viewUpButton = null;
        viewDownButton.setOnClickListener(null);
        viewDownButton.setOnFocusChangeListener(null);
        viewDownButton = null;
        viewSubmitButton.setOnClickListener(null);
        viewSubmitButton.setOnFocusChangeListener(null);
        viewSubmitButton = null;
    }
}
