/*
 * Looks up a LanguageSelectionView's local, centred and global labels, its card layout and its
 * tick image, and resolves three colour resources once against the root view's context. unbind
 * clears only the view fields. The colour ints stay set because they hold no reference to a view.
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

public class LanguageSelectionView_ViewBinding implements Unbinder {
  private LanguageSelectionView target;

  @UiThread
  public LanguageSelectionView_ViewBinding(LanguageSelectionView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is missing or the view has another
    // type, so a card layout that lacks any of these ids fails as soon as it is bound.
    target.mLocalLabel = Utils.findRequiredViewAsType(source, R.id.localLabel, "field 'mLocalLabel'", VegaTextView.class);
    target.mCenterLabel = Utils.findRequiredViewAsType(source, R.id.centerLabel, "field 'mCenterLabel'", VegaTextView.class);
    target.mGlobalLabel = Utils.findRequiredViewAsType(source, R.id.globalLabel, "field 'mGlobalLabel'", VegaTextView.class);
    target.mCardLayout = Utils.findRequiredViewAsType(source, R.id.ll_filter_card, "field 'mCardLayout'", LinearLayout.class);
    target.ivSelected = Utils.findRequiredViewAsType(source, R.id.ivSelected, "field 'ivSelected'", ImageView.class);
    Context context = source.getContext();
    // The accent colour becomes the selected colour and white the unselected one; setData and
    // onFocusChanged read these values.
    target.mSelectedColor = ContextCompat.getColor(context, R.color.accent);
    target.mUnselectedColor = ContextCompat.getColor(context, R.color.white);
    target.mFilterBackground = ContextCompat.getColor(context, R.color.filter_background);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageSelectionView target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocalLabel = null;
    target.mCenterLabel = null;
    target.mGlobalLabel = null;
    target.mCardLayout = null;
    target.ivSelected = null;
  }
}
