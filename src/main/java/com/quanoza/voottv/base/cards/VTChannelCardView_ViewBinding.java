package com.quanoza.voottv.base.cards;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import d.c.f_2;

public class VTChannelCardView_ViewBinding implements Unbinder {
  public VTChannelCardView target;

  @u0
  public VTChannelCardView_ViewBinding(VTChannelCardView target) {
    this(target, target);
  }

  @u0 public VTChannelCardView_ViewBinding(VTChannelCardView target, View source) {
    this.target = target;
    target.mChannelCardParentLay = f_2.e(source, R.id.channel_card_layout,"field 'mChannelCardParentLay'");
    target.mChannelImage =
        f_2.f(source, R.id.channel_card_image, "field 'mChannelImage'", ImageView.class);
    target.mChannelName =
        f_2.f(source, R.id.channel_card_name, "field 'mChannelName'", VTTextView.class);
  }

  @Override @i_2 public void unbind() {
    VTChannelCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mChannelCardParentLay = null;
    target.mChannelImage = null;
    target.mChannelName = null;
  }
}
