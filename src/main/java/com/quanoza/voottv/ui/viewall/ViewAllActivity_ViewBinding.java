/*
 * Binds the view-all screen's background, header, row container, toggle, titles, progress bar and
 * snack bar into ViewAllActivity, along with a white colour and three drawables. It also connects
 * the all-genre and all-language labels to click and focus callbacks on the activity. Both labels
 * send focus changes to the same target.onFocusChange, which tells them apart by the view it
 * receives. The two label views are also kept in this binding so that unbind can remove their
 * listeners after it has cleared the activity's fields.
 */
package com.quanoza.voottv.ui.viewall;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;
import com.quanoza.voottv.ui.widgets.CustomRelativeLayout;
import com.quanoza.voottv.ui.widgets.TopSnakBarView;

public class ViewAllActivity_ViewBinding implements Unbinder {
  private ViewAllActivity target;

  /**
   * These are kept apart from the activity's fields because unbind nulls those fields before it
   * removes the listeners.
   */
  private View allGenreView;
  private View allLanguageView;

  @UiThread
  public ViewAllActivity_ViewBinding(ViewAllActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable label: the label is found once as a plain View,
    // cast into the typed field, and listeners are then set on the same reference.
    View view;
    target.mImgContainer = Utils.findRequiredViewAsType(source, R.id.bg_img_container, "field 'mImgContainer'", RelativeLayout.class);
    target.customRelativeLayout = Utils.findRequiredViewAsType(source, R.id.flHeaderViewAll, "field 'customRelativeLayout'", CustomRelativeLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.view_all_rows, "field 'flContainer'", FrameLayout.class);
    target.layoutToggle = Utils.findRequiredViewAsType(source, R.id.llcontainer, "field 'layoutToggle'", LinearLayout.class);
    // The description names the field and both methods, so a missing id reports everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.allGenre, "field 'mAllGenre', method 'allGenereClick', and method 'onFocusChange'");
    target.mAllGenre = Utils.castView(view, R.id.allGenre, "field 'mAllGenre'", VegaTextView.class);
    allGenreView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a rapid double press calls allGenereClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.allGenereClick();
      }
    });
    // The listener passes the label itself and its new focus state, so the activity can restyle
    // whichever label changed.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // This is the same arrangement as the genre label, routed to allLanguageClick and the shared
    // focus handler.
    view = Utils.findRequiredView(source, R.id.allLanguage, "field 'mAllLanguage', method 'allLanguageClick', and method 'onFocusChange'");
    target.mAllLanguage = Utils.castView(view, R.id.allLanguage, "field 'mAllLanguage'", VegaTextView.class);
    allLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.allLanguageClick();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txtShows, "field 'mTitle'", VegaTextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.txtAllShows, "field 'mSubTitle'", VegaTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.view_all_progress, "field 'mProgressBar'", CustomProgressBar.class);
    target.mSnakBarView = Utils.findRequiredViewAsType(source, R.id.top_snakbar, "field 'mSnakBarView'", TopSnakBarView.class);
    target.mIvBackgroundContainer = Utils.findRequiredViewAsType(source, R.id.iv_viewAll_container, "field 'mIvBackgroundContainer'", ImageView.class);
    // Colours and drawables are read once from the root view's context, and unbind leaves them set
    // because they are not views.
    Context context = source.getContext();
    target.mWhite = ContextCompat.getColor(context, R.color.white);
    target.mToggleSelector = ContextCompat.getDrawable(context, R.drawable.bg_toggle_button_selector);
    target.mSelectedSelector = ContextCompat.getDrawable(context, R.drawable.bg_toggle_button_atoz);
    target.mTextColorSelector = ContextCompat.getDrawable(context, R.drawable.bg_filter_card_selector);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAllActivity target = this.target;
    // A second unbind throws instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgContainer = null;
    target.customRelativeLayout = null;
    target.flContainer = null;
    target.layoutToggle = null;
    target.mAllGenre = null;
    target.mAllLanguage = null;
    target.mTitle = null;
    target.mSubTitle = null;
    target.mProgressBar = null;
    target.mSnakBarView = null;
    target.mIvBackgroundContainer = null;

    // The anonymous listeners capture target, so removing them means the label views no longer
    // keep a reference to the activity.
    allGenreView.setOnClickListener(null);
    allGenreView.setOnFocusChangeListener(null);
    allGenreView = null;
    allLanguageView.setOnClickListener(null);
    allLanguageView.setOnFocusChangeListener(null);
    allLanguageView = null;
  }
}
