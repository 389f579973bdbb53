/*
 * Binds the feature card's six views to its fields and routes the subscribe button's click and
 * focus changes to the card, then undoes both in unbind. The one-argument constructor uses the
 * card as its own source view, which fits the card inflating its layout into itself.
 */
package com.quanoza.voottv.subscription;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTSubscriptionFeatureCardView_ViewBinding implements Unbinder {
  public VTSubscriptionFeatureCardView target;

  public View subscribeButtonView;

  @UiThread
  public VTSubscriptionFeatureCardView_ViewBinding(VTSubscriptionFeatureCardView target) {
    // The source is the card itself, so the lookups search the card's own view tree.
    this(target, target);
  }

  @UiThread
  public VTSubscriptionFeatureCardView_ViewBinding(final VTSubscriptionFeatureCardView target,
      View source) {
    this.target = target;

    // mParentView is found as a plain View with no type check, while the other views are checked
    // against their declared types.
    target.mParentView = Utils.findRequiredView(source, R.id.view_subscription_info_layout, "field 'mParentView'");
    target.mWaveImage = Utils.findRequiredViewAsType(source, R.id.subscription_info_wave_image, "field 'mWaveImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.subscription_info_title, "field 'mTitle'", VTTextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.subscription_info_text, "field 'mDescription'", VTTextView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.subscription_info_image, "field 'mImage'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.subscription_info_button, "field 'mSubscribeButton', method 'onSubscribeButtonClicked', and method 'onSubscribeButtonFocusChanged'");
    target.mSubscribeButton = Utils.castView(view, R.id.subscription_info_button, "field 'mSubscribeButton'", VTButton.class);
    // Kept so unbind can detach the listeners after the target's button field has been nulled.
    subscribeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubscribeButtonClicked();
      }
    });
    // Passes the view as well as the flag, matching the card's two-argument handler.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onSubscribeButtonFocusChanged(v, hasFocus);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VTSubscriptionFeatureCardView target = this.target;
    // Makes a second unbind throw instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentView = null;
    target.mWaveImage = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mImage = null;
    target.mSubscribeButton = null;

    subscribeButtonView.setOnClickListener(null);
    subscribeButtonView.setOnFocusChangeListener(null);
    subscribeButtonView = null;
  }
}
