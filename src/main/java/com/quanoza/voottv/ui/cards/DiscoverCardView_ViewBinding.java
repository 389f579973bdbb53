/*
 * Wires a DiscoverCardView's fields to views found in the inflated source layout and hooks the
 * explore button's clicks to the card's launchFindFavFragment. unbind undoes both. The constructor
 * must run on the UI thread before the card touches any bound field, and unbind may run only once.
 */
package com.quanoza.voottv.ui.cards;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaButton;
import com.quanoza.voottv.ui.custom.VegaTextView;

public class DiscoverCardView_ViewBinding implements Unbinder {
  private DiscoverCardView target;

  /**
   * Kept so that unbind can detach the click listener from the same button that received it.
   */
  private View exploreBtnView;

  @UiThread
  public DiscoverCardView_ViewBinding(final DiscoverCardView target, View source) {
    this.target = target;

    View view;
    target.mDiscoverImage = Utils.a(source, R.id.movie_card, "field 'mDiscoverImage'", ImageView.class);
    target.mTitle = Utils.a(source, R.id.discover_title_tv, "field 'mTitle'", VegaTextView.class);
    target.mDiscription = Utils.a(source, R.id.discover_discription_tv, "field 'mDiscription'", VegaTextView.class);
    // findRequiredView fails when explore_btn is absent, and this one lookup serves both the field
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.explore_btn, "field 'mExproreBtn' and method 'launchFindFavFragment'");
    target.mExproreBtn = Utils.b(view, R.id.explore_btn, "field 'mExproreBtn'", VegaButton.class);
    exploreBtnView = view;
    // Clicks go through ButterKnife's debouncing listener before they reach launchFindFavFragment,
    // so rapid repeated presses are not each acted on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.launchFindFavFragment();
      }
    });
    target.mGradientEffect = Utils.findRequiredView(source, R.id.gradient_effect_view, "field 'mGradientEffect'");
    target.mParentLayout = Utils.a(source, R.id.card_holder, "field 'mParentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverCardView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDiscoverImage = null;
    target.mTitle = null;
    target.mDiscription = null;
    target.mExproreBtn = null;
    target.mGradientEffect = null;
    target.mParentLayout = null;

    // Removing the listener drops the anonymous class's reference to the card.
    exploreBtnView.setOnClickListener(null);
    exploreBtnView = null;
  }
}
