/*
 * Connects the fields of a live channel card to the views in its inflated layout, and disconnects
 * them again. The constructor looks up each view by id and stores it on the card. unbind forgets
 * the card, nulls every field, and can succeed only once.
 */
package com.quanoza.voottv.base.cards;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import butterknife.internal.Utils;

public class VTLiveChannelCardView_ViewBinding implements Unbinder {
  public VTLiveChannelCardView target;

  @UiThread
  public VTLiveChannelCardView_ViewBinding(VTLiveChannelCardView target) {
    // With no separate source the card itself is searched, which works because its layout is
    // inflated into it.
    this(target, target);
  }

  @UiThread
  public VTLiveChannelCardView_ViewBinding(VTLiveChannelCardView target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws IllegalStateException, naming the quoted
    // field, if the id is absent or the view has the wrong type.
    target.mPreviewImage =
        Utils.findRequiredViewAsType(source, R.id.live_card_preview_image, "field 'mPreviewImage'",
            ImageView.class);
    target.mLiveShowTitle =
        Utils.findRequiredViewAsType(source, R.id.live_card_title, "field 'mLiveShowTitle'",
            VTTextView.class);
    target.mLiveShowTime =
        Utils.findRequiredViewAsType(source, R.id.live_card_time, "field 'mLiveShowTime'",
            VTTextView.class);
    target.mLiveChannelImageView =
        Utils.findRequiredViewAsType(source, R.id.live_channel_imageview, "field "
            + "'mLiveChannelImageView'", ImageView.class);
    target.mBadgeContent =
        Utils.findRequiredViewAsType(source, R.id.live_channel_badge, "field 'mBadgeContent'",
            VTTextView.class);
    target.mLiveChannelParent =
        Utils.findRequiredViewAsType(source, R.id.live_channel_card_parent, "field "
            + "'mLiveChannelParent'", ConstraintLayout.class);
    target.mLiveChannelWaveImage =
        Utils.findRequiredViewAsType(source, R.id.live_channel_card_wave_image, "field "
            + "'mLiveChannelWaveImage'", ImageView.class);
    target.mLiveChannelLiveIndicator =
        Utils.findRequiredViewAsType(source, R.id.live_indicator, "field "
            + "'mLiveChannelLiveIndicator'", VTTextView.class);
  }

  @Override @CallSuper public void unbind() {
    VTLiveChannelCardView target = this.target;
    // Clearing target first makes a second call fail at this check instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the card's references to its child views.
    target.mPreviewImage = null;
    target.mLiveShowTitle = null;
    target.mLiveShowTime = null;
    target.mLiveChannelImageView = null;
    target.mBadgeContent = null;
    target.mLiveChannelParent = null;
    target.mLiveChannelWaveImage = null;
    target.mLiveChannelLiveIndicator = null;
  }
}
