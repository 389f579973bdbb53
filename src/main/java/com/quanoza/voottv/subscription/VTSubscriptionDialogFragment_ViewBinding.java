/*
 * Connects the dialog's four views to its fields and routes clicks and focus changes on the button
 * and skip text to the dialog's handler methods. The constructor looks up each view in the
 * inflated source, assigns it to the target's field and attaches listeners. unbind nulls the
 * fields, removes the listeners and can succeed only once.
 */
package com.quanoza.voottv.subscription;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTSubscriptionDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value as a sign of a second
   * call.
   */
  public VTSubscriptionDialogFragment target;

  /**
   * Kept so unbind can remove the listeners from the same view after the target's field has been
   * cleared.
   */
  public View subscribeButtonView;

  public View skipTextView;

  @UiThread
  public VTSubscriptionDialogFragment_ViewBinding(final VTSubscriptionDialogFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with a message naming the field when the id is missing from
    // the layout or has another type.
    target.mNotificationHeading = Utils.findRequiredViewAsType(source, R.id.notification_heading, "field 'mNotificationHeading'", VTTextView.class);
    target.mNotificationDescription = Utils.findRequiredViewAsType(source, R.id.notification_description, "field 'mNotificationDescription'", VTTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.notification_cta_button, "field 'mNotificationCTAButton', method 'onSubscribeButtonClicked', and method 'onSubscribeButtonFocusChange'");
    target.mNotificationCTAButton = Utils.castView(view, R.id.notification_cta_button, "field 'mNotificationCTAButton'", VTButton.class);
    subscribeButtonView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables, so a quick
    // double press runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubscribeButtonClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSubscribeButtonFocusChange(hasFocus);
      }
    });
    // The skip text reuses the local view variable, so the button view must already be saved in
    // subscribeButtonView before this line.
    view = Utils.findRequiredView(source, R.id.notification_skip_text, "field 'mNotificationSkipText', method 'onSkipClicked', and method 'onSkipFocusChange'");
    target.mNotificationSkipText = Utils.castView(view, R.id.notification_skip_text, "field 'mNotificationSkipText'", VTTextView.class);
    skipTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSkipFocusChange(hasFocus);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VTSubscriptionDialogFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationHeading = null;
    target.mNotificationDescription = null;
    target.mNotificationCTAButton = null;
    target.mNotificationSkipText = null;

    subscribeButtonView.setOnClickListener(null);
    subscribeButtonView.setOnFocusChangeListener(null);
    subscribeButtonView = null;
    skipTextView.setOnClickListener(null);
    skipTextView.setOnFocusChangeListener(null);
    skipTextView = null;
  }
}
