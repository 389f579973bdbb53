/*
 * Connects a PlayBackFragment to its inflated layout. The constructor finds each required view by
 * id, casts it and stores it in the fragment's fields. It also attaches click and focus listeners
 * that call fragment methods, and resolves two colors and two drawables from the layout's context.
 * unbind() reverses all of this, and may run at most once, since a second call throws.
 */
package com.quanoza.voottv.ui.player;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;
import com.quanoza.voottv.ui.widgets.CustomSeekBar;

/**
 * The target is held until unbind() clears it; a null target marks the binding as already
 * released.
 */
public class PlayBackFragment_ViewBinding implements Unbinder {
  private PlayBackFragment target;

  /**
   * Views that got listeners are kept here so unbind() can still detach those listeners after the
   * target's fields are nulled.
   */
  private View previewSeekbarView;
  private View showInfoButtonView;
  private View favoriteButtonView;

  /**
   * Every lookup is required. If an id is missing from source, or the view is not the expected
   * class, the lookup throws, and the quoted text names the field and methods involved. A layout
   * that drops or retypes one of these views therefore fails here at bind time, not later with a
   * null field.
   */
  @UiThread
  public PlayBackFragment_ViewBinding(final PlayBackFragment target, View source) {
    this.target = target;

    target.mShowNameTxt = Utils.findRequiredViewAsType(source, R.id.tv_show_name, "field 'mShowNameTxt'", VegaTextView.class);
    target.mEpisodeTxt = Utils.findRequiredViewAsType(source, R.id.tv_show_episode, "field 'mEpisodeTxt'", VegaTextView.class);
    target.mShowDescription = Utils.findRequiredViewAsType(source, R.id.show_description, "field 'mShowDescription'", VegaTextView.class);
    target.mTxtPreviewSeekTime = Utils.findRequiredViewAsType(source, R.id.tv_preview_seek_time, "field 'mTxtPreviewSeekTime'", VegaTextView.class);
    target.ivChannelLogo = Utils.findRequiredViewAsType(source, R.id.iv_channel_logo, "field 'ivChannelLogo'", ImageView.class);
    target.mRelatedVideoContainer = Utils.findRequiredViewAsType(source, R.id.related_videos_container, "field 'mRelatedVideoContainer'", FrameLayout.class);
    target.mBottomControlLyt = Utils.findRequiredViewAsType(source, R.id.layout_bottom_controls, "field 'mBottomControlLyt'", RelativeLayout.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_img, "field 'mProgressView'", CustomProgressBar.class);
    target.mFavBtnImg = Utils.findRequiredViewAsType(source, R.id.favourt_heart_img_view, "field 'mFavBtnImg'", ImageView.class);
    target.playerKitViewContainer = Utils.findRequiredViewAsType(source, R.id.fragment_player_root, "field 'playerKitViewContainer'", FrameLayout.class);
    target.mPlayerSeekBar = Utils.findRequiredViewAsType(source, R.id.player_seekbar, "field 'mPlayerSeekBar'", CustomSeekBar.class);
    target.mPreviewSeekBar = Utils.findRequiredViewAsType(source, R.id.preview_seekbar, "field 'mPreviewSeekBar'", SeekBar.class);
    // This view is fetched once as a plain View and then cast, because the same instance also gets
    // a listener and must be stored for unbind().
    View ll_preview_seekbar = Utils.findRequiredView(source, R.id.ll_preview_seekbar, "field 'mLlPreviewSeekbar' and method 'onFocusChange'");
    target.mLlPreviewSeekbar = Utils.castView(ll_preview_seekbar, R.id. ll_preview_seekbar, "field 'mLlPreviewSeekbar'", LinearLayout.class);
    previewSeekbarView =  ll_preview_seekbar;
    // Focus changes on the preview row go to the same fragment handler as the info button's, so
    // onFocusChange must tell them apart by the view it receives.
    ll_preview_seekbar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v,boolean hasFocus){
        target.onFocusChange(v,hasFocus);
      }
    });
    target.txtTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'txtTotalTime'", TextView.class);
    target.txtCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'txtCurrentTime'", TextView.class);
    target.layoutShowDetails = Utils.findRequiredViewAsType(source, R.id.layout_show_details, "field 'layoutShowDetails'", LinearLayout.class);
    target.layoutDetailButtons = Utils.findRequiredViewAsType(source, R.id.ll_detail_buttons, "field 'layoutDetailButtons'", LinearLayout.class);
    View btn_show_info = Utils.findRequiredView(source, R.id.btn_show_info, "field 'btnShowInfo', method 'onShowInfoButtonClick', and method 'onFocusChange'");
    target.btnShowInfo = Utils.castView(btn_show_info, R.id. btn_show_info, "field 'btnShowInfo'", TextView.class);
    showInfoButtonView =  btn_show_info;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double press runs onShowInfoButtonClick once.
    btn_show_info.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v){
        target.onShowInfoButtonClick();
      }
    });
    btn_show_info.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v,boolean hasFocus){
        target.onFocusChange(v,hasFocus);
      }
    });
    target.mVideoPreviewLayout = Utils.findRequiredViewAsType(source, R.id.video_preview_layout, "field 'mVideoPreviewLayout'", FrameLayout.class);
    target.mVideoPreviewImage = Utils.findRequiredViewAsType(source, R.id.iv_video_preview, "field 'mVideoPreviewImage'", ImageView.class);
    target.bottomPlayButton = Utils.findRequiredViewAsType(source, R.id.iv_play_button, "field 'bottomPlayButton'", ImageView.class);
    target.mPlayPauseControl = Utils.findRequiredViewAsType(source, R.id.play_pause_btn, "field 'mPlayPauseControl'", ImageView.class);
    target.centralControlLayout = Utils.findRequiredViewAsType(source, R.id.central_control_layout, "field 'centralControlLayout'", RelativeLayout.class);
    target.mDarkOverLay = Utils.findRequiredViewAsType(source, R.id.background_overlay, "field 'mDarkOverLay'", ImageView.class);
    target.mLightOverLay = Utils.findRequiredViewAsType(source, R.id.next_background_overlay, "field 'mLightOverLay'", ImageView.class);
    View favorite_btn = Utils.findRequiredView(source, R.id.favorite_btn, "field 'mFavoriteBtn' and method 'addOrRemoveFromFavList'");
    target.mFavoriteBtn = Utils.castView(favorite_btn, R.id. favorite_btn, "field 'mFavoriteBtn'", LinearLayout.class);
    favoriteButtonView =  favorite_btn;
    // Clicks anywhere on the favourite row, not just its heart image mFavBtnImg, call
    // addOrRemoveFromFavList, with the same debouncing as the info button.
    favorite_btn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v){
        target.addOrRemoveFromFavList();
      }
    });
    target.mAgeRating = Utils.findRequiredViewAsType(source, R.id.age_rating, "field 'mAgeRating'", VegaTextView.class);
    target.mContentDescriptor = Utils.findRequiredViewAsType(source, R.id.content_descriptor, "field 'mContentDescriptor'", VegaTextView.class);
    target.mAgeRatingLayout = Utils.findRequiredViewAsType(source, R.id.age_rating_layout, "field 'mAgeRatingLayout'", LinearLayout.class);
    target.mPlayerOverLay = Utils.findRequiredViewAsType(source, R.id.player_background_overlay, "field 'mPlayerOverLay'", ImageView.class);

    // Resources are resolved once per bind from the layout's own context. The fragment gets fixed
    // values rather than resource ids: for example, mBlackCOlor holds the ARGB int of
    // R.color.black as it was at bind time.
    Context context = source.getContext();
    target.mBlackCOlor = ContextCompat.getColor(context, R.color.black);
    target.mUnselectedColor = ContextCompat.getColor(context, R.color.white);
    target.mFavoutedIcon = ContextCompat.getDrawable(context, R.drawable.favourite_heart_selected);
    target.mNonFavouritedIcon = ContextCompat.getDrawable(context, R.drawable.selector_favourite_heart);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayBackFragment target = this.target;
    // Because this.target is cleared right after this check, a second unbind() reaches the check
    // with null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references into the view tree, so a destroyed
    // layout is not kept reachable through the fragment.
    target.mShowNameTxt = null;
    target.mEpisodeTxt = null;
    target.mShowDescription = null;
    target.mTxtPreviewSeekTime = null;
    target.ivChannelLogo = null;
    target.mRelatedVideoContainer = null;
    target.mBottomControlLyt = null;
    target.mProgressView = null;
    target.mFavBtnImg = null;
    target.playerKitViewContainer = null;
    target.mPlayerSeekBar = null;
    target.mPreviewSeekBar = null;
    target.mLlPreviewSeekbar = null;
    target.txtTotalTime = null;
    target.txtCurrentTime = null;
    target.layoutShowDetails = null;
    target.layoutDetailButtons = null;
    target.btnShowInfo = null;
    target.mVideoPreviewLayout = null;
    target.mVideoPreviewImage = null;
    target.bottomPlayButton = null;
    target.mPlayPauseControl = null;
    target.centralControlLayout = null;
    target.mDarkOverLay = null;
    target.mLightOverLay = null;
    target.mFavoriteBtn = null;
    target.mAgeRating = null;
    target.mContentDescriptor = null;
    target.mAgeRatingLayout = null;
    target.mPlayerOverLay = null;

    // Each anonymous listener captures the target. If they were left in place, these views would
    // keep the fragment reachable and could still call into it after unbinding.
    previewSeekbarView.setOnFocusChangeListener(null);
    previewSeekbarView = null;
    showInfoButtonView.setOnClickListener(null);
    showInfoButtonView.setOnFocusChangeListener(null);
    showInfoButtonView = null;
    favoriteButtonView.setOnClickListener(null);
    favoriteButtonView = null;
  }
}
