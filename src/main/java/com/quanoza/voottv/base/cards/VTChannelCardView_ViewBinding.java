/*
 * Fills the three view fields of VTChannelCardView from a source view and nulls them on unbind.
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

public class VTChannelCardView_ViewBinding implements Unbinder {
  public VTChannelCardView target;

  @UiThread
  public VTChannelCardView_ViewBinding(VTChannelCardView target) {
    // Uses the card itself as the source, so the ids must be inside the card's own hierarchy.
    this(target, target);
  }

  @UiThread public VTChannelCardView_ViewBinding(VTChannelCardView target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing. The typed lookups also throw if the view has
    // another class.
    target.mChannelCardParentLay = Utils.findRequiredView(source, R.id.channel_card_layout,"field 'mChannelCardParentLay'");
    target.mChannelImage =
        Utils.findRequiredViewAsType(source, R.id.channel_card_image, "field 'mChannelImage'", ImageView.class);
    target.mChannelName =
        Utils.findRequiredViewAsType(source, R.id.channel_card_name, "field 'mChannelName'", VTTextView.class);
  }

  @Override @CallSuper public void unbind() {
    VTChannelCardView target = this.target;
    // Guards against a second unbind. That is why VTChannelCardView.unbind must not be called
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mChannelCardParentLay = null;
    target.mChannelImage = null;
    target.mChannelName = null;
  }
}
