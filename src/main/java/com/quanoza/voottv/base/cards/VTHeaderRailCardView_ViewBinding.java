/*
 * Finds the header-rail card's nine views by id and assigns them to its fields. The two gradient
 * views are looked up as plain View, since the card only changes their backgrounds. No listeners
 * are attached. unbind nulls every field and works only once.
 */
package com.quanoza.voottv.base.cards;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTHeaderRailCardView_ViewBinding implements Unbinder {
  public VTHeaderRailCardView target;

  @UiThread
  public VTHeaderRailCardView_ViewBinding(VTHeaderRailCardView target) {
    // The card is its own source view because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public VTHeaderRailCardView_ViewBinding(VTHeaderRailCardView target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong type. A layout without any of these ids therefore fails at bind time.
    target.mContentImage = Utils.findRequiredViewAsType(source, R.id.header_rail_content_image, "field 'mContentImage'", ImageView.class);
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.header_rail_content_title, "field 'mContentTitle'", VTTextView.class);
    target.mContentMetadata = Utils.findRequiredViewAsType(source, R.id.header_rail_metadata, "field 'mContentMetadata'", VTTextView.class);
    // findRequiredView checks only that the view exists, with no type cast.
    target.mHeaderRailBottomGradient = Utils.findRequiredView(source, R.id.header_rail_bottom_gradient, "field 'mHeaderRailBottomGradient'");
    target.mHeaderRailGradient = Utils.findRequiredView(source, R.id.header_rail_gradient, "field 'mHeaderRailGradient'");
    target.mWaveImage = Utils.findRequiredViewAsType(source, R.id.header_rail_wave_image, "field 'mWaveImage'", ImageView.class);
    // mPlayImageView is assigned here even though the card's methods shown do not use it.
    target.mPlayImageView = Utils.findRequiredViewAsType(source, R.id.header_play_image, "field 'mPlayImageView'", ImageView.class);
    target.mHeaderCardBadge = Utils.findRequiredViewAsType(source, R.id.header_rail_badge_textview, "field 'mHeaderCardBadge'", VTTextView.class);
    target.mHeaderCardLiveIndicator = Utils.findRequiredViewAsType(source, R.id.header_card_live_indicator, "field 'mHeaderCardLiveIndicator'", VTTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VTHeaderRailCardView target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, setData or a focus change on the card would dereference null.
    target.mContentImage = null;
    target.mContentTitle = null;
    target.mContentMetadata = null;
    target.mHeaderRailBottomGradient = null;
    target.mHeaderRailGradient = null;
    target.mWaveImage = null;
    target.mPlayImageView = null;
    target.mHeaderCardBadge = null;
    target.mHeaderCardLiveIndicator = null;
  }
}
