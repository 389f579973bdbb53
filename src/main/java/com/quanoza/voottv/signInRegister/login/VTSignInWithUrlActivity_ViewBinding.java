/*
 * Binds the sign-in activity's views by id into its public fields and attaches the skip and
 * refresh listeners, which call back into the activity; unbind reverses this. The skip and refresh
 * views are kept in fields so unbind can detach their listeners. A second unbind throws because
 * target is already null.
 */
package com.quanoza.voottv.signInRegister.login;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTSignInWithUrlActivity_ViewBinding implements Unbinder
{
    public VTSignInWithUrlActivity target;

    public View skipView;

    public View refreshView;

    /**
     * Uses the window's decor view as the root, so every id is looked up in the whole content that
     * setContentView installed.
     */
    @UiThread
    public VTSignInWithUrlActivity_ViewBinding(VTSignInWithUrlActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VTSignInWithUrlActivity_ViewBinding(final VTSignInWithUrlActivity target, View source)
    {
        this.target = target;

        target.mLoginCodeTextView = Utils
                .findRequiredViewAsType(source, R.id.login_url_code_text, "field 'mLoginCodeTextView'", VTTextView.class);
        target.mLoginUrlTextView = Utils
                .findRequiredViewAsType(source, R.id.login_url_text, "field 'mLoginUrlTextView'", VTTextView.class);
        View view;
        // One lookup for the skip view serves the field, the click handler and the focus handler.
        // The description string names all three for the error raised when the id is missing.
        view = Utils
                .findRequiredView(source, R.id.skip_textView, "field 'mSkipTextView', method 'onSkipTextClicked', and method 'onSkipFocusChange'");
        target.mSkipTextView = Utils.castView(view, R.id.skip_textView, "field 'mSkipTextView'", VTTextView.class);
        skipView = view;
        // DebouncingOnClickListener drops clicks that arrive right after a previous one, so a fast
        // double press runs onSkipTextClicked once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onSkipTextClicked();
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                target.onSkipFocusChange(hasFocus);
            }
        });
        target.mProgressBar = Utils
                .findRequiredViewAsType(source, R.id.login_progress_img, "field 'mProgressBar'", CustomProgressBar.class);
        target.mOnboardingParentImageView = Utils
                .findRequiredViewAsType(source, R.id.onboarding_parent_imageView, "field 'mOnboardingParentImageView'", ImageView.class);
        target.mLoginButtonGroup = Utils
                .findRequiredViewAsType(source, R.id.lwa_group, "field 'mLoginButtonGroup'", Group.class);
        // The activity has no field for refresh_button, only its click method, so the view is kept
        // here just to detach the listener later.
        view = Utils.findRequiredView(source, R.id.refresh_button, "method 'onRefreshButtonClicked'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onRefreshButtonClicked();
            }
        });
    }

    /**
     * Clears target first so a repeated call hits the exception, then nulls every bound field and
     * removes the listeners so the views no longer call into the activity.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        VTSignInWithUrlActivity target = this.target;
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLoginCodeTextView = null;
        target.mLoginUrlTextView = null;
        target.mSkipTextView = null;
        target.mProgressBar = null;
        target.mOnboardingParentImageView = null;
        target.mLoginButtonGroup = null;

        skipView.setOnClickListener(null);
        skipView.setOnFocusChangeListener(null);
        skipView = null;

        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
