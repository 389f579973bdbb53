/*
 * Binds the season button's three child views to a VTSeasonCardView and sets them back to null on
 * unbind. Every lookup is required, so a missing or mistyped view fails when the binding is
 * created.
 */
package com.quanoza.voottv.base.cards;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTSeasonCardView_ViewBinding implements Unbinder {
  public VTSeasonCardView target;

  @UiThread
  public VTSeasonCardView_ViewBinding(VTSeasonCardView target) {
    // Searches the card itself as the root for its own inflated layout.
    this(target, target);
  }

  @UiThread
  public VTSeasonCardView_ViewBinding(VTSeasonCardView target, View source) {
    this.target = target;

    target.mSeasonBtnLay = Utils.findRequiredViewAsType(source, R.id.season_lay, "field 'mSeasonBtnLay'", LinearLayout.class);
    target.mSeasonCountTxtView = Utils.findRequiredViewAsType(source, R.id.season_count, "field 'mSeasonCountTxtView'", VTTextView.class);
    target.mSeasonTextView = Utils.findRequiredViewAsType(source, R.id.season_text, "field 'mSeasonTextView'", VTTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VTSeasonCardView target = this.target;
    // Throws on a second call, since the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeasonBtnLay = null;
    target.mSeasonCountTxtView = null;
    target.mSeasonTextView = null;
  }
}
