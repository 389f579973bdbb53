/*
 * Binds the program info card's child views to the fields of a VTProgramInfoCardView and routes
 * clicks and focus changes back to its handler methods. The constructor looks up each required
 * view in the source hierarchy and assigns it to the target. It registers debounced click
 * listeners on the watch button, the favourite layout and the full-description button, plus a
 * focus listener on the favourite layout. It also resolves the transparent colour from the
 * source's context. unbind() reverses all of this and may run only once per binding.
 */
package com.quanoza.voottv.base.cards;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTTextView;

/**
 * Each instance serves exactly one target; the three View fields keep the views that carry
 * listeners so that unbind() can detach them.
 */
public class VTProgramInfoCardView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind(), so null means the binding has already been
   * released.
   */
  public VTProgramInfoCardView target;

  public View watchBtnView;

  public View favoriteLayView;

  public View fullDescBtnView;

  @UiThread
  public VTProgramInfoCardView_ViewBinding(VTProgramInfoCardView target) {
    // Uses the card itself as the root to search, for the case where the card inflated its layout
    // into itself.
    this(target, target);
  }

  @UiThread
  public VTProgramInfoCardView_ViewBinding(final VTProgramInfoCardView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type; the quoted
    // field name is used only in that error message.
    target.mShowImageView = Utils.findRequiredViewAsType(source, R.id.show_imageView, "field 'mShowImageView'", ImageView.class);
    target.mShowTitle = Utils.findRequiredViewAsType(source, R.id.show_name_tv, "field 'mShowTitle'", VTTextView.class);
    target.mShowMetadata = Utils.findRequiredViewAsType(source, R.id.about_show_tv, "field 'mShowMetadata'", VTTextView.class);
    target.mShowDescription = Utils.findRequiredViewAsType(source, R.id.show_details_tv, "field 'mShowDescription'", VTTextView.class);
    // Looked up untyped first because the same view also receives a listener, and then cast
    // separately for the field.
    view = Utils.findRequiredView(source, R.id.watch_btn, "field 'mWatchBtn' and method 'onWatchBtnClick'");
    target.mWatchBtn = Utils.castView(view, R.id.watch_btn, "field 'mWatchBtn'", VTButton.class);
    watchBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so the handler does not run twice for a
    // double press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWatchBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_linear_lay, "field 'mFavoriteLay', method 'addOrRemoveFromFavList', and method 'onFavoriteFocusChanged'");
    target.mFavoriteLay = Utils.castView(view, R.id.favorite_linear_lay, "field 'mFavoriteLay'", LinearLayout.class);
    favoriteLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addOrRemoveFromFavList();
      }
    });
    // Focus changes are not debounced; every gain and loss of focus is passed on with its hasFocus
    // value.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFavoriteFocusChanged(hasFocus);
      }
    });
    target.mMainLay = Utils.findRequiredViewAsType(source, R.id.program_info_card_lay, "field 'mMainLay'", ConstraintLayout.class);
    target.mFavoriteImageView = Utils.findRequiredViewAsType(source, R.id.favourt_heart_img_view, "field 'mFavoriteImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.show_full_desc_btn, "field 'mShowFullDesciptionButton' and method 'onFullDescBtnClick'");
    target.mShowFullDesciptionButton = Utils.castView(view, R.id.show_full_desc_btn, "field 'mShowFullDesciptionButton'", ImageButton.class);
    fullDescBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFullDescBtnClick();
      }
    });
    target.mShowFullDescLayout = Utils.findRequiredViewAsType(source, R.id.show_full_desc_layout, "field 'mShowFullDescLayout'", LinearLayout.class);
    target.mProgramInfoCardBadge = Utils.findRequiredViewAsType(source, R.id.program_info_premium_badge, "field 'mProgramInfoCardBadge'", VTTextView.class);
    // The colour is resolved once at bind time from the source view's context, so later theme or
    // resource changes are not picked up.
    Context context = source.getContext();
    target.mTransparentColor = ContextCompat.getColor(context, R.color.color_transparent);
  }

  @Override
  @CallSuper
  public void unbind() {
    VTProgramInfoCardView target = this.target;
    // A second unbind() reaches this check and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShowImageView = null;
    target.mShowTitle = null;
    target.mShowMetadata = null;
    target.mShowDescription = null;
    target.mWatchBtn = null;
    target.mFavoriteLay = null;
    target.mMainLay = null;
    target.mFavoriteImageView = null;
    target.mShowFullDesciptionButton = null;
    target.mShowFullDescLayout = null;
    target.mProgramInfoCardBadge = null;

    // The anonymous listeners capture the target, so removing them stops these views from keeping
    // the card reachable after unbinding.
    watchBtnView.setOnClickListener(null);
    watchBtnView = null;
    favoriteLayView.setOnClickListener(null);
    favoriteLayView.setOnFocusChangeListener(null);
    favoriteLayView = null;
    fullDescBtnView.setOnClickListener(null);
    fullDescBtnView = null;
  }
}
