/*
 * Attaches the no-result card's subtitle, parent layout and title fields to views found by id in
 * its layout, and detaches them in unbind.
 */
package com.quanoza.voottv.base.cards;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

import butterknife.internal.Utils;

public class VTNoResultFoundCardView_ViewBinding implements Unbinder {
  public VTNoResultFoundCardView target;

  @UiThread
  public VTNoResultFoundCardView_ViewBinding(VTNoResultFoundCardView target) {
    // The card is used as its own search root for the child views.
    this(target, target);
  }

  @UiThread
  public VTNoResultFoundCardView_ViewBinding(VTNoResultFoundCardView target, View source) {
    this.target = target;

    // A missing id, or a view that is not a VTTextView, makes this throw with the quoted field
    // name in the message.
    target.mSubtitletextView = Utils.findRequiredViewAsType(source,
        R.id.noresultfound_subtitle_textView, "field 'mSubtitletextView'", VTTextView.class);
    target.mParentLayout =
        Utils.findRequiredViewAsType(source, R.id.noresultfound_parent, "field 'mParentLayout'",
            ConstraintLayout.class);
    target.mTitleTextView =
        Utils.findRequiredViewAsType(source, R.id.noresultfound_textView, "field 'mTitleTextView'",
            VTTextView.class);
  }

  @Override @CallSuper public void unbind() {
    VTNoResultFoundCardView target = this.target;
    // A second unbind throws IllegalStateException because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubtitletextView = null;
    target.mParentLayout = null;
    target.mTitleTextView = null;
  }
}
