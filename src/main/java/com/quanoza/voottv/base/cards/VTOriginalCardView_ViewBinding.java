/*
 * Links the original card's image, gradient, wave, badge and live indicator fields to views found
 * by id in its layout, and clears them in unbind.
 */
package com.quanoza.voottv.base.cards;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import butterknife.internal.Utils;

public class VTOriginalCardView_ViewBinding implements Unbinder {
  public VTOriginalCardView target;

  @UiThread
  public VTOriginalCardView_ViewBinding(VTOriginalCardView target) {
    // Searches the card itself for its child views.
    this(target, target);
  }

  @UiThread
  public VTOriginalCardView_ViewBinding(VTOriginalCardView target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a mismatched type throws IllegalStateException
    // naming the quoted field.
    target.mOriginalContentImage =
        Utils.findRequiredViewAsType(source, R.id.original_imageView, "field "
            + "'mOriginalContentImage'", ImageView.class);
    // The gradient view is fetched as a plain View with no cast, matching its declared field type.
    target.mGradientView =
        Utils.findRequiredView(source, R.id.original_gradient_view, "field 'mGradientView'");
    target.mOriginalCardWaveImage =
        Utils.findRequiredViewAsType(source, R.id.original_card_wave_imageView, "field "
            + "'mOriginalCardWaveImage'", ImageView.class);
    target.mOriginalCardBadge =
        Utils.findRequiredViewAsType(source, R.id.original_card_badge, "field "
            + "'mOriginalCardBadge'", VTTextView.class);
    target.mOriginalCardLiveIndicator =
        Utils.findRequiredViewAsType(source, R.id.original_card_live_indicator, "field "
            + "'mOriginalCardLiveIndicator'", VTTextView.class);
  }

  @Override @CallSuper public void unbind() {
    VTOriginalCardView target = this.target;
    // Only one unbind is allowed; target is nulled before the fields, so a repeat call fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOriginalContentImage = null;
    target.mGradientView = null;
    target.mOriginalCardWaveImage = null;
    target.mOriginalCardBadge = null;
    target.mOriginalCardLiveIndicator = null;
  }
}
