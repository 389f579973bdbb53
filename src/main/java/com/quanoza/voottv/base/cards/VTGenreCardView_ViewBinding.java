/*
 * Looks up the genre card's image and text views in the source view and assigns them to its
 * fields. unbind clears both fields and throws if it is called again after the first time.
 */
package com.quanoza.voottv.base.cards;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTTextView;

public class VTGenreCardView_ViewBinding implements Unbinder {
  public VTGenreCardView target;

  @UiThread
  public VTGenreCardView_ViewBinding(VTGenreCardView target) {
    // The card is its own source view since its layout lives inside it.
    this(target, target);
  }

  @UiThread
  public VTGenreCardView_ViewBinding(VTGenreCardView target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not of the given type, naming the field
    // in the message.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.genre_card_image, "field 'mImage'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.genre_card_text, "field 'mText'", VTTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VTGenreCardView target = this.target;
    // A repeated unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mText = null;
  }
}
