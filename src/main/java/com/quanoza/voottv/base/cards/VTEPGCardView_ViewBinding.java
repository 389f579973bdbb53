package com.quanoza.voottv.base.cards;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.i_2;
import c.b.u0;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import d.c.c_2;
import d.c.f_2;

public class VTEPGCardView_ViewBinding implements Unbinder {
  public VTEPGCardView target;

  public View watchLiveView;

  @u0 public VTEPGCardView_ViewBinding(VTEPGCardView target) {
    this(target, target);
  }

  @u0 public VTEPGCardView_ViewBinding(final VTEPGCardView target, View source) {
    this.target = target;

    target.mPreviewImage =
        f_2.f(source, R.id.epg_preview_image, "field 'mPreviewImage'", ImageView.class);
    target.mEPGShowTitle =
        f_2.f(source, R.id.epg_card_title, "field 'mEPGShowTitle'", VTTextView.class);
    target.mEPGCardMainLay =
        f_2.f(source, R.id.epg_card_parent, "field 'mEPGCardMainLay'", ConstraintLayout.class);
    target.mEPGCardWaveImage =
        f_2.f(source, R.id.epg_card_wave, "field 'mEPGCardWaveImage'", ImageView.class);
    target.mEPGBadge = f_2.f(source, R.id.epg_badge, "field 'mEPGBadge'", VTTextView.class);
    target.mEPGRecyclerView =
        f_2.f(source, R.id.epg_recycler_view, "field 'mEPGRecyclerView'", RecyclerView.class);
    View view =
        f_2.e(source, R.id.watch_live_btn, "field 'mWatchLiveButton' and method 'onWatchLiveBtnClicked'");
    target.mWatchLiveButton = f_2.c(view, R.id.watch_live_btn, "field 'mWatchLiveButton'", VTButton.class);
    watchLiveView = view;
    view.setOnClickListener(new c_2() {
      @Override public void a(View clickedView) {
        target.onWatchLiveBtnClicked();
      }
    });
    target.mShowTime = f_2.f(source, R.id.epg_show_time, "field 'mShowTime'", VTTextView.class);
    target.mLeftArrowImageView = f_2.f(source, R.id.ic_left_arrow, "field 'mLeftArrowImageView'", ImageView.class);
    target.mRightArrowImageView = f_2.f(source, R.id.ic_right_arrow, "field 'mRightArrowImageView'", ImageView.class);
  }

  @Override @i_2 public void unbind() {
    VTEPGCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewImage = null;
    target.mEPGShowTitle = null;
    target.mEPGCardMainLay = null;
    target.mEPGCardWaveImage = null;
    target.mEPGBadge = null;
    target.mEPGRecyclerView = null;
    target.mWatchLiveButton = null;
    target.mShowTime = null;
    target.mLeftArrowImageView = null;
    target.mRightArrowImageView = null;

    watchLiveView.setOnClickListener(null);
    watchLiveView = null;
  }
}
