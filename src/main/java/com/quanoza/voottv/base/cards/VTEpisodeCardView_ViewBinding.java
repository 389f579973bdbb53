/*
 * Connects the episode card to its layout. It finds episodes_button in the source view, stores it
 * in mEpisodesBtn, and routes the button's click and focus-change events to onButtonClicked and
 * onFocusChanged(View, boolean). unbind reverses all of this and can succeed only once per
 * binding.
 */
package com.quanoza.voottv.base.cards;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;

public class VTEpisodeCardView_ViewBinding implements Unbinder {
  public VTEpisodeCardView target;

  public View clickableView;

  @UiThread
  public VTEpisodeCardView_ViewBinding(VTEpisodeCardView target) {
    // The card serves as its own source view because it inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public VTEpisodeCardView_ViewBinding(final VTEpisodeCardView target, View source) {
    this.target = target;

    // Throws if the id is absent; the description string names the members in that error message.
    View clickableView = Utils.findRequiredView(source, R.id.episodes_button, "field 'mEpisodesBtn', method 'onButtonClicked', and method 'onFocusChanged'");
    target.mEpisodesBtn = Utils.castView(clickableView, R.id.episodes_button, "field 'mEpisodesBtn'", VTButton.class);
    this.clickableView = clickableView;
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so a fast double press fires onButtonClicked once.
    clickableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked();
      }
    });
    clickableView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p0, p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VTEpisodeCardView target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEpisodesBtn = null;

    // Removing both listeners stops the button from calling a card whose mEpisodesBtn is now null.
    clickableView.setOnClickListener(null);
    clickableView.setOnFocusChangeListener(null);
    clickableView = null;

  }
}
