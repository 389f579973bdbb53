/*
 * Fills the four view fields of a GenereSelectionView from its inflated layout. It also reads the
 * three colours used for the selected, unselected and background states. unbind clears only the
 * view fields, and the colour ints keep their values. Calling unbind a second time throws.
 */
package com.quanoza.voottv.ui.viewall;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class GenereSelectionView_ViewBinding implements Unbinder {
  private GenereSelectionView target;

  @UiThread
  public GenereSelectionView_ViewBinding(GenereSelectionView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has a different type.
    target.genereEmoji = Utils.findRequiredViewAsType(source, R.id.iv_genere_logo, "field 'genereEmoji'", ImageView.class);
    target.genereLabel = Utils.findRequiredViewAsType(source, R.id.txt_genere, "field 'genereLabel'", VegaTextView.class);
    target.mCardLayout = Utils.findRequiredViewAsType(source, R.id.rl_genere_card, "field 'mCardLayout'", LinearLayout.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivTickMark, "field 'ivSelected'", ImageView.class);
    // The colours are read through the source view's context, so they follow that context's
    // resources.
    Context context = source.getContext();
    target.mSelectedColor = ContextCompat.getColor(context, R.color.accent);
    target.mUnselectedColor = ContextCompat.getColor(context, R.color.white);
    target.mCardBackground = ContextCompat.getColor(context, R.color.filter_background);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenereSelectionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.genereEmoji = null;
    target.genereLabel = null;
    target.mCardLayout = null;
    target.ivSelected = null;
  }
}
