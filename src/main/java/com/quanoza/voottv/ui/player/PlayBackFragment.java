/*
 * Drives full-screen video playback for a remote-controlled TV screen and keeps its overlays, seek
 * bars, details panel and related-videos row in step with the player. onCreate injects
 * dependencies and registers the PlayKit plugins, then onCreateView binds views and calls
 * readArguments, which builds a PlayerPresenter and a RelatedVideosPresenter and starts loadMedia.
 * The load ends in the listener callbacks onPlaybackItemChanged or onDrmResponse, which call
 * startPlayback to create or reuse the Player. After that, onProgressUpdate and onDurationChanged
 * feed both seek bars. D-pad input arrives through handleKeyEvent and the seek-bar key listener.
 * Those handlers share the focusDirection, isPreviewing and previewSeeking flags, and a 3000 ms
 * hidePreviewRunnable on overlayHandler that collapses the controls when no keys arrive.
 */
package com.quanoza.voottv.ui.player;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.kaltura.playkit.PKMediaConfig;
import com.kaltura.playkit.PKPluginConfigs;
import com.kaltura.playkit.PlayKitManager;
import com.kaltura.playkit.Player;
import com.kaltura.playkit.player.PKHttpClientManager;
import com.kaltura.playkit.plugins.ads.AdInfo;
import com.kaltura.playkit.plugins.ima.IMAConfig;
import com.kaltura.playkit.plugins.ima.IMAPlugin;
import com.kaltura.playkit.plugins.ott.PhoenixAnalyticsPlugin;
import com.kaltura.playkit.plugins.youbora.YouboraPlugin;
import com.quanoza.tv.voot.R;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.analytics.tracking.Analytics;
import com.quanoza.voottv.analytics.tracking.AnalyticsManager;
import com.quanoza.voottv.config.AppConfig;
import com.quanoza.voottv.data.model.ErrorResponse;
import com.quanoza.voottv.data.model.TrayResponse;
import com.quanoza.voottv.data.model.content.ContentResponse;
import com.quanoza.voottv.data.model.content.MediaItem;
import com.quanoza.voottv.data.model.content.TrayData;
import com.quanoza.voottv.data.model.drm.DrmLicenseResponse;
import com.quanoza.voottv.data.model.response.ApiResponse;
import com.quanoza.voottv.data.model.response.ContentListResponse;
import com.quanoza.voottv.events.EventBus;
import com.quanoza.voottv.network.ApiClient;
import com.quanoza.voottv.ui.adapter.CardAdapter;
import com.quanoza.voottv.ui.common.BaseFragment;
import com.quanoza.voottv.ui.custom.VegaTextView;
import com.quanoza.voottv.ui.home.ErrorFragment;
import com.quanoza.voottv.ui.home.PlayerCallbacks;
import com.quanoza.voottv.ui.home.RelatedVideosPresenter;
import com.quanoza.voottv.ui.player.progress.ProgressInfo;
import com.quanoza.voottv.ui.program_info.ProgramInfoActivity;
import com.quanoza.voottv.ui.signInRegister.SignInRegisterActivity;
import com.quanoza.voottv.ui.widgets.CustomProgressBar;
import com.quanoza.voottv.ui.widgets.CustomSeekBar;
import com.quanoza.voottv.utils.AnimationUtils2;
import com.quanoza.voottv.utils.AppLogger;
import com.quanoza.voottv.utils.BitmapUtils;
import com.quanoza.voottv.utils.ConfigManager;
import com.quanoza.voottv.utils.DimensionUtils;
import com.quanoza.voottv.utils.FragmentUtils;
import com.quanoza.voottv.utils.ImageLoader;
import com.quanoza.voottv.utils.NetworkUtils;
import com.quanoza.voottv.utils.SessionUtils;
import com.quanoza.voottv.utils.TimeUtils;
import com.quanoza.voottv.utils.WatchListManager;
import com.quanoza.voottv.utils.constants.AppConstants;
import com.quanoza.voottv.utils.player.AdTagUtils;
import com.quanoza.voottv.utils.player.PlaybackFlags;
import com.quanoza.voottv.utils.player.PreviewController;
import com.quanoza.voottv.utils.player.SeekProgressUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PlayBackFragment extends BaseFragment implements PlayerCallbacks.Listener, PlayerContract.Listener {
    /**
     * Posted on playPauseHandler by schedulePlayPauseHide 3000 ms after showControls.
     * resetControls removes it so the centre icon stays visible while paused.
     */
    public Runnable hidePlayPauseRunnable = new Runnable() {
        @Override
        public void run() {
            mPlayPauseControl.setVisibility(View.GONE);
        }
    };
    @BindView(R.id.playerKitViewContainer)
    FrameLayout playerKitViewContainer;
    @BindColor(R.color.colorBlack)
    public int mBlackCOlor;
    @BindView(R.id.ll_FavoriteBtn)
    LinearLayout mFavoriteBtn;
    @BindDrawable(R.drawable.ic_favourite_filled_btn_player)
    protected Drawable mFavoutedIcon;
    @BindDrawable(R.drawable.ic_heart_outline_btn_player)
    protected Drawable mNonFavouritedIcon;
    @BindView(R.id.img_fav_btn)
    protected ImageView mFavBtnImg;
    public boolean watchListChanged;
    @BindColor(R.color.playback_white)
    public int mUnselectedColor;
    @BindView(R.id.player_seek_bar_progress_test)
    CustomSeekBar mPlayerSeekBar;
    @BindView(R.id.progressBar)
    public CustomProgressBar mProgressView;
    @BindView(R.id.bottom_control_layout)
    public RelativeLayout mBottomControlLyt;
    @BindView(R.id.player_channel_logo)
    public ImageView ivChannelLogo;
    @BindView(R.id.layout_show_details)
    LinearLayout layoutShowDetails;
    @BindView(R.id.layout_detail_buttons)
    LinearLayout layoutDetailButtons;
    @BindView(R.id.ll_preview_seekbar)
    LinearLayout mLlPreviewSeekbar;
    @BindView(R.id.img_video_preview)
    ImageView mVideoPreviewImage;
    @BindView(R.id.tv_show_name_txt)
    public VegaTextView mShowNameTxt;
    @BindView(R.id.tv_episode_name_txt)
    public VegaTextView mEpisodeTxt;
    @BindView(R.id.tv_show_desc)
    public VegaTextView mShowDescription;
    @BindView(R.id.play_pause_btn)
    ImageView bottomPlayButton;
    @BindView(R.id.tv_preview_seek_time)
    public VegaTextView mTxtPreviewSeekTime;
    @BindView(R.id.dark_overlay)
    ImageView mDarkOverLay;
    @BindView(R.id.light_overlay)
    ImageView mLightOverLay;
    @BindView(R.id.fl_video_preview_layout)
    FrameLayout mVideoPreviewLayout;
    @BindView(R.id.sb_seek_bar_progress)
    SeekBar mPreviewSeekBar;
    @BindView(R.id.control_layout)
    RelativeLayout centralControlLayout;
    @BindView(R.id.img_play_pause)
    ImageView mPlayPauseControl;
    @BindView(R.id.btn_show_info)
    TextView btnShowInfo;
    @BindView(R.id.txt_current_time)
    TextView txtCurrentTime;
    @BindView(R.id.txt_total_time)
    TextView txtTotalTime;

    @BindView(R.id.related_videos_container)
    public FrameLayout mRelatedVideoContainer;
    @BindView(R.id.age_rating_txt)
    VegaTextView mAgeRating;
    @BindView(R.id.age_rating_layout)
    LinearLayout mAgeRatingLayout;
    @BindView(R.id.img_player_overlay)
    ImageView mPlayerOverLay;
    @BindView(R.id.tv_content_descriptor)
    VegaTextView mContentDescriptor;
    @Inject
    public ApiClient networkManager;
    /**
     * Created lazily by startPlayback. playMedia stops and destroys it and sets it back to null,
     * so the next startPlayback builds a new one. A null player makes seekTo, togglePlayPause,
     * resumePlayback and pauseIfPlaying do nothing.
     */
    private Player player;
    /**
     * Only created in readArguments, and only when a media id argument exists. onFocusChange,
     * handleKeyUp, handleKeyDown, togglePlayPause and syncSeekProgress read presenter.playState
     * directly, so they rely on it having been created.
     */
    private PlayerPresenter presenter;
    private RelatedVideosRowFragment relatedVideosFragment;
    private boolean adPlayed;
    @Inject
    protected EventBus repository;
    private RelatedVideosPresenter relatedPresenter;
    /**
     * Assigned together with currentItem in onPlaybackItemChanged. isFavorite and toggleFavorite
     * compare and send this reference.
     */
    private MediaItem currentVideo;
    private String mediaId;
    private MediaItem baseItem;
    private String contentId;
    private MediaItem currentItem;
    /**
     * Lets Analytics.trackPlayback fire only once per item in startPlayback. onPlaybackItemChanged
     * clears it so the next item is tracked again.
     */
    private String cachedMediaId;
    /**
     * Start offset read from the "watch_duration" argument and handed to
     * PlaybackFlags.buildMediaConfig. onRestartPosition overwrites it with a non-negative value,
     * and resetStartTime sets it to zero.
     */
    private long watchDuration;
    private String trayLayout;
    /**
     * Playback position in whole seconds, from getCurrentPosition divided by 1000; for example,
     * 125400 becomes 125. saveProgress skips reporting while it is zero, and onPlaybackItemChanged
     * resets it.
     */
    private long lastPosition;

    /**
     * Makes showAgeRating run only once per item. playMedia sets it back to false so the next
     * title shows its rating.
     */
    private boolean infoLoaded;
    /**
     * The first ACTION_DOWN steps from the player's position and sets this flag. Repeated
     * ACTION_DOWN events from a held key then step from the preview bar's own progress, and
     * ACTION_UP clears the flag.
     */
    private boolean leftKeyLongPressed = false;
    private boolean rightKeyLongPressed = false;
    /**
     * Decoded once in onCreateView at screen size. showPreviewLayout and hidePreviewLayout reapply
     * it to the light overlay.
     */
    private Bitmap lightOverlayBitmap;
    private Handler overlayHandler = new Handler();
    private Handler playPauseHandler = new Handler();
    private boolean isPreviewing = false;
    /**
     * Holds "down" when the related row is pushed off-screen and "UP" when it is raised and
     * focusable, and it is always compared without regard to case. expandRelatedAt and
     * expandRelated set "UP"; playMedia, hideOverlays and one branch of handleKeyUp set "down".
     */
    private String focusDirection = "down";
    /**
     * Auto-hide for the controls, run by overlayHandler. It does nothing while the related row's
     * autoplay preview is active, so the countdown stays on screen.
     */
    public Runnable hidePreviewRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPreviewing) {
                hideOverlays(false);
            }
        }
    };

    /**
     * Set by seekPreview when the user seeks during an autoplay preview. While it is true,
     * onTimerTick stops advancing autoplay and playMedia skips tearing down the player and
     * requesting new playback. expandRelatedAt, reached through onPlaybackPosition, clears it.
     */
    private boolean previewSeeking = false;
    private boolean isWhatsNewRail;
    /**
     * Makes removeFromContinueWatching go to the presenter at most once for this fragment
     * instance. onPlaybackPosition and onTimerTick both check it, and no code shown here sets it
     * back to false.
     */
    private boolean removeApiCalled;
    /**
     * Mirrors whether showDetails or hideDetails ran last. The rewind and fast-forward keys only
     * open the details panel when it is false.
     */
    private boolean detailsShown;

    @Override
    protected void showErrorDialog(int errorCode, boolean networkError) {
        if (getFragmentManager() != null && getView() != null && getActivity() != null) {
            getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.button_gray));
            ErrorFragment.newInstance(errorCode, networkError, getResources().getString(R.string.playback_error_txt)).show(getFragmentManager(), "error_dialog");
        }
    }

    @Override
    public void onTrayLoaded(TrayResponse trayResponse) {

    }

    @Override
    public void onRelatedLoaded(ContentResponse contentResponse) {
        // Responses that arrive before setupRelatedVideos has created the row fragment are
        // dropped.
        if (relatedVideosFragment != null) {
            relatedVideosFragment.loadPlayList(contentResponse, mediaId);
        }
    }

    @Override
    public void onItemSelected(MediaItem mediaItem) {

    }

    @Override
    public void onContentListLoaded(ContentListResponse contentListResponse) {

    }

    @Override
    public void onError(ErrorResponse errorResponse) {
    }

    @Override
    public void onCountChanged(Integer integer) {
    }

    @Override
    public void onFatalError() {
        // Reports the same code as onNetworkError, but always flags it as a network error.
        showErrorDialog(150, true);
    }

    @Override
    public void onCardSelected(long l, String s, CardAdapter cardAdapter) {

    }

    @Override
    public void onTrayUpdated(int i, TrayData trayData) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        if (isLoading) {
            mProgressView.setVisibility(View.VISIBLE);
        } else {
            mProgressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBufferingEnded() {

    }

    @Override
    public void onPlaybackComplete() {

    }


    /**
     * The bundle keys must match those read in readArguments; startTime is stored under
     * "watch_duration".
     */
    public static PlayBackFragment newInstance(String mediaId, String trayLayout, String contentId, long startTime, MediaItem baseItem) {
        PlayBackFragment playBackFragment = new PlayBackFragment();
        Bundle bundle = new Bundle();
        bundle.putString("media_id", mediaId);
        bundle.putString("tray_layout", trayLayout);
        bundle.putString("cid", contentId);
        bundle.putParcelable("base_item", baseItem);
        bundle.putLong("watch_duration", startTime);
        playBackFragment.setArguments(bundle);
        return playBackFragment;
    }

    @Override
    public void onPlayPauseShown() {
        mPlayPauseControl.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the controller for the host activity each time instead of caching it, so a detached
     * fragment passes a null activity.
     */
    protected PreviewController getPreviewController() {
        return PreviewController.get(getActivity());
    }

    /**
     * On the first call this applies presenter config and preview settings, loads a PlayKit Player
     * with playerOptions, adds its view full-size to playerKitViewContainer, then attaches and
     * starts the presenter. On later calls it stops the existing player, reapplies config with the
     * reuse flag, and pushes the freshly built IMA config through updatePluginConfig. Both paths
     * then reinstall the seek-bar key listener and call prepare before play, because play has no
     * media without prepare.
     */
    private void startPlayback(PKMediaConfig mediaConfig, PKPluginConfigs playerOptions) {
        AppLogger.log("TEST", "tap Play ");
        // With no activity attached nothing happens, because the ad tag, the player and analytics
        // all need a context.
        if (getActivity() != null) {
            String adTag = AdTagUtils.buildAdTag(currentItem, false, getActivity());
            AppLogger.log("PlayBackFragment", "Ad Tag " + adTag);
            IMAConfig adsConfig = PlaybackFlags.buildImaConfig(adTag, playerOptions);


            if (cachedMediaId == null) {
                Analytics.trackPlayback(currentItem);
                cachedMediaId = currentItem.getMId();
            }

            // Runs before the player exists on the first call, so computeDuration falls back to
            // the item's own duration for marker placement.
            updateSeekBarMarkers();

            if (player == null) {
                if (presenter != null) {
                    presenter.applyConfig(playerOptions, false);
                    presenter.applyPreview(playerOptions, false);
                }
                player = PlayKitManager.loadPlayer(getActivity(), playerOptions);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                View playerView = player.getView();
                playerView.setLayoutParams(layoutParams);
                playerKitViewContainer.addView(playerView);
                if (presenter != null) {
                    presenter.attachPlayer(player);
                    presenter.start();
                }
            } else {
                // Stops the current stream before the plugin config is replaced and new media is
                // prepared on the same instance.
                player.stop();
                if (presenter != null) {
                    presenter.applyConfig(playerOptions, true);
                    presenter.applyPreview(playerOptions, true);
                }
                player.updatePluginConfig(IMAPlugin.factory.getName(), adsConfig);
            }

            // setOnKeyListener keeps one listener, so calling this on every playback replaces the
            // previous one rather than stacking handlers.
            setupPreviewKeyListener();
            player.prepare(mediaConfig);
            player.play();
        }
    }

    @Override
    public void onEntryRequested() {
        if (currentItem != null) {
            getPreviewController().loadPreview(currentItem.getEntryId(), false);
        }
    }

    @OnFocusChange({R.id.btn_show_info, R.id.ll_preview_seekbar})
    void onFocusChange(View v, boolean hasFocus) {
        if (v.getId() == R.id.btn_show_info) {
            if (hasFocus) {
                v.setScaleX((float) 1.15);
                v.setScaleY((float) 1.15);
                v.setZ((float) 1.15);
            }
        } else if (v.getId() == R.id.ll_preview_seekbar) {
            if (hasFocus) {
                if (presenter.playState == 1) {
                    bottomPlayButton.setImageResource(R.drawable.ic_play_media_turquoise);
                } else if (presenter.playState == 2) {
                    bottomPlayButton.setImageResource(R.drawable.ic_pause_media_turquoise);
                }
                setSeekBarThickness(7);
            } else {
                if (presenter.playState == 1) {
                    bottomPlayButton.setImageResource(R.drawable.ic_play_media_white);
                } else if (presenter.playState == 2) {
                    bottomPlayButton.setImageResource(R.drawable.ic_pause_media_white);
                }
                setSeekBarThickness(5);
            }
        }
    }

    /**
     * Called from the timer in showAgeRating after the configured delay, and also removes the
     * dimming image shown behind the rating.
     */
    private void hideAgeRating() {
        AnimationUtils2.showVisibleAnimated(true, mAgeRatingLayout, "ageRatingLayout");
        mPlayerOverLay.setVisibility(View.GONE);
    }

    @Override
    public void showAgeRating() {
        if (currentItem != null && !infoLoaded) {
            StringBuilder stringBuilder = new StringBuilder();

            if (!TextUtils.isEmpty(currentItem.getAge())) {
                stringBuilder.append(currentItem.getAge());
                mAgeRatingLayout.setVisibility(View.VISIBLE);
                mPlayerOverLay.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(currentItem.getContentDescriptor())) {
                if (!TextUtils.isEmpty(currentItem.getAge())) {
                    stringBuilder.append("  |  ");
                }
                mAgeRatingLayout.setVisibility(View.VISIBLE);
                mPlayerOverLay.setVisibility(View.VISIBLE);
                mContentDescriptor.setText(currentItem.getContentDescriptor());
            }
            mAgeRating.setText(stringBuilder.toString());


            // Hide the age rating again after the configured delay
            if (mAgeRatingLayout.getVisibility() == View.VISIBLE) {
                io.reactivex.a_2.a().a(AppConfig.getInstance().getAgeRatingDelay(), TimeUnit.SECONDS).b(io.reactivex.f.a.b()).a(io.reactivex.a.b.a.a()).a(new io.reactivex.b.a() {
                    @Override
                    public void a() {
                        hideAgeRating();
                    }
                }).b();
            }

            // Set even when nothing was shown, so later calls for the same item return at once.
            infoLoaded = true;
        }
    }

    @Override
    public void onRelatedDismissed() {
        if (getActivity() != null) {
            // The next video plays only when the row is collapsed ("down") or no autoplay preview
            // is running.
            if (focusDirection.equalsIgnoreCase("down") || !isPreviewing) {
                hideOverlays(false);
                relatedVideosFragment.playNextVideo();
            }
        }
    }

    @Override
    public void onContentListLoaded(ContentListResponse contentListResponse, String s) {

    }

    @Override
    public void onTraysLoaded(LinkedHashMap<Integer, TrayData> linkedHashMap) {

    }


    /**
     * With season "2", episode "5" and title "Pilot" this gives "S2 E5. Pilot"; with only the
     * season it gives "S2 Pilot"; with only the episode, "E5. Pilot"; with neither, the bare
     * title. A null item or an empty title gives "".
     */
    private String buildEpisodeTitle(MediaItem mediaItem) {
        if (mediaItem != null) {
            String title = mediaItem.getTitle();
            if (!TextUtils.isEmpty(title)) {
                String season = mediaItem.getSeason();
                String episodeNo = mediaItem.getEpisodeNo();
                if (!TextUtils.isEmpty(season) && TextUtils.isEmpty(episodeNo)) {
                    return String.format("S%s %s", season, title);
                } else if (!TextUtils.isEmpty(season) && !TextUtils.isEmpty(episodeNo)) {
                    return String.format("S%s E%s. %s", season, episodeNo, title);
                } else if (!TextUtils.isEmpty(episodeNo)) {
                    return String.format("E%s. %s", episodeNo, title);
                } else {
                    return title;
                }
            }
        }
        return "";
    }

    @Override
    public void onDrmResponse(DrmLicenseResponse drmLicenseResponse) {
        AppLogger.log("TEST", "onDrmresponse ");
        startPlayback(PlaybackFlags.buildDrmMediaConfig(currentItem, drmLicenseResponse), new PKPluginConfigs());
        updateTitles(currentItem);

        if (getActivity() != null) {
            ImageLoader.load(getActivity(), ivChannelLogo, getPosterUrl(currentItem));
        }
    }

    private String getPosterUrl(MediaItem mediaItem) {
        // The item's sbu value becomes an image URL through ConfigManager; the result is loaded
        // into the channel logo view.
        return ConfigManager.getInstance().buildImageUrl(mediaItem.getSbu());
    }

    private void updateTitles(MediaItem mediaItem) {
        // Clips show only their title and hide the episode line. Other content shows the series
        // title when it is non-null, and otherwise keeps the previous text. Note that the media
        // type tested is currentItem's, not the argument's: 390 shows the raw title, and anything
        // else gets the season and episode formatting.
        if (mediaItem.getContentType() != null && mediaItem.getContentType().equalsIgnoreCase("Clips")) {
            mShowNameTxt.setText(mediaItem.getTitle());
            mEpisodeTxt.setVisibility(View.GONE);
        } else {
            if (mediaItem.getRefSeriesTitle() != null) {
                mShowNameTxt.setText(mediaItem.getRefSeriesTitle());
            }
            if (currentItem != null && currentItem.getMediaType() == 390) {
                if (mediaItem.getTitle() != null) {
                    mEpisodeTxt.setText(mediaItem.getTitle());
                }
            } else {
                mEpisodeTxt.setText(buildEpisodeTitle(mediaItem));
            }
        }
        mShowDescription.setText(mediaItem.getDesc());
    }


    @Override
    public void onPlaybackItemChanged(MediaItem mediaItem) {
        currentItem = mediaItem;
        currentVideo = mediaItem;
        updateFavoriteButtonVisibility();
        updateFavoriteIcon();
        presenter.reset();
        cachedMediaId = null;
        lastPosition = 0;
        watchListChanged = false;
        if (currentItem != null && currentItem.getRefSeriesId() != null) {
            btnShowInfo.setVisibility(View.VISIBLE);
        } else {
            btnShowInfo.setVisibility(View.GONE);
        }
        if (!ConfigManager.getInstance().isPlayerEnabled()) {
            if (presenter != null) {
                presenter.setCurrent(currentItem);
            }
        } else {
            AppLogger.log("TEST", "playbackResponse " + mediaItem.getMId());
            startPlayback(PlaybackFlags.buildMediaConfig(mediaItem, watchDuration), new PKPluginConfigs());
            updateTitles(mediaItem);
            ImageLoader.load(getActivity(), ivChannelLogo, getPosterUrl(mediaItem));
        }
    }

    private void updateFavoriteButtonVisibility() {

        if (currentItem != null && currentItem.isShowFavoriteIcon()) {
            mFavoriteBtn.setVisibility(View.VISIBLE);
        } else {
            mFavoriteBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProgressUpdate(long timeInMillis, ProgressInfo progressInfo) {
        // Both seek bars receive the same rounded position, so the preview bar, which the remote
        // moves, starts each seek from where playback is.
        int position = (int) Math.round(progressInfo.getPosition());
        int buffered = (int) Math.round(progressInfo.getBufferedPosition());
        txtCurrentTime.setText(progressInfo.getFormattedTime());
        mPlayerSeekBar.setSecondaryProgress(buffered);
        mPlayerSeekBar.setProgress(position);
        mPreviewSeekBar.setProgress(position);
    }

    @Override
    public void onDurationChanged(int duration) {
        String totalTime = TimeUtils.formatTime(duration);
        txtTotalTime.setText(totalTime);
        setSeekBarMax(duration);
    }


    /**
     * Signed-in users go through presenter.loadMedia first. Signed-out users go straight to
     * playMedia. onActivityResult calls this again after a successful sign-in.
     */
    public void loadMedia(String mediaId, String trayLayout, String contentId) {
        this.mediaId = mediaId;
        if (SessionUtils.isLoggedIn()) {
            if (presenter != null) {
                presenter.loadMedia(this.mediaId);
            }
        } else {
            playMedia(this.mediaId, trayLayout, contentId);
        }
    }

    /**
     * Resets the preview controller, analytics and all per-title UI flags first. The teardown and
     * the new request run only when no preview seek is in progress. Destroying the player here
     * means the next startPlayback takes its creation path, not its reuse path.
     */
    public void playMedia(String mediaId, String trayLayout, String contentId) {
        getPreviewController().reset();
        AnalyticsManager.getInstance().reset();
        txtTotalTime.setText("");
        mPreviewSeekBar.setProgress(0);
        mPlayerSeekBar.setProgress(0);
        isPreviewing = false;
        focusDirection = "down";
        infoLoaded = false;
        mAgeRatingLayout.setAlpha(1.0f);
        mPlayerOverLay.setVisibility(View.GONE);
        updateRelatedVideosFocus();
        if (!previewSeeking) {
            getRelatedContainer().setVisibility(View.INVISIBLE);
            hideDetails();
            setRelatedContainerTranslate(true);
            this.mediaId = mediaId;
            // Stop, remove the view, then destroy, so the container never holds a view of a
            // destroyed player.
            if (player != null) {
                player.stop();
                playerKitViewContainer.removeAllViews();
                player.destroy();
                player = null;
            }
            if (presenter != null) {
                presenter.requestPlayback(mediaId, trayLayout, contentId);
            }
            previewSeeking = false;
            AnimationUtils2.showVisibleAnimated(false, ivChannelLogo, "ivChannelLogo");
        }
    }

    @OnClick(R.id.ll_FavoriteBtn)
    protected void addOrRemoveFromFavList() {

        if (currentItem != null) {
            if (SessionUtils.isLoggedIn()) {
                toggleFavorite();
            } else {
                showSignInDialog(getString(R.string.please_login_to_mark_favourites));
            }
        }
    }

    private void showSignInDialog(String displayMessage) {
        // The positive button opens sign-in with request code 0, which onActivityResult matches to
        // reload the media. Dismissing the dialog makes the favourite button focusable again.
        DimensionUtils.showDialog(getActivity(), displayMessage, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), SignInRegisterActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("is late invisible", true);
                    intent.putExtra("is from player", true);
                    startActivityForResult(intent, 0);
                }
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mFavoriteBtn.setFocusable(true);
            }
        });
    }

    private void updateFavoriteIcon() {
        if (isFavorite()) {
            mFavBtnImg.setImageDrawable(mFavoutedIcon);
        } else {
            mFavBtnImg.setImageDrawable(mNonFavouritedIcon);
        }
    }

    /**
     * An empty favourites list returns false at once. For media type 391 each entry's mId is
     * compared with currentVideo's favourite id, and for other types with its mId. Entries with a
     * null mId are skipped.
     */
    private boolean isFavorite() {
        List<MediaItem> favList = WatchListManager.getInstance().getFavorites();
        if (favList.size() != 0) {
            for (MediaItem mediaItem : favList) {
                if (mediaItem.getMId() != null && currentVideo.getMId() != null) {
                    if (391 == currentVideo.getMediaType()) {
                        if (mediaItem.getMId().equals(currentVideo.getFavoriteId())) {
                            return true;
                        }
                    } else {
                        if (mediaItem.getMId().equals(currentVideo.getMId()))
                            return true;
                    }
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * The outcome is only reflected when the presenter's response reaches onApiResponse, which
     * sets the icon and presenter state.
     */
    private void toggleFavorite() {
        if (isFavorite()) {
            if (presenter != null) {
                presenter.removeFavorite(currentVideo);
            }
        } else {
            if (presenter != null) {
                presenter.addFavorite(currentVideo);
            }
        }
    }

    @Override
    public void onMediaItemLoaded(MediaItem mediaItem) {

    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        AppLogger.log("PlayBackFragment", "onFavListResponse");
        if (apiResponse.getApi() == 43) {
            if(apiResponse.getAssets() != null && apiResponse.getAssets().getIsFavourite().equals("0")
                    ){
                if(presenter != null){
                    presenter.setFavorite(false,currentItem);
                    presenter.refresh();
                }
                mFavBtnImg.setImageDrawable(mNonFavouritedIcon);
            }else if(apiResponse.getAssets() != null && apiResponse.getAssets().getIsFavourite().equals("1")){
                if(presenter != null){
                    presenter.setFavorite(true,currentItem);
                    presenter.refresh();
                }
                mFavBtnImg.setImageDrawable(mFavoutedIcon);
                Analytics.trackAction(currentItem, "Favorite");
            }
        } else if (apiResponse.getApi() == 50) {
            if (apiResponse.getAssets() != null && apiResponse.getAssets().getIsFavourite().equals("0")) {
                if(currentItem != null){
                    currentItem.setmIsWatchListed(false);

                }
                AppLogger.log("xxwatchlist b4 : "+WatchListManager.getInstance().getWatchList().toString());
                WatchListManager.getInstance().setWatchListed(currentItem, false);
                AppLogger.log("xxwatchlist after : "+WatchListManager.getInstance().getWatchList().toString());
            }
        }
    }

    @Override
    public void onEventReceived(Object o) {

    }

    @Override
    public void onMessage(String s) {

    }

    @Override
    public void onClosed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onRestartPosition(int startPosition) {
        playMedia(mediaId, trayLayout, contentId);
        if (startPosition >= 0) {
            watchDuration = startPosition;
        }
    }

    @Override
    public void seekTo(int progress) {
        if (player != null) {
            txtCurrentTime.setText(TimeUtils.formatTime(progress));
            player.seekTo(progress);
            if(presenter != null){
                presenter.setSeeking(false);
            }
            hidePreviewLayout();
        }
    }

    @Override
    public void onPlaybackPosition(long timestamp) {
        if (!isPreviewing && focusDirection.equalsIgnoreCase("down") && currentItem != null && 390 != currentItem.getMediaType()) {
            expandRelatedAt(timestamp);
            previewSeeking = false;
            isPreviewing = true;
        }
        if (SessionUtils.isLoggedIn() && isInWatchList(currentItem) && !removeApiCalled) {
            Log.d("PlayBackFragment", "remove api is called: ");
            removeApiCalled = true;
            if (presenter != null) {
                presenter.removeFromContinueWatching(currentItem);
            }
        }
    }

    @Override
    public void onTimerTick(long timestamp) {
        if (!previewSeeking) {
            if (isPreviewing) {
                DimensionUtils.timerPaused = false;
                AppLogger.log("PlayBackFragment", "timer value is " + timestamp);
                getRelatedFragment().startAutoPlayNoScroll(timestamp);
            }
        }
        if (SessionUtils.isLoggedIn() && isInWatchList(currentItem) && !removeApiCalled) {
            Log.d("PlayBackFragment", "remove api is called:");
            removeApiCalled = true;
            if (presenter != null) {
                presenter.removeFromContinueWatching(currentItem);
            }

        }
    }

    @Override
    public void setKeepScreenOn(boolean keepScreenOn) {
        if (getActivity() != null && getActivity().getWindow() != null) {
            if (keepScreenOn) {
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    public void expandRelatedAt(long timestamp) {
        // Only acts while collapsed. It focuses the related items, starts their timed autoplay,
        // shows details under the dark overlay, hides the logo and slides the row into view.
        if (focusDirection.equalsIgnoreCase("down")) {
            getRelatedFragment().setItemsFocus(true);
            getRelatedFragment().startAutoPlayWithTimer(timestamp);
            showDetails(false);
            showDarkOverlay();
            ivChannelLogo.setVisibility(View.GONE);
            focusDirection = "UP";
            updateRelatedVideosFocus();
            getRelatedContainer().setVisibility(View.VISIBLE);
            setRelatedContainerTranslate(false);
            setDetailsVisibility(true);
        }
    }

    private void setupRelatedVideos() {
        // Adds the row fragment to the container and starts it translated off-screen. Until this
        // runs, relatedVideosFragment is null, which is why updateRelatedVideosFocus and
        // onRelatedLoaded check it.
        relatedVideosFragment = RelatedVideosRowFragment.newInstance();
        FragmentUtils.addFragment(getChildFragmentManager(), R.id.related_videos_container, relatedVideosFragment, RelatedVideosRowFragment.TAG, 0, 0);
        setRelatedContainerTranslate(true);
    }

    public void updateOverlays() {
        // The dark overlay tracks whether the related row holds focus, and the light overlay
        // tracks whether the details panel is visible.
        View v = getRelatedFragment().getView();
        if (v != null && v.hasFocus()) {
            mDarkOverLay.setVisibility(View.VISIBLE);
        } else {
            mDarkOverLay.setVisibility(View.GONE);
        }
        if (layoutShowDetails.getVisibility() == View.VISIBLE) {
            mLightOverLay.setVisibility(View.VISIBLE);
        } else {
            mLightOverLay.setVisibility(View.GONE);
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public boolean isInWatchList(MediaItem selectedItem) {
        // Uses List.contains, so the match depends on MediaItem's equals. A null list returns
        // false.
        List<MediaItem> watchList = WatchListManager.getInstance().getWatchList();
        return watchList != null && watchList.contains(selectedItem);
    }

    public void handleKeyUp() {
        // The condition evaluates as isPlaying() || (playState != 0 && spinner hidden), because &&
        // binds tighter than ||. Details alpha 0 means the panel is hidden. If the row is
        // unfocused it collapses back to "down"; otherwise the row is shown and details take
        // focus. At alpha 1 with the seek bar focused, focus moves up to the info button, or to
        // the favourite button when info is hidden.
        int playState = 2;
        Log.d("PlayBackFragment", "handleKeyUp: ");
        View view = getRelatedView();
        scheduleHideControls();
        if (isPlaying() || presenter.playState != 0 && mProgressView.getVisibility() != View.VISIBLE) {
            getRelatedFragment().setItemsFocus(false);
            AnimationUtils2.showVisibleAnimated(true, ivChannelLogo, "ivChannelLogo");
            getRelatedFragment().setDecorationEnabled(false);
            getRelatedContainer().setVisibility(View.VISIBLE);
            showDetails(false);
            if (view != null && !view.hasFocus() && layoutShowDetails.getAlpha() == 0.0f) {
                setRelatedContainerTranslate(true);
                setDetailsVisibility(false);
                focusDirection = "down";
                updateRelatedVideosFocus();
            } else if (layoutShowDetails.getAlpha() == 0.0f) {
                setRelatedContainerTranslate(false);
                setDetailsVisibility(true);
                focusDetails();
            } else if (layoutShowDetails.getAlpha() == 1.0f) {
                if (mPreviewSeekBar.hasFocus()) {
                    layoutShowDetails.requestFocus();
                    btnShowInfo.setFocusable(true);
                    setDetailsVisibility(false);
                    Handler handler = new Handler();
                    // The focus request is posted 10 ms later, after setDetailsVisibility has
                    // started its animation.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (btnShowInfo.getVisibility() == View.VISIBLE) {
                                btnShowInfo.requestFocus();
                            } else {
                                mFavoriteBtn.setFocusable(true);
                                mFavoriteBtn.requestFocus();
                            }
                        }
                    }, 10);
                }
            }
        }
    }

    public boolean hasDetailButtonsFocus() {
        return layoutDetailButtons != null && layoutDetailButtons.hasFocus();
    }

    public void handleKeyDown() {
        // From the detail buttons, focus drops to the seek bar and the favourite button is made
        // unfocusable. From the seek bar with details fully shown, the related row expands.
        // Otherwise, while playback is active, the bottom controls and details come up again.
        if (hasDetailButtonsFocus()) {
            scheduleHideControls();
            mLlPreviewSeekbar.requestFocus();
            mFavoriteBtn.setFocusable(false);
        } else if (mLlPreviewSeekbar.hasFocus() && layoutShowDetails.getAlpha() == 1.0f) {
            overlayHandler.removeCallbacks(hidePreviewRunnable);
            expandRelated();
        } else {
            if (isPlaying() || presenter.playState != 0 && mProgressView.getVisibility() != View.VISIBLE) {
                scheduleHideControls();
                getRelatedContainer().setVisibility(View.VISIBLE);
                getRelatedFragment().setDecorationEnabled(false);
                setDetailsVisibility(false);
                setRelatedContainerTranslate(true);
                AnimationUtils2.showVisibleAnimated(true, ivChannelLogo, "ivChannelLogo");
                showDetails(false);
            }
        }
    }

    public void expandRelated() {
        // getRelatedView is null until the row fragment has a view, and then nothing happens apart
        // from enabling decoration. onExpanded is skipped when an autoplay preview is already
        // running.
        View view = getRelatedView();
        getRelatedFragment().setDecorationEnabled(true);
        if (view != null) {
            getRelatedContainer().setVisibility(View.VISIBLE);
            view.requestFocus();
            getRelatedFragment().setItemsFocus(true);
            if (!isPreviewing) {
                getRelatedFragment().onExpanded();
            }
            focusDirection = "UP";
            updateRelatedVideosFocus();
            showDarkOverlay();
            setRelatedContainerTranslate(false);
            ivChannelLogo.setVisibility(View.INVISIBLE);
            setDetailsVisibility(true);
        }
    }

    public boolean isPreviewSeekBarFocused() {
        // Evaluates as (row not null and player bar fully opaque) ? row has focus : false, because
        // the ternary binds looser than &&.
        return mLlPreviewSeekbar != null && mPlayerSeekBar.getAlpha() == 1.0f ? mLlPreviewSeekbar.hasFocus() : false;
    }


    public void handleKeyEvent(int keyCode, KeyEvent event) {
        // Up, down, play/pause and media keys return at once. Left and a non-consuming right fall
        // through to the tail, which moves focus from the favourite button to the info button.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                handleKeyUp();
                return;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                handleKeyDown();
                return;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (btnShowInfo.hasFocus()) {
                    scheduleHideControls();
                    mFavoriteBtn.setFocusable(true);
                    mFavoriteBtn.requestFocus();
                    break;
                }
                if (mFavoriteBtn.hasFocus()) {
                    scheduleHideControls();
                    mLlPreviewSeekbar.requestFocus();
                    if (relatedVideosFragment.getView() != null) {
                        getRelatedView().setFocusable(false);
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_SPACE:
                togglePlayPause();
                return;
            // 85 is KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE and behaves the same as centre and space.
            case 85:
                togglePlayPause();
                return;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                // Here these keys only open the details panel with the seek bar focused; the
                // actual seek stepping is done by the listener in setupPreviewKeyListener.
                if(!detailsShown){
                    scheduleHideControls();
                    getRelatedContainer().setVisibility(View.VISIBLE);
                    getRelatedFragment().setDecorationEnabled(false);
                    setDetailsVisibility(false);
                    setRelatedContainerTranslate(true);
                    AnimationUtils2.showVisibleAnimated(true, ivChannelLogo, "ivChannelLogo");
                    showDetails(true);
                }
                return;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                resumePlayback();
                return;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                pauseIfPlaying();
                return;
            default:
                return;
        }
        if (mFavoriteBtn.hasFocus()) {
            scheduleHideControls();
            btnShowInfo.requestFocus();
        }
    }


    public void resetStartTime() {
        // The cleared offset takes effect the next time onPlaybackItemChanged builds a media
        // config.
        watchDuration = 0;
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        hidePreviewLayout();
        if (isPlaying) {
            if (relatedVideosFragment != null) {
                if (!relatedVideosFragment.hasFocusView()) {
                    hideBottomAndShowLogo();
                }
            }
        } else {
            if (overlayHandler != null && hidePreviewRunnable != null) {
                overlayHandler.removeCallbacks(hidePreviewRunnable);
                hideOverlays(true);
                hidePlayPauseControl();
            }
        }
    }

    public void hideOverlays(boolean showLogo) {
        // Collapses everything to the resting "down" state: details hidden, row translated away
        // and invisible, bottom controls shown, centre icon hidden, overlays recomputed and
        // spinner cleared.
        AppLogger.log("PlayBackFragment", "hideChannelLogo: " + showLogo);
        hideDetails();
        setRelatedContainerTranslate(true);
        focusDirection = "down";
        updateRelatedVideosFocus();
        getRelatedContainer().setVisibility(View.INVISIBLE);
        updateBottomControls(showLogo);
        hidePlayPauseControl();
        updateOverlays();
        onLoadingChanged(false);
    }

    private void togglePlayPause() {
        // Pausing records playState 2. When the row is raised ("UP") only the player changes
        // state; otherwise the paused or playing controls are also shown.
        if (player != null) {
            if (player.isPlaying()) {
                presenter.playState = 2;
                player.pause();
                if (!focusDirection.equalsIgnoreCase("UP")) {
                    resetControls();
                    hideBottomLayout();
                }
            } else {
                player.play();
                if (!focusDirection.equalsIgnoreCase("UP")) {
                    showControls();
                    hideBottomAndShowLogo();
                }
            }
        }
    }

    private void resumePlayback() {
        // Unlike togglePlayPause, this ignores the key when the player is already playing.
        if (player != null && !player.isPlaying()) {
            player.play();
            if (!focusDirection.equalsIgnoreCase("UP")) {
                showControls();
                hideBottomAndShowLogo();
            }
        }
    }

    private void pauseIfPlaying() {
        // Ignores the key unless the player is playing, so repeated pause presses do not reshow
        // the controls.
        if (player != null && player.isPlaying()) {
            presenter.playState = 2;
            player.pause();
            if (!focusDirection.equalsIgnoreCase("UP")) {
                resetControls();
                hideBottomLayout();
            }
        }
    }

    public void focusDetails() {
        layoutShowDetails.requestFocus();
    }

    public void hideBottomLayout() {
        // Cancels the pending auto-hide, unlike hideBottomAndShowLogo, which schedules a new one.
        overlayHandler.removeCallbacks(hidePreviewRunnable);
        AnimationUtils2.showVisibleAnimated(false, mBottomControlLyt, "BottomLayout");
        AnimationUtils2.showVisibleAnimated(true, ivChannelLogo, "ivChannelLogo");
    }

    public void hideBottomAndShowLogo() {
        AnimationUtils2.showVisibleAnimated(false, mBottomControlLyt, "BottomLayout");
        AnimationUtils2.showVisibleAnimated(true, ivChannelLogo, "ivChannelLogo");
        scheduleHideControls();
    }

    public void showDarkOverlay() {
        mLightOverLay.setVisibility(View.GONE);
        mDarkOverLay.setVisibility(View.VISIBLE);
    }

    private void showLightOverlay() {
        mDarkOverLay.setVisibility(View.GONE);
        mLightOverLay.setVisibility(View.VISIBLE);
    }

    private void showPlayPauseAnimated() {
        // The visibility is set in the start action, so the view becomes visible at the moment the
        // 300 ms fade to alpha 1 begins.
        if (mPlayPauseControl != null) {

            mPlayPauseControl.animate().alpha(1.0f).setDuration(300).withStartAction(new Runnable() {
                @Override
                public void run() {
                    mPlayPauseControl.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void resetControls() {
        // Shows the paused state: the hide timer for the centre icon is cancelled so it stays, the
        // playState 2 artwork is used, and the overlay matches the row state. The centre icon
        // appears only when details are hidden and the row is collapsed.
        playPauseHandler.removeCallbacks(hidePlayPauseRunnable);
        int playState = 2;
        updatePlayPauseIcon(playState);
        if (focusDirection.equalsIgnoreCase("down")) {
            showLightOverlay();
        } else {
            showDarkOverlay();
        }
        if (layoutShowDetails.getVisibility() != View.VISIBLE && !focusDirection.equalsIgnoreCase("UP")) {
            showPlayPauseAnimated();
        }
    }

    public void showControls() {
        // Shows the playState 1 artwork and schedules the centre icon to disappear after 3000 ms.
        if (layoutShowDetails.getVisibility() != View.VISIBLE) {
            mPlayPauseControl.setVisibility(View.VISIBLE);
        }
        int playState = 1;
        updatePlayPauseIcon(playState);
        schedulePlayPauseHide();
        updateOverlays();
    }

    public void hidePlayPauseControl() {
        mPlayPauseControl.setVisibility(View.GONE);
    }

    private void schedulePlayPauseHide() {
        playPauseHandler.postDelayed(hidePlayPauseRunnable, 3000);
    }

    private void scheduleHideControls() {
        // Removing before posting lets each key press push the 3000 ms deadline forward instead of
        // queuing several hides.
        if (overlayHandler != null) {
            overlayHandler.removeCallbacks(hidePreviewRunnable);
            overlayHandler.postDelayed(hidePreviewRunnable, 3000);
        }
    }


    protected void updatePlayPauseIcon(int playState) {
        // Despite its name, pauseIcon holds the turquoise variant of whichever icon applies. The
        // bottom button turns turquoise when the seek-bar row is focused, and the centre control
        // always gets the turquoise art while details are hidden.
        int playIcon, pauseIcon;
        if (playState == 1) {
            playIcon = R.drawable.ic_play_media_white;
            pauseIcon = R.drawable.ic_play_media_turquoise;
        } else {
            playIcon = R.drawable.ic_pause_media_white;
            pauseIcon = R.drawable.ic_pause_media_turquoise;
        }
        if (mLlPreviewSeekbar.hasFocus()) {
            bottomPlayButton.setImageResource(pauseIcon);
        } else {
            bottomPlayButton.setImageResource(playIcon);
        }
        if (layoutShowDetails.getVisibility() != View.VISIBLE) {
            mPlayPauseControl.setImageResource(pauseIcon);
        }
    }

    public View getRelatedView() {
        // Returns null until the row fragment exists and has created its view.
        View view = null;
        if (relatedVideosFragment != null && relatedVideosFragment.getView() != null) {
            view = relatedVideosFragment.getView();
        }
        return view;
    }

    public RelatedVideosRowFragment getRelatedFragment() {
        return relatedVideosFragment;
    }

    public View getRelatedContainer() {
        return mRelatedVideoContainer;
    }

    @Override
    public void onAdSkipped(boolean showing) {
    }

    @Override
    public void onAdPlayed(boolean playing) {
        adPlayed = true;
    }

    @Override
    public void onNetworkError() {
        // The error is flagged as a network problem only when NetworkUtils reports no connection.
        showErrorDialog(150, !NetworkUtils.isNetworkAvailable());
    }

    public boolean isAdPlayed() {
        return adPlayed;
    }

    public String getMediaId() {
        return presenter != null ? presenter.getMediaId() : null;
    }

    public AdInfo getAdInfo() {
        return presenter != null ? presenter.getAdInfo() : null;
    }

    public MediaItem getCurrentMedia() {
        return presenter != null ? presenter.getCurrentMedia() : null;
    }


    public void readArguments() {
        // The presenters need the injected repository and networkManager, so onCreate must have
        // run first. loadMedia runs before presenter.init(), and with no media id argument neither
        // presenter is created.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mediaId = bundle.getString("media_id");
            watchDuration = bundle.getLong("watch_duration",0);
            trayLayout = bundle.getString("tray_layout");
            contentId = bundle.getString("cid");
            baseItem = (MediaItem) bundle.getParcelable("base_item");
            if (baseItem != null) {
                isWhatsNewRail = baseItem.ismIsWhatsNewRail();
            }
            if (mediaId != null) {
                relatedPresenter = new RelatedVideosPresenter(this, repository, networkManager);
                presenter = new PlayerPresenter(this, repository, networkManager);
                loadMedia(mediaId, trayLayout, contentId);
                if (presenter != null) {
                    presenter.init();
                }
            }
        }
    }

    public void updateBottomControls(boolean show) {
        // Shows the bottom bar and, unless the related row holds focus, shows or hides the logo
        // according to the argument.
        updateOverlays();
        AnimationUtils2.showVisibleAnimated(true, mBottomControlLyt, "BottomLayout");
        if (!relatedVideosFragment.hasFocusView()) {
            AnimationUtils2.showVisibleAnimated(show, ivChannelLogo, "ivChannelLogo");
        }
    }

    public void setDetailsVisibility(boolean show) {
        // The details panel and the bottom bar always animate together.
        AnimationUtils2.showVisibleAnimated(show, layoutShowDetails, "layoutShowDetails");
        AnimationUtils2.showVisibleAnimated(show, mBottomControlLyt, "mBottomControlLyt");
    }

    @Override
    public void onPause() {
        if (player != null) {
            lastPosition = player.getCurrentPosition() / 1000;

        }
        if (presenter != null) {
            presenter.onPause();
        }
        if (player != null) {
            AnalyticsManager.getInstance().pause();
            player.onApplicationPaused();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
        if (player != null) {
            if(presenter != null){
                presenter.prepareForPlayback();
                presenter.playState = 3;
            }

            hidePlayPauseControl();
            onLoadingChanged(true);
            player.onApplicationResumed();
            player.play();
            updateFavoriteIcon();
        }
    }

    @Override
    public void onStop() {
        AppLogger.log("PlayBackFragment", "onStop called");
        // Passes 0, so the position captured in onPause is used, not a fresh read from the player.
        saveProgress(0);
        if (presenter != null) {
            presenter.onStop();
        }

        super.onStop();
    }

    public void saveProgress(int timerTrigger) {
        // A timerTrigger of 1 refreshes lastPosition from the player; any other value uses the
        // stored position. A zero position, or an item whose mId matches
        // presenter.lastSavedMediaId, is not reported. For example, after "m1" is saved at 125 s,
        // further saves for "m1" are skipped.
        String lastSavedMediaId = null;
        if (presenter != null && currentItem != null) {
            lastSavedMediaId = presenter.lastSavedMediaId;
            if (timerTrigger == 1 && player != null) {
                lastPosition = player.getCurrentPosition() / 1000;
            }
            if (lastPosition != 0 && (lastSavedMediaId == null || !TextUtils.equals(lastSavedMediaId, currentItem.getMId()))) {
                Analytics.trackProgress(currentItem, (int) lastPosition);
                presenter.lastSavedMediaId = currentItem.getMId();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        getPreviewController().reset();
        if (player != null) {
            player.destroy();
        }
        super.onDestroy();
    }

    private void updateRelatedVideosFocus() {
        // Tells the row which way focus is moving; with no row fragment the call is skipped.
        if (relatedVideosFragment != null) {
            relatedVideosFragment.onScrollDirection(focusDirection);
        }
    }

    public void setRelatedContainerTranslate(boolean xpos) {
        // true animates the container from its current Y to 400.0, off the bottom edge; false
        // animates it back to 0.
        AppLogger.log("setRelatedContainerTranslateAnimation called: " + xpos);
        if (xpos) {
            AnimationUtils2.animateTranslation(mRelatedVideoContainer, new float[]{mRelatedVideoContainer.getY(), 400.0f});
        } else {
            AnimationUtils2.animateTranslation(mRelatedVideoContainer, new float[]{mRelatedVideoContainer.getY(), 0});
        }
    }

    public void truncateDescription(final int maxLines, final String ending) {
        // Uses a one-shot layout listener, because line counts exist only after layout. With
        // maxLines 3, text at three or more lines is cut at the end of the third line, trimmed
        // back to the last space and given " ...".
        mShowDescription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mShowDescription.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                String text;
                int lineEndIndex;
                if (mShowDescription.getLineCount() >= maxLines) {
                    lineEndIndex = mShowDescription.getLayout()
                            .getLineEnd(maxLines - 1);
                    text = mShowDescription.getText().subSequence(0,
                            lineEndIndex) + "";
                    int lastSpace = text.lastIndexOf(" ");
                    if (lastSpace > 0) {
                        text = text.substring(0, lastSpace);
                    }
                    text = text + " ...";
                    mShowDescription.setText(text);
                }
            }
        });
    }

    private void updateSeekBarMarkers() {
        // Ad cue points are placed against computeDuration's value, which may be the item's
        // duration until the player knows its own.
        if (mPlayerSeekBar != null && currentItem != null) {
            int playerDuration = computeDuration();
            if (currentItem != null) {
                mPlayerSeekBar.setMarkers(currentItem.getAdCuePoints(), playerDuration);
            }
        }
    }

    private int computeDuration() {
        // Prefers the player's positive duration, then the item's non-zero duration, and otherwise
        // returns 0; the long is cast to int.
        int playerDuration;
        if (player != null && player.getDuration() > 0) {
            playerDuration = (int) player.getDuration();
        } else if (currentItem != null && currentItem.getDuration() != 0) {
            playerDuration = currentItem.getDuration();
        } else {
            playerDuration = 0;
        }

        AppLogger.log("PLAYER DURATION : " + playerDuration);
        return playerDuration;
    }


    private void seekPreview(int progress) {
        // The first preview seek during autoplay cancels the autoplay and sets previewSeeking. The
        // label is progress / seekBarMax × player duration; for example, with seekBarMax 3600 and
        // a duration of 3,600,000, progress 900 gives 900,000. Negative results leave the label
        // unchanged.
        if (relatedVideosFragment != null && focusDirection.equalsIgnoreCase("down") && isPreviewing) {
            previewSeeking = true;
            isPreviewing = false;
            relatedVideosFragment.dismissAutoPlay();
        }
        showPreviewLayout(progress);
        mPreviewSeekBar.setProgress(progress);
        AppLogger.log("PlayBackFragment", "mPreviewSeekBar progress: " + mPreviewSeekBar.getProgress());
        if (player != null) {
            int previewProgress = (int) ((progress / (double) AppConstants.seekBarMax) * player.getDuration());
            if (previewProgress >= 0) {
                mTxtPreviewSeekTime.setText(TimeUtils.formatTime(previewProgress));
            }
        }
    }

    public void setupPreviewKeyListener() {
        // Acts only while the bottom controls are visible and the seek-bar row is focused, and
        // returns false, so every event also goes on to other handlers. Key down moves the
        // preview; key up commits it through syncSeekProgress.
        mLlPreviewSeekbar.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                AppLogger.log("mLlPreviewSeekbar" + event);
                if (mBottomControlLyt.getVisibility() == View.VISIBLE && mLlPreviewSeekbar.hasFocus()) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_MEDIA_REWIND:
                            setPreviewThumb(true);
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                if(presenter != null){
                                    presenter.setSeeking(true);
                                }
                                if (leftKeyLongPressed) {
                                    int decrementedProgress = SeekProgressUtils.decrementProgress(mPreviewSeekBar);
                                    AppLogger.log("PlayBackFragment", "mIsLeftKeyLongPressed decrementedProgress: " + decrementedProgress);
                                    if (decrementedProgress != -1) {
                                        seekPreview(decrementedProgress);
                                    }
                                } else {
                                    int decrementedProgress = (int) SeekProgressUtils.decrementPlayerProgress(player);
                                    AppLogger.log("PlayBackFragment", "decrementedProgress: " + decrementedProgress);
                                    if (decrementedProgress != -1) {
                                        seekPreview(decrementedProgress);

                                    }
                                    leftKeyLongPressed = true;
                                }
                                scheduleHideControls();
                            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                                leftKeyLongPressed = false;
                                syncSeekProgress();
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                            setPreviewThumb(true);
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                if(presenter != null){
                                    presenter.setSeeking(true);
                                }
                                if (rightKeyLongPressed) {
                                    int incrementedProgress = SeekProgressUtils.incrementProgress(mPreviewSeekBar);
                                    AppLogger.log("PlayBackFragment", "mIsLeftKeyLongPressed incrementedProgress: " + incrementedProgress);
                                    if (incrementedProgress != -1) {
                                        seekPreview(incrementedProgress);
                                    }
                                } else {
                                    int incrementedProgress = (int) SeekProgressUtils.incrementPlayerProgress(player);
                                    if (incrementedProgress != -1) {
                                        seekPreview(incrementedProgress);

                                    }
                                    rightKeyLongPressed = true;
                                }
                                scheduleHideControls();
                            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                                rightKeyLongPressed = false;
                                syncSeekProgress();
                            }
                            break;
                    }
                }

                return false;
            }
        });
    }

    private void syncSeekProgress() {
        // While playState is 2 the centre icon is hidden. The preview bar's value is copied to the
        // player bar and read back from it, so the presenter seeks to whatever value that bar
        // holds.
        int progress;
        if (presenter.playState == 2) {
            mPlayPauseControl.setVisibility(View.GONE);
        }
        progress = mPreviewSeekBar.getProgress();
        mPlayerSeekBar.setProgress(progress);
        progress = mPlayerSeekBar.getProgress();
        if(presenter != null){
            presenter.seekToProgress(progress);
        }
    }

    private void hidePreviewLayout() {
        // After the 300 ms fade, alpha is restored to 1 and the layout set invisible, so the next
        // show starts opaque. The isAdded check guards against the fragment having left while the
        // animation ran.
        if (getActivity() != null) {
            mLightOverLay.setImageBitmap(lightOverlayBitmap);
            setPreviewThumb(false);
            mVideoPreviewLayout.animate()
                    .setDuration(300)
                    .alpha(0.0f)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if(isAdded() && mVideoPreviewLayout != null){
                                mVideoPreviewLayout.setAlpha(1.0f);
                                mVideoPreviewLayout.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
        }
    }

    private void showPreviewLayout(int progress) {
        // Skipped when PlaybackFlags.previewSuppressed is set or the fragment has no activity.
        if (getActivity() != null && !PlaybackFlags.previewSuppressed) {
            AppLogger.log("PlayBackFragment", "showPreviewLayout: "+progress);
            getPreviewController().showPreview(mLlPreviewSeekbar, progress, mVideoPreviewImage, mVideoPreviewLayout);
            mLightOverLay.setVisibility(View.VISIBLE);
            mLightOverLay.setImageBitmap(lightOverlayBitmap);
        }
    }

    private void setSeekBarMax(int duration) {
        // Integer division: a duration of 5,400,000 gives a max of 5400 and a seekStep of 54. The
        // values go into static AppConstants fields that SeekProgressUtils-style code and
        // seekPreview read.
        int factor = duration / 1000;
        AppConstants.totalDuration = factor;
        AppConstants.seekBarMax = factor;
        AppConstants.seekStep = factor / 100;
        mPreviewSeekBar.setMax(factor);
        mPlayerSeekBar.setMax(factor);
    }


    private void setSeekBarThickness(int thickness) {
        // The dp value is converted to pixels for the current activity before the height is
        // applied.
        AppLogger.log("PlayBackFragment", "changePlayerSeekbarThickness: called");
        ViewGroup.LayoutParams layoutParams = mPlayerSeekBar.getLayoutParams();
        layoutParams.height = DimensionUtils.dpToPx(thickness, getActivity());
        mPlayerSeekBar.setLayoutParams(layoutParams);
    }

    private void setPreviewThumb(boolean isLarge) {
        // A large thumb shows only during active seeking; otherwise a transparent drawable hides
        // it.
        if (isLarge) {
            mPreviewSeekBar.setThumb(getResources().getDrawable(R.drawable.vertical_thin_seek_thumb));
        } else {
            mPreviewSeekBar.setThumb(getResources().getDrawable(R.color.transparent));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the one used by showSignInDialog; on success the media reloads through
        // the signed-in path.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            loadMedia(mediaId, trayLayout, contentId);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.log("TEST", " onCreate PlaybackFragment");
        VootTVApplication.getInstance().getAppComponent().inject(this);
        setKeepScreenOn(true);
        PKHttpClientManager.setHttpProvider("okhttp");
        initPlugins();

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playback, container, false);
        if (view != null) {
            ButterKnife.bind(this, view);
        }
        AnimationUtils2.showVisibleAnimated(true, mBottomControlLyt, "BottomLayout");
        readArguments();
        updateFavoriteButtonVisibility();
        setupRelatedVideos();
        try {
            Bitmap darkOverlayBitmap = BitmapUtils.decodeBitmap(getResources(), R.drawable.playlist_shading_overlay_bg, DimensionUtils.getScreenWidth(Objects.requireNonNull(getActivity())), DimensionUtils.getScreenHeight(getActivity()));
            mDarkOverLay.setImageBitmap(darkOverlayBitmap);
            lightOverlayBitmap = BitmapUtils.decodeBitmap(getResources(), R.drawable.player_overlay_bg, DimensionUtils.getScreenWidth(Objects.requireNonNull(getActivity())), DimensionUtils.getScreenHeight(getActivity()));
            mLightOverLay.setImageBitmap(lightOverlayBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void initPlugins() {
        // The IMA, analytics and Youbora plugin factories must be registered with PlayKitManager
        // before loadPlayer asks for them.
        PlayKitManager.registerPlugins(getContext(), PhoenixAnalyticsPlugin.factory);
        PlayKitManager.registerPlugins(getActivity(), YouboraPlugin.factory);
        ImaSdkFactory.getInstance().createAdsLoader(getActivity());
        PlayKitManager.registerPlugins(getContext(), IMAPlugin.factory);
    }

    @Override
    public void onTrayLayout(int trayLayout) {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (isWhatsNewRail && baseItem != null) {
            presenter.loadParentMedia(baseItem.getmParentMid(), baseItem.getMediaType());
            isWhatsNewRail = false;
        }
    }


    public void showDetails(boolean focusPreview) {
        // Marks details shown, applies the light overlay and truncates the description. With
        // focusPreview, or with the row raised, the seek bar takes focus. Otherwise, after 100 ms,
        // focus goes to the info button when it is visible, to the favourite button when info is
        // GONE, and to the seek bar when info is INVISIBLE.
        if (layoutShowDetails != null) {
            detailsShown = true;
            layoutShowDetails.setVisibility(View.VISIBLE);
            showLightOverlay();
            truncateDescription(3, "read more");
            if (focusPreview) {
                mLlPreviewSeekbar.setFocusable(true);
                mLlPreviewSeekbar.requestFocus();
            } else {
                if (focusDirection.equalsIgnoreCase("UP")) {
                    mLlPreviewSeekbar.requestFocus();
                    btnShowInfo.setFocusable(false);
                    mFavoriteBtn.setFocusable(false);
                } else {
                    setDetailsVisibility(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (btnShowInfo.getVisibility() == View.VISIBLE) {
                                btnShowInfo.setFocusable(true);
                                mFavoriteBtn.setFocusable(false);
                                btnShowInfo.requestFocus();
                            } else if (btnShowInfo.getVisibility() == View.GONE) {
                                mFavoriteBtn.setFocusable(true);
                                mFavoriteBtn.requestFocus();
                            } else {
                                mLlPreviewSeekbar.setFocusable(true);
                                mLlPreviewSeekbar.requestFocus();
                            }
                        }
                    }, 100);
                }
            }
        }
    }

    public void hideDetails() {
        // Uses INVISIBLE rather than GONE, so the layout keeps its space.
        if (layoutShowDetails != null) {
            layoutShowDetails.setVisibility(View.INVISIBLE);
            detailsShown = false;
        }

    }

    @OnClick(R.id.btn_show_info)
    public void onShowInfoButtonClick() {
        if (currentItem != null) {
            Analytics.trackAction(currentItem, "Show Info");
            Intent intent = new Intent(getActivity(), ProgramInfoActivity.class);
            intent.putExtra("media_id", currentItem.getRefSeriesId());
            intent.putExtra("media_type", 389);
            intent.putExtra("show_tittle", currentItem.getTitle());
            intent.putExtra("is_from_channel", false);
            intent.putExtra("base_item", currentItem);
            startActivity(intent);
        }
    }

}
