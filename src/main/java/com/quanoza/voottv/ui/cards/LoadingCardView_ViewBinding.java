/*
 * Resolves the transparent colour resource into LoadingCardView's colour field. No views are
 * bound, so unbind has nothing to clear.
 */
package com.quanoza.voottv.ui.cards;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.quanoza.tv.voot.R;

public class LoadingCardView_ViewBinding implements Unbinder {
  @UiThread
  public LoadingCardView_ViewBinding(LoadingCardView target, Context context) {
    // ContextCompat.getColor resolves the resource to a packed ARGB int through the given context.
    target.mTransparentColor = ContextCompat.getColor(context, R.color.transparent);
  }

  @Deprecated
  @UiThread
  public LoadingCardView_ViewBinding(LoadingCardView target, View source) {
    // The View form simply uses the source view's context.
    this(target, source.getContext());
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
