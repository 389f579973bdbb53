/*
 * Finds the hero card's nine views by id, including its preview image, progress bar, text fields
 * and root ConstraintLayout, and assigns them to its fields. No listeners are set, so focus
 * styling is handled by the card alone. unbind nulls every field and throws if it is called again.
 */
package com.quanoza.voottv.base.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTHeroRailCardView_ViewBinding implements Unbinder {
  public VTHeroRailCardView target;

  @UiThread
  public VTHeroRailCardView_ViewBinding(VTHeroRailCardView target) {
    // The card is its own source view since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public VTHeroRailCardView_ViewBinding(VTHeroRailCardView target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view is not of the
    // expected type, so a layout lacking any of these views fails at bind time.
    target.mPreviewImage = Utils.findRequiredViewAsType(source, R.id.hero_rail_preview_image, "field 'mPreviewImage'", ImageView.class);
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadingProgress'", ProgressBar.class);
    target.mHeroTitle = Utils.findRequiredViewAsType(source, R.id.hero_card_title, "field 'mHeroTitle'", VTTextView.class);
    target.mHeroMetadata = Utils.findRequiredViewAsType(source, R.id.hero_card_metadata, "field 'mHeroMetadata'", VTTextView.class);
    target.mHeroDesc = Utils.findRequiredViewAsType(source, R.id.hero_card_desc, "field 'mHeroDesc'", VTTextView.class);
    // The root layout is bound as a ConstraintLayout; the card changes its background on focus.
    target.mHeroCardMainLay = Utils.findRequiredViewAsType(source, R.id.hero_card_parent, "field 'mHeroCardMainLay'", ConstraintLayout.class);
    target.mHeroCardWaveImage = Utils.findRequiredViewAsType(source, R.id.hero_card_wave_image, "field 'mHeroCardWaveImage'", ImageView.class);
    target.mHeroCardBadge = Utils.findRequiredViewAsType(source, R.id.hero_card_badge, "field 'mHeroCardBadge'", VTTextView.class);
    target.mHeroCardLiveIndicator = Utils.findRequiredViewAsType(source, R.id.hero_card_live_indicator, "field 'mHeroCardLiveIndicator'", VTTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VTHeroRailCardView target = this.target;
    // target is nulled right after this check, so only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, setData, the preview helpers or a focus change on the card
    // would dereference null.
    target.mPreviewImage = null;
    target.mLoadingProgress = null;
    target.mHeroTitle = null;
    target.mHeroMetadata = null;
    target.mHeroDesc = null;
    target.mHeroCardMainLay = null;
    target.mHeroCardWaveImage = null;
    target.mHeroCardBadge = null;
    target.mHeroCardLiveIndicator = null;
  }
}
