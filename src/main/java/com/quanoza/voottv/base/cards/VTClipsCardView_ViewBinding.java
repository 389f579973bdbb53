/*
 * Fills the seven view fields of VTClipsCardView from a source view and nulls them on unbind.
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

public class VTClipsCardView_ViewBinding implements Unbinder {
  public VTClipsCardView target;

  @UiThread public VTClipsCardView_ViewBinding(VTClipsCardView target) {
    this(target, target);
  }

  @UiThread public VTClipsCardView_ViewBinding(VTClipsCardView target, View source) {
    this.target = target;

    // Every lookup here is required. A missing id, or a view of the wrong class, throws instead of
    // leaving a null field.
    target.mPlayImage =
        Utils.findRequiredViewAsType(source, R.id.clips_play_image, "field 'mPlayImage'", ImageView.class);
    target.mClipImage =
        Utils.findRequiredViewAsType(source, R.id.clips_image, "field 'mClipImage'", ImageView.class);
    target.mClipGradient = Utils.findRequiredView(source, R.id.clips_gradient, "field 'mClipGradient'");
    target.mClipWaveImage =
        Utils.findRequiredViewAsType(source, R.id.clips_wave_image, "field 'mClipWaveImage'", ImageView.class);
    target.mClipTitle =
        Utils.findRequiredViewAsType(source, R.id.clips_title, "field 'mClipTitle'", VTTextView.class);
    target.mClipMetadata =
        Utils.findRequiredViewAsType(source, R.id.clips_metadata, "field 'mClipMetadata'", VTTextView.class);
    target.mClipCardLiveIndicator =
        Utils.findRequiredViewAsType(source, R.id.clips_card_live_indicator, "field 'mClipCardLiveIndicator'", VTTextView.class);
  }

  /**
   * Nulls all seven fields. VTClipsCardView.onFocusChanged checks the gradient, wave and play
   * fields for null, but setData does not, so it must not run after this.
   */
  @Override @CallSuper public void unbind() {
    VTClipsCardView target = this.target;
    // Makes a repeated unbind fail loudly rather than clear an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mPlayImage= null;
    target.mClipImage = null;
    target.mClipGradient = null;
    target.mClipWaveImage = null;
    target.mClipTitle = null;
    target.mClipMetadata = null;
    target.mClipCardLiveIndicator = null;
  }
}
