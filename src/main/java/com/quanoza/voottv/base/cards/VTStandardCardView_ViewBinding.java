/*
 * Binds the standard card's twelve child views to the fields of a VTStandardCardView and sets them
 * all back to null on unbind. Every lookup is required, so a layout missing any of these ids, or
 * holding a view of the wrong type, fails when the binding is created rather than later in
 * setData.
 */
package com.quanoza.voottv.base.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTStandardCardView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null so that a repeated unbind()
   * can be detected.
   */
  public VTStandardCardView target;

  @UiThread
  public VTStandardCardView_ViewBinding(VTStandardCardView target) {
    // Uses the card as its own root, matching the card inflating its layout into itself.
    this(target, target);
  }

  @UiThread
  public VTStandardCardView_ViewBinding(VTStandardCardView target, View source) {
    this.target = target;

    target.mContentHeader = Utils.findRequiredViewAsType(source, R.id.standard_content_header, "field 'mContentHeader'", VTTextView.class);
    target.mContentImage = Utils.findRequiredViewAsType(source, R.id.standard_content_image, "field 'mContentImage'", ImageView.class);
    target.mContentPlayImage = Utils.findRequiredViewAsType(source, R.id.standard_content_play_image, "field 'mContentPlayImage'", ImageView.class);
    target.mContentBadge = Utils.findRequiredViewAsType(source, R.id.standard_content_badge, "field 'mContentBadge'", VTTextView.class);
    target.mContentText = Utils.findRequiredViewAsType(source, R.id.standard_content_text, "field 'mContentText'", VTTextView.class);
    target.mContentProgress = Utils.findRequiredViewAsType(source, R.id.standard_content_progress, "field 'mContentProgress'", ProgressBar.class);
    // Looked up as a plain View with no cast, because the card only changes its background and
    // visibility.
    target.mContentLayout = Utils.findRequiredView(source, R.id.standard_content_layout, "field 'mContentLayout'");
    target.mContentWaveImage = Utils.findRequiredViewAsType(source, R.id.standard_content_wave_image, "field 'mContentWaveImage'", ImageView.class);
    target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.standard_content_title, "field 'mContentTitle'", VTTextView.class);
    target.mContentMetadata = Utils.findRequiredViewAsType(source, R.id.standard_content_metadata, "field 'mContentMetadata'", VTTextView.class);
    target.mLiveIndicator = Utils.findRequiredViewAsType(source, R.id.standard_live_indicator, "field 'mLiveIndicator'", VTTextView.class);
    target.mStandardChannelLogo = Utils.findRequiredViewAsType(source, R.id.standard_channel_logo, "field 'mStandardChannelLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VTStandardCardView target = this.target;
    // A second unbind() throws here instead of silently setting the fields to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops referring to the card even though the card
    // keeps its own field values null afterwards.
    this.target = null;

    target.mContentHeader = null;
    target.mContentImage = null;
    target.mContentPlayImage = null;
    target.mContentBadge = null;
    target.mContentText = null;
    target.mContentProgress = null;
    target.mContentLayout = null;
    target.mContentWaveImage = null;
    target.mContentTitle = null;
    target.mContentMetadata = null;
    target.mLiveIndicator = null;
    target.mStandardChannelLogo = null;
  }
}
