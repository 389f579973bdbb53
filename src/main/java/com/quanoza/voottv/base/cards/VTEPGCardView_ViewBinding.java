/*
 * Fills the ten view fields of VTEPGCardView from a source view. It wires the Watch Live button's
 * click to onWatchLiveBtnClicked. unbind nulls the fields and detaches that click listener.
 */
package com.quanoza.voottv.base.cards;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VTEPGCardView_ViewBinding implements Unbinder {
  public VTEPGCardView target;

  /**
   * Held separately so unbind can remove the click listener even after the target's button field
   * is cleared.
   */
  public View watchLiveView;

  @UiThread public VTEPGCardView_ViewBinding(VTEPGCardView target) {
    this(target, target);
  }

  @UiThread public VTEPGCardView_ViewBinding(final VTEPGCardView target, View source) {
    this.target = target;

    target.mPreviewImage =
        Utils.findRequiredViewAsType(source, R.id.epg_preview_image, "field 'mPreviewImage'", ImageView.class);
    target.mEPGShowTitle =
        Utils.findRequiredViewAsType(source, R.id.epg_card_title, "field 'mEPGShowTitle'", VTTextView.class);
    target.mEPGCardMainLay =
        Utils.findRequiredViewAsType(source, R.id.epg_card_parent, "field 'mEPGCardMainLay'", ConstraintLayout.class);
    target.mEPGCardWaveImage =
        Utils.findRequiredViewAsType(source, R.id.epg_card_wave, "field 'mEPGCardWaveImage'", ImageView.class);
    target.mEPGBadge = Utils.findRequiredViewAsType(source, R.id.epg_badge, "field 'mEPGBadge'", VTTextView.class);
    target.mEPGRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.epg_recycler_view, "field 'mEPGRecyclerView'", RecyclerView.class);
    // The lookup is untyped first, because the same view serves both the field and the click
    // binding. castView then checks that it is a VTButton.
    View view =
        Utils.findRequiredView(source, R.id.watch_live_btn, "field 'mWatchLiveButton' and method 'onWatchLiveBtnClicked'");
    target.mWatchLiveButton = Utils.castView(view, R.id.watch_live_btn, "field 'mWatchLiveButton'", VTButton.class);
    watchLiveView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double press
    // reports one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onWatchLiveBtnClicked();
      }
    });
    // Like every lookup above, these throw if the id is missing or the view has the wrong class.
    target.mShowTime = Utils.findRequiredViewAsType(source, R.id.epg_show_time, "field 'mShowTime'", VTTextView.class);
    target.mLeftArrowImageView = Utils.findRequiredViewAsType(source, R.id.ic_left_arrow, "field 'mLeftArrowImageView'", ImageView.class);
    target.mRightArrowImageView = Utils.findRequiredViewAsType(source, R.id.ic_right_arrow, "field 'mRightArrowImageView'", ImageView.class);
  }

  @Override @CallSuper public void unbind() {
    VTEPGCardView target = this.target;
    // A repeated unbind throws here, before any field is touched.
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

    // Removes the listener last, so the button can no longer call into the card after its fields
    // are gone.
    watchLiveView.setOnClickListener(null);
    watchLiveView = null;
  }
}
