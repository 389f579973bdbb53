/*
 * Binds the gateway card's five views to its fields and routes the subscribe button's click and
 * focus changes to the card. unbind reverses both once; a second unbind throws.
 */
package com.quanoza.voottv.subscription;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTSubscriptionGatewayCardView_ViewBinding implements Unbinder {
  public VTSubscriptionGatewayCardView target;

  public View subscribeButtonView;

  @UiThread
  public VTSubscriptionGatewayCardView_ViewBinding(VTSubscriptionGatewayCardView target) {
    // Uses the card as the source because the card inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public VTSubscriptionGatewayCardView_ViewBinding(final VTSubscriptionGatewayCardView target,
      View source) {
    this.target = target;

    target.mGatewayLogoImageView = Utils.findRequiredViewAsType(source, R.id.gateway_logo_imageview, "field 'mGatewayLogoImageView'", ImageView.class);
    target.mGatewayTitle = Utils.findRequiredViewAsType(source, R.id.gateway_title, "field 'mGatewayTitle'", VTTextView.class);
    // The view is checked against RecyclerView, so the layout must hold a RecyclerView under this
    // id or binding throws.
    target.mGatewayRecyclerView = Utils.findRequiredViewAsType(source, R.id.gateway_perks_recyclerView, "field 'mGatewayRecyclerView'", RecyclerView.class);
    target.mGatewaySubscribeText = Utils.findRequiredViewAsType(source, R.id.gateway_subscribe_text, "field 'mGatewaySubscribeText'", VTTextView.class);
    View view;
    // The description names the field and both handler methods, so a missing button is reported
    // with all three.
    view = Utils.findRequiredView(source, R.id.gateway_subscribe_button, "field 'mGatewaySubscribeButton', method 'onSubscribeButtonClicked', and method 'onSubscribeButtonFocusChanged'");
    target.mGatewaySubscribeButton = Utils.castView(view, R.id.gateway_subscribe_button, "field 'mGatewaySubscribeButton'", VTButton.class);
    // Saved so unbind can clear the listeners after the target's button field has been nulled.
    subscribeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubscribeButtonClicked();
      }
    });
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
    VTSubscriptionGatewayCardView target = this.target;
    // A second unbind throws; the card's unbind wrapper does not prevent this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGatewayLogoImageView = null;
    target.mGatewayTitle = null;
    target.mGatewayRecyclerView = null;
    target.mGatewaySubscribeText = null;
    target.mGatewaySubscribeButton = null;

    subscribeButtonView.setOnClickListener(null);
    subscribeButtonView.setOnFocusChangeListener(null);
    subscribeButtonView = null;
  }
}
