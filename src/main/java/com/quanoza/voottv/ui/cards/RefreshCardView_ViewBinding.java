/*
 * Fills RefreshCardView's icon, label and two drawables from the inflated view. unbind clears only
 * the two view fields and throws if it is called a second time.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

public class RefreshCardView_ViewBinding implements Unbinder {
  private RefreshCardView target;

  @UiThread
  public RefreshCardView_ViewBinding(RefreshCardView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field in that error.
    target.mImgRefresh = Utils.findRequiredViewAsType(source, R.id.refresh_icon, "field 'mImgRefresh'", ImageView.class);
    target.mTxtGiveMore = Utils.findRequiredViewAsType(source, R.id.txt_give_more, "field 'mTxtGiveMore'", VTTextView.class);
    Context context = source.getContext();
    // Both drawables come from the source view's context.
    target.mFocusDrawable = ContextCompat.getDrawable(context, R.drawable.refresh_on_focus);
    target.mNonFocusDrawable = ContextCompat.getDrawable(context, R.drawable.refresh);
  }

  @CallSuper
  @Override
  public void unbind() {
    RefreshCardView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the drawable fields keep their values.
    target.mImgRefresh = null;
    target.mTxtGiveMore = null;
  }
}
