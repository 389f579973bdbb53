package com.quanoza.voottv.base.cards;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import d.c.f_2;

public class VTClipsCardView_ViewBinding implements Unbinder {
  public VTClipsCardView target;

  @u0 public VTClipsCardView_ViewBinding(VTClipsCardView target) {
    this(target, target);
  }

  @u0 public VTClipsCardView_ViewBinding(VTClipsCardView target, View source) {
    this.target = target;

    target.mPlayImage =
        f_2.f(source, R.id.clips_play_image, "field 'mPlayImage'", ImageView.class);
    target.mClipImage =
        f_2.f(source, R.id.clips_image, "field 'mClipImage'", ImageView.class);
    target.mClipGradient = f_2.e(source, R.id.clips_gradient, "field 'mClipGradient'");
    target.mClipWaveImage =
        f_2.f(source, R.id.clips_wave_image, "field 'mClipWaveImage'", ImageView.class);
    target.mClipTitle =
        f_2.f(source, R.id.clips_title, "field 'mClipTitle'", VTTextView.class);
    target.mClipMetadata =
        f_2.f(source, R.id.clips_metadata, "field 'mClipMetadata'", VTTextView.class);
    target.mClipCardLiveIndicator =
        f_2.f(source, R.id.clips_card_live_indicator, "field 'mClipCardLiveIndicator'", VTTextView.class);
  }

  @Override @i_2 public void unbind() {
    VTClipsCardView target = this.target;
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
