/*
 * Connects a VTPlayBackFragment to its player layout. The constructor assigns every view field the
 * fragment uses (logos, seek bar, time labels, control buttons, content info panels, related-video
 * and up-next containers, error panel) and attaches listeners that forward clicks and focus
 * changes to the fragment's handlers. Seven control buttons share one click handler and one focus
 * handler, which receive the view so they can tell the buttons apart; the content info and skip
 * buttons have their own click methods. Each view that got a listener is also stored here, so
 * unbind can null the fragment's fields and then detach exactly the listeners the constructor set.
 */
package com.quanoza.voottv.player;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTCustomSeekBar;
import com.quanoza.voottv.base.widgets.VTTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VTPlayBackFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first by unbind; a null value means the bindings were
     * already released.
     */
    public VTPlayBackFragment target;

    /**
     * Every view that receives a listener is kept in one of these fields. After unbind nulls the
     * fragment's fields, these are the only way left to reach those views and remove their
     * listeners.
     */
    public View playPauseView;
    public View rewindView;
    public View forwardView;
    public View infoView;
    public View moreView;
    public View settingsView;
    public View audioSubtitleView;
    public View goToLiveView;
    public View contentInfoButtonView;
    public View skipMediaView;

    @UiThread
    public VTPlayBackFragment_ViewBinding(final VTPlayBackFragment target, View source) {
        this.target = target;

        // Each widget lookup names its field in the description string and passes the widget
        // class, matching the type of the fragment field it is stored in.
        target.mVootLogo = Utils.findRequiredViewAsType(source, R.id.voot_logo, "field 'mVootLogo'", ImageView.class);
        target.ivChannelLogo = Utils.findRequiredViewAsType(source, R.id.iv_channel_logo, "field 'ivChannelLogo'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.player_progress_bar, "field 'mProgressBar'", CustomProgressBar.class);
        target.playerKitViewContainer = Utils.findRequiredViewAsType(source, R.id.fragment_player_root, "field 'playerKitViewContainer'", FrameLayout.class);
        target.mPlayerSeekBar = Utils.findRequiredViewAsType(source, R.id.player_seekbar, "field 'mPlayerSeekBar'", VTCustomSeekBar.class);
        target.txtTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'txtTotalTime'", TextView.class);
        target.txtCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'txtCurrentTime'", TextView.class);
        target.mLiveText = Utils.findRequiredViewAsType(source, R.id.live_text, "field 'mLiveText'", TextView.class);
        // These containers and the other layout containers below go through f_2.e with no class
        // argument, unlike the typed f_2.f calls used for widgets.
        target.mPlayerControlsLayout = Utils.findRequiredView(source, R.id.player_controls_layout, "field 'mPlayerControlsLayout'");
        target.mPlayerBackground = Utils.findRequiredView(source, R.id.player_background, "field 'mPlayerBackground'");
        // The play/pause view is fetched once and used for the field, the click listener and the
        // focus listener, and the description string lists all three uses of this id.
        View view = Utils.findRequiredView(source, R.id.player_play_pause_button, "field 'mPlayPauseButton', method 'onPlayerControllerItemClick', and method 'onPlayerControllerItemFocusChange'");
        // The field is assigned through f_2.c on the view already fetched, with the ImageView
        // class, so the field and the listeners refer to the same object.
        target.mPlayPauseButton = Utils.castView(view, R.id.player_play_pause_button, "field 'mPlayPauseButton'", ImageView.class);
        playPauseView = view;
        // The click listener passes the view itself, so onPlayerControllerItemClick can branch on
        // which control was pressed. The same handler is reused for the rewind, forward, info,
        // more, settings, audio/subtitle and go-to-live views below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPlayerControllerItemClick(clickedView);
            }
        });
        // Focus changes also go to one shared handler, with hasFocus true when the view gains
        // focus and false when it loses it.
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View clickedView, boolean hasFocus) {
                target.onPlayerControllerItemFocusChange(clickedView, hasFocus);
            }
        });
        // From here on the local view is reassigned, and rewindView keeps this view so its
        // listeners can be removed in unbind.
        view = Utils.findRequiredView(source, R.id.player_rewind_button, "field 'mPlayerRewindButton', method 'onPlayerControllerItemClick', and method 'onPlayerControllerItemFocusChange'");
        target.mPlayerRewindButton = Utils.castView(view, R.id.player_rewind_button, "field 'mPlayerRewindButton'", ImageView.class);
        rewindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPlayerControllerItemClick(clickedView);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View clickedView, boolean hasFocus) {
                target.onPlayerControllerItemFocusChange(clickedView, hasFocus);
            }
        });
        // Forward, info and more repeat the rewind pattern, and each has its own stored view for
        // unbind.
        view = Utils.findRequiredView(source, R.id.player_forward_button, "field 'mPlayerForwardButton', method 'onPlayerControllerItemClick', and method 'onPlayerControllerItemFocusChange'");
        target.mPlayerForwardButton = Utils.castView(view, R.id.player_forward_button, "field 'mPlayerForwardButton'", ImageView.class);
        forwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPlayerControllerItemClick(clickedView);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View clickedView, boolean hasFocus) {
                target.onPlayerControllerItemFocusChange(clickedView, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.player_info_button, "field 'mPlayerInfoButton', method 'onPlayerControllerItemClick', and method 'onPlayerControllerItemFocusChange'");
        target.mPlayerInfoButton = Utils.castView(view, R.id.player_info_button, "field 'mPlayerInfoButton'", ImageView.class);
        infoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPlayerControllerItemClick(clickedView);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View clickedView, boolean hasFocus) {
                target.onPlayerControllerItemFocusChange(clickedView, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.player_more_button, "field 'mPlayerMoreButton', method 'onPlayerControllerItemClick', and method 'onPlayerControllerItemFocusChange'");
        target.mPlayerMoreButton = Utils.castView(view, R.id.player_more_button, "field 'mPlayerMoreButton'", ImageView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPlayerControllerItemClick(clickedView);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View clickedView, boolean hasFocus) {
                target.onPlayerControllerItemFocusChange(clickedView, hasFocus);
            }
        });
        // Settings and audio/subtitle follow the same pattern as the transport buttons: shared
        // click and focus handlers, with the view kept for unbind.
        view = Utils.findRequiredView(source, R.id.player_settings_button, "field 'mPlayerSettingsButton', method 'onPlayerControllerItemClick', and method 'onPlayerControllerItemFocusChange'");
        target.mPlayerSettingsButton = Utils.castView(view, R.id.player_settings_button, "field 'mPlayerSettingsButton'", ImageView.class);
        settingsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPlayerControllerItemClick(clickedView);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View clickedView, boolean hasFocus) {
                target.onPlayerControllerItemFocusChange(clickedView, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.player_audio_subtitle_button, "field 'mPlayerAudioSubtitleButton', method 'onPlayerControllerItemClick', and method 'onPlayerControllerItemFocusChange'");
        target.mPlayerAudioSubtitleButton = Utils.castView(view, R.id.player_audio_subtitle_button, "field 'mPlayerAudioSubtitleButton'", ImageView.class);
        audioSubtitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPlayerControllerItemClick(clickedView);
            }
        });
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View clickedView, boolean hasFocus) {
                target.onPlayerControllerItemFocusChange(clickedView, hasFocus);
            }
        });
        // Go-to-live gets only a click listener and no focus listener, so unbind clears only its
        // click listener.
        view = Utils.findRequiredView(source, R.id.go_to_live_text, "field 'mGoToLiveTextView' and method 'onPlayerControllerItemClick'");
        target.mGoToLiveTextView = Utils.castView(view, R.id.go_to_live_text, "field 'mGoToLiveTextView'", TextView.class);
        goToLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPlayerControllerItemClick(clickedView);
            }
        });
        // The content summary and the fuller content info panel are bound as separate sets of
        // views; the constructor only assigns them and attaches nothing.
        target.mContentLayout = Utils.findRequiredView(source, R.id.player_content_layout, "field 'mContentLayout'");
        target.mContentName = Utils.findRequiredViewAsType(source, R.id.player_content_name, "field 'mContentName'", VTTextView.class);
        target.mContentTitle = Utils.findRequiredViewAsType(source, R.id.player_content_title, "field 'mContentTitle'", VTTextView.class);
        target.mContentMetadata = Utils.findRequiredViewAsType(source, R.id.player_content_metadata, "field 'mContentMetadata'", VTTextView.class);
        target.mContentInfoLayout = Utils.findRequiredView(source, R.id.player_content_info_layout, "field 'mContentInfoLayout'");
        target.mContentInfoName = Utils.findRequiredViewAsType(source, R.id.player_content_info_name, "field 'mContentInfoName'", VTTextView.class);
        target.mContentInfoTitle = Utils.findRequiredViewAsType(source, R.id.player_content_info_title, "field 'mContentInfoTitle'", VTTextView.class);
        target.mContentInfoMetadata = Utils.findRequiredViewAsType(source, R.id.player_content_info_metadata, "field 'mContentInfoMetadata'", VTTextView.class);
        target.mContentInfoAgeRating = Utils.findRequiredViewAsType(source, R.id.player_content_info_age_rating, "field 'mContentInfoAgeRating'", VTTextView.class);
        target.mContentInfoDescription = Utils.findRequiredViewAsType(source, R.id.player_content_info_description, "field 'mContentInfoDescription'", VTTextView.class);
        // The content info button calls onContentInfoButtonClick with no arguments, so that
        // handler does not learn which view was clicked.
        view = Utils.findRequiredView(source, R.id.player_content_info_button, "field 'mContentInfoButton' and method 'onContentInfoButtonClick'");
        target.mContentInfoButton = Utils.castView(view, R.id.player_content_info_button, "field 'mContentInfoButton'", VTButton.class);
        contentInfoButtonView = view;
        // Like every listener here, this anonymous class captures the final target parameter,
        // which is why the listeners are removed when the binding is released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onContentInfoButtonClick();
            }
        });
        target.mContentInfoImage = Utils.findRequiredViewAsType(source, R.id.player_content_info_image, "field 'mContentInfoImage'", ImageView.class);
        target.mMoreVideosContainer = Utils.findRequiredView(source, R.id.more_videos_container, "field 'mMoreVideosContainer'");
        // mOptionsLayout is the one container here bound with a type, ConstraintLayout; the other
        // containers pass no class.
        target.mOptionsLayout = Utils.findRequiredViewAsType(source, R.id.player_options_layout, "field 'mOptionsLayout'", ConstraintLayout.class);
        target.mMoreLikeThisVideoContainer = Utils.findRequiredView(source, R.id.related_videos_container, "field 'mMoreLikeThisVideoContainer'");
        target.mRelatedVideoContentLayout = Utils.findRequiredView(source, R.id.related_videos_content_layout, "field 'mRelatedVideoContentLayout'");
        target.mRelatedVideosContentName = Utils.findRequiredViewAsType(source, R.id.related_videos_content_name, "field 'mRelatedVideosContentName'", VTTextView.class);
        target.mRelatedVideosContentTitle = Utils.findRequiredViewAsType(source, R.id.related_videos_content_title, "field 'mRelatedVideosContentTitle'", VTTextView.class);
        target.mRelatedVideosContentMetadata = Utils.findRequiredViewAsType(source, R.id.related_videos_content_metadata, "field 'mRelatedVideosContentMetadata'", VTTextView.class);
        target.mMoreLikeThis = Utils.findRequiredViewAsType(source, R.id.player_more_like_this, "field 'mMoreLikeThis'", VTTextView.class);
        target.mMoreLikeThisArrow = Utils.findRequiredViewAsType(source, R.id.player_more_like_this_arrow, "field 'mMoreLikeThisArrow'", ImageView.class);
        target.mSkipMediaLayout = Utils.findRequiredView(source, R.id.skip_media_layout, "field 'mSkipMediaLayout'");
        // Skip media follows the same click-only pattern, routed to its own handler
        // onSkipMediaButtonClick.
        view = Utils.findRequiredView(source, R.id.skip_media_button, "field 'mSkipMediaButton' and method 'onSkipMediaButtonClick'");
        target.mSkipMediaButton = Utils.castView(view, R.id.skip_media_button, "field 'mSkipMediaButton'", VTButton.class);
        skipMediaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSkipMediaButtonClick();
            }
        });
        // The last three fields have no listeners, so they need no entry among the *View fields.
        target.mUpNextTrayContainer = Utils.findRequiredView(source, R.id.up_next_tray_container, "field 'mUpNextTrayContainer'");
        target.mPlaybackErrorLayout = Utils.findRequiredView(source, R.id.playback_error_layout, "field 'mPlaybackErrorLayout'");
        target.mPlaybackErrorText = Utils.findRequiredViewAsType(source, R.id.playback_error_text, "field 'mPlaybackErrorText'", VTTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local before it is cleared, so the rest of the method still has
        // the fragment while the binding already counts as cleared.
        VTPlayBackFragment target = this.target;
        // A second call finds null and throws IllegalStateException rather than silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any field is touched, so even if a later step threw, the binding would
        // already count as released.
        this.target = null;

        // Nulling every field drops the fragment's references to the views; any later use of these
        // fields inside the fragment sees null.
        target.mVootLogo = null;
        target.ivChannelLogo = null;
        target.mProgressBar = null;
        target.playerKitViewContainer = null;
        target.mPlayerSeekBar = null;
        target.txtTotalTime = null;
        target.txtCurrentTime = null;
        target.mLiveText = null;
        target.mPlayerControlsLayout = null;
        target.mPlayerBackground = null;
        target.mPlayPauseButton = null;
        target.mPlayerRewindButton = null;
        target.mPlayerForwardButton = null;
        target.mPlayerInfoButton = null;
        target.mPlayerMoreButton = null;
        target.mPlayerSettingsButton = null;
        target.mPlayerAudioSubtitleButton = null;
        target.mGoToLiveTextView = null;
        target.mContentLayout = null;
        target.mContentName = null;
        target.mContentTitle = null;
        target.mContentMetadata = null;
        target.mContentInfoLayout = null;
        target.mContentInfoName = null;
        target.mContentInfoTitle = null;
        target.mContentInfoMetadata = null;
        target.mContentInfoAgeRating = null;
        target.mContentInfoDescription = null;
        target.mContentInfoButton = null;
        target.mContentInfoImage = null;
        target.mMoreVideosContainer = null;
        target.mOptionsLayout = null;
        target.mMoreLikeThisVideoContainer = null;
        target.mRelatedVideoContentLayout = null;
        target.mRelatedVideosContentName = null;
        target.mRelatedVideosContentTitle = null;
        target.mRelatedVideosContentMetadata = null;
        target.mMoreLikeThis = null;
        target.mMoreLikeThisArrow = null;
        target.mSkipMediaLayout = null;
        target.mSkipMediaButton = null;
        target.mUpNextTrayContainer = null;
        target.mPlaybackErrorLayout = null;
        target.mPlaybackErrorText = null;

        // Listeners are removed in the order they were attached. The seven control buttons had
        // both click and focus listeners, so both are set to null.
        playPauseView.setOnClickListener(null);
        playPauseView.setOnFocusChangeListener(null);
        // Once its listeners are gone the view field is cleared too, leaving no link from the
        // binding to the view.
        playPauseView = null;
        rewindView.setOnClickListener(null);
        rewindView.setOnFocusChangeListener(null);
        rewindView = null;
        forwardView.setOnClickListener(null);
        forwardView.setOnFocusChangeListener(null);
        forwardView = null;
        infoView.setOnClickListener(null);
        infoView.setOnFocusChangeListener(null);
        infoView = null;
        moreView.setOnClickListener(null);
        moreView.setOnFocusChangeListener(null);
        moreView = null;
        settingsView.setOnClickListener(null);
        settingsView.setOnFocusChangeListener(null);
        settingsView = null;
        audioSubtitleView.setOnClickListener(null);
        audioSubtitleView.setOnFocusChangeListener(null);
        audioSubtitleView = null;
        // Go-to-live, content info and skip media had only click listeners, so only those are
        // cleared.
        goToLiveView.setOnClickListener(null);
        goToLiveView = null;
        contentInfoButtonView.setOnClickListener(null);
        contentInfoButtonView = null;
        skipMediaView.setOnClickListener(null);
        skipMediaView = null;
    }
}
