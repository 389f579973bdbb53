package com.quanoza.voottv.account;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTEditText;
import com.quanoza.voottv.base.widgets.VTTextView;

import d.c.c_2;
import d.c.f_2;

public class VTUpdateProfileFragment_ViewBinding implements Unbinder {
    public VTUpdateProfileFragment target;

    public View viewDobEditText;

    public View viewGenderButton;

    public View viewLanguagePrefButton;

    public View viewUpButton;

    public View viewDownButton;

    public View viewSubmitButton;

    @u0
    public VTUpdateProfileFragment_ViewBinding(final VTUpdateProfileFragment target, View source) {
        this.target = target;

        View view;
        target.mWelcomeTextView = f_2.f(source, R.id.welcome_textView, "field 'mWelcomeTextView'", VTTextView.class);
        view = f_2.e(source, R.id.dob_editText, "field 'mDobEditText', method 'onDobClicked', and method 'onDobFocusChanges'");
        target.mDobEditText = f_2.c(view, R.id.dob_editText, "field 'mDobEditText'", VTEditText.class);
        viewDobEditText = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onDobClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onDobFocusChanges(v, hasFocus);
            }
        });
        view = f_2.e(source, R.id.gender_button, "field 'mGenderButton', method 'onGenderClicked', and method 'onGenderFocusChanges'");
        target.mGenderButton = f_2.c(view, R.id.gender_button, "field 'mGenderButton'", VTButton.class);
        viewGenderButton = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onGenderClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onGenderFocusChanges(v, hasFocus);
            }
        });
        view = f_2.e(source, R.id.language_pref_button, "field 'mLanguagePrefButton', method 'onLanguagePrefButtonClicked', and method 'onFocusChanges'");
        target.mLanguagePrefButton = f_2.c(view, R.id.language_pref_button, "field 'mLanguagePrefButton'", VTButton.class);
        viewLanguagePrefButton = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onLanguagePrefButtonClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanges(v, hasFocus);
            }
        });
        view = f_2.e(source, R.id.up_button, "field 'mUpButton', method 'onUpButtonClicked', and method 'onFocusChangedUp'");
        target.mUpButton = f_2.c(view, R.id.up_button, "field 'mUpButton'", Button.class);
        viewUpButton = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onUpButtonClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChangedUp(v, hasFocus);
            }
        });
        view = f_2.e(source, R.id.down_button, "field 'mDownButton', method 'onDownButtonClicked', and method 'onFocusChangedUp'");
        target.mDownButton = f_2.c(view, R.id.down_button, "field 'mDownButton'", Button.class);
        viewDownButton = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onDownButtonClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChangedUp(v, hasFocus);
            }
        });
        view = f_2.e(source, R.id.submit_button, "field 'mSubmitButton', method 'onSubmitButtonClicked', and method 'onFocusChanges'");
        target.mSubmitButton = f_2.c(view, R.id.submit_button, "field 'mSubmitButton'", Button.class);
        viewSubmitButton = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void a(View v) {
                target.onSubmitButtonClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                target.onFocusChanges(v, hasFocus);
            }
        });
        target.mProgressBar = f_2.f(source, R.id.progress_update_dialog, "field 'mProgressBar'", CustomProgressBar.class);
    }

    @Override
    @i_2
    public void unbind() {
        VTUpdateProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWelcomeTextView = null;
        target.mDobEditText = null;
        target.mGenderButton = null;
        target.mLanguagePrefButton = null;
        target.mUpButton = null;
        target.mDownButton = null;
        target.mSubmitButton = null;
        target.mProgressBar = null;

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
