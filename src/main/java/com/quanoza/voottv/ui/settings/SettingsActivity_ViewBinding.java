/*
 * Connects SettingsActivity's annotated fields and callbacks to the inflated settings layout. The
 * constructor finds each required view, casts it to the field type, and installs debounced click
 * listeners and focus listeners that call the matching activity methods. Views that carry
 * listeners are kept in private fields so unbind can detach them. unbind also nulls every activity
 * field and may run only once.
 */
package com.quanoza.voottv.ui.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SettingsActivity target;

  /**
   * Views with listeners attached, kept only so unbind can remove those listeners.
   */
  private View viewChangePassword;

  private View viewFaq;

  private View viewClearHistory;

  private View viewSupport;

  private View viewContentComplaints;

  private View viewSignOut;

  private View viewNotification;

  /**
   * ButterKnife's findRequiredView throws when an id is missing from source, so a layout that
   * lacks any of these rows fails at bind time rather than later.
   */
  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // One local is reused for each row in turn and is copied into its retained field before being
    // reassigned.
    View view;
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password_tv, "field 'mPassword'", VegaTextView.class);
    // The description string names the field and methods that need this view and appears in the
    // error message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.change_password_button, "field 'mChangePasswprdBtn', method 'launchChangePasswordFragment', and method 'togglePasswordShow'");
    target.mChangePasswprdBtn = Utils.castView(view, R.id.change_password_button, "field 'mChangePasswprdBtn'", RelativeLayout.class);
    viewChangePassword = view;
    // A debouncing listener suppresses rapid repeated clicks, so one press does not reach
    // launchChangePasswordFragment several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.launchChangePasswordFragment();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // castParam checks that the focused view is a RelativeLayout before passing it to
        // togglePasswordShow, which declares that parameter type.
        target.togglePasswordShow(Utils.castParam(p0, "onFocusChange", 0, "togglePasswordShow", 0, RelativeLayout.class));
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.channel_progress, "field 'mProgressBar'", CustomProgressBar.class);
    view = Utils.findRequiredView(source, R.id.faq_button, "field 'mfaqbtn', method 'onClickFaqBtn', and method 'scale'");
    target.mfaqbtn = Utils.castView(view, R.id.faq_button, "field 'mfaqbtn'", RelativeLayout.class);
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFaqBtn();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // The focus flag p1 is not passed on; scale reads the view's own isFocused instead.
        target.scale(p0);
      }
    });
    target.mEmailId = Utils.findRequiredViewAsType(source, R.id.email_tv, "field 'mEmailId'", VegaTextView.class);
    target.mVersionNumber = Utils.findRequiredViewAsType(source, R.id.version_no_tv, "field 'mVersionNumber'", VegaTextView.class);
    // Clear history, support, content complaints and sign out have no activity field; they are
    // only wired to callbacks.
    view = Utils.findRequiredView(source, R.id.Clear_watch_history_button, "method 'onClickClearHistory' and method 'scale'");
    viewClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearHistory();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.scale(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.support_button, "method 'onClicksupportBtn' and method 'scale'");
    viewSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicksupportBtn();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.scale(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_complaints, "method 'onClickContentComplaintsBtn' and method 'scale'");
    viewContentComplaints = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContentComplaintsBtn();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.scale(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_out_btn, "method 'onClickSignOut' and method 'scale'");
    viewSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignOut();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.scale(p0);
      }
    });
    // The notification row gets no click listener, only focus scaling.
    view = Utils.findRequiredView(source, R.id.notification_button, "method 'scale'");
    viewNotification = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.scale(p0);
      }
    });
    // The lists hold the same view objects found above, so one row can sit in several lists, and
    // changes made through one list show in the others.
    target.mNonSignInDisableViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.change_password_button, "field 'mNonSignInDisableViews'"), 
        Utils.findRequiredView(source, R.id.Clear_watch_history_button, "field 'mNonSignInDisableViews'"), 
        Utils.findRequiredView(source, R.id.sign_out_btn, "field 'mNonSignInDisableViews'"));
    target.mClickableViews = Utils.listOf(
        Utils.findRequiredView(source, R.id.faq_button, "field 'mClickableViews'"), 
        Utils.findRequiredView(source, R.id.support_button, "field 'mClickableViews'"), 
        Utils.findRequiredView(source, R.id.change_password_button, "field 'mClickableViews'"), 
        Utils.findRequiredView(source, R.id.notification_button, "field 'mClickableViews'"), 
        Utils.findRequiredView(source, R.id.Clear_watch_history_button, "field 'mClickableViews'"), 
        Utils.findRequiredView(source, R.id.sign_out_btn, "field 'mClickableViews'"), 
        Utils.findRequiredView(source, R.id.content_complaints, "field 'mClickableViews'"));
    target.mNonSignInView = Utils.listOf(
        Utils.findRequiredView(source, R.id.faq_button, "field 'mNonSignInView'"), 
        Utils.findRequiredView(source, R.id.notification_button, "field 'mNonSignInView'"), 
        Utils.findRequiredView(source, R.id.support_button, "field 'mNonSignInView'"), 
        Utils.findRequiredView(source, R.id.content_complaints, "field 'mNonSignInView'"));
  }

  /**
   * May be called only once; a second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of the destroyed layout.
    target.mPassword = null;
    target.mChangePasswprdBtn = null;
    target.mProgressBar = null;
    target.mfaqbtn = null;
    target.mEmailId = null;
    target.mVersionNumber = null;
    target.mNonSignInDisableViews = null;
    target.mClickableViews = null;
    target.mNonSignInView = null;

    // Listeners are removed before the retained views are dropped, so those views no longer call
    // back into the activity.
    viewChangePassword.setOnClickListener(null);
    viewChangePassword.setOnFocusChangeListener(null);
    viewChangePassword = null;
    viewFaq.setOnClickListener(null);
    viewFaq.setOnFocusChangeListener(null);
    viewFaq = null;
    viewClearHistory.setOnClickListener(null);
    viewClearHistory.setOnFocusChangeListener(null);
    viewClearHistory = null;
    viewSupport.setOnClickListener(null);
    viewSupport.setOnFocusChangeListener(null);
    viewSupport = null;
    viewContentComplaints.setOnClickListener(null);
    viewContentComplaints.setOnFocusChangeListener(null);
    viewContentComplaints = null;
    viewSignOut.setOnClickListener(null);
    viewSignOut.setOnFocusChangeListener(null);
    viewSignOut = null;
    viewNotification.setOnFocusChangeListener(null);
    viewNotification = null;
  }
}
