/*
 * Plays an asset in the TV player and runs its on-screen controls. onViewCreated creates a
 * PlaybackPresenter and requests the asset details. onAssetDetailsLoaded checks entitlement,
 * creates the Playkit player and calls loadPlaybackContent, which fills in the metadata, looks up
 * a stored position and requests a stream URL or DRM token; the answers end in preparePlayer.
 * Progress ticks from the presenter drive the seek bar, the skip button, live/DVR mode and the
 * up-next countdown. Remote keys, button clicks, media-session callbacks and audio-focus changes
 * all share the same play, pause and seek helpers. Every overlay is shown and hidden through a few
 * visibility methods that also move the subtitles and restart an auto-hide timer, and
 * reloadContent swaps in another asset after resetValues and resetPlayerState clear the state kept
 * per asset.
 */
package com.quanoza.voottv.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.AudioAttributesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quanoza.tv.voot.R;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.exception.VTErrorResponseThrowable;
import com.quanoza.voottv.base.model.VTMediaType;
import com.quanoza.voottv.base.utils.constants.AppConstants;
import com.quanoza.voottv.base.widgets.CustomProgressBar;
import com.quanoza.voottv.base.widgets.VTButton;
import com.quanoza.voottv.base.widgets.VTCustomSeekBar;
import com.quanoza.voottv.base.widgets.VTTextView;
import com.quanoza.voottv.home.ErrorFragment;
import com.quanoza.voottv.player.model.VTVideoQualityType;
import com.quanoza.voottv.signInRegister.language.VTFilterAdapter;

import com.kaltura.playkit.PKMediaConfig;
import com.kaltura.playkit.PKPluginConfigs;
import com.kaltura.playkit.Player;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.session.UserSession;
import app.analytics.MixpanelEventManager;
import app.analytics.WatchTimer;
import app.auth.AuthManager;
import app.tv.util.MetadataFormatter;
import app.tv.util.PlayerNavigator;
import app.asset.model.Asset;
import app.asset.model.OptionItem;
import app.asset.model.Tray;
import app.asset.model.TrayGroup;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.util.AppFlags;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.DebugLog;
import app.util.ImageUtils;
import app.util.MediaDbUtils;
import app.util.TimeUtils;
import app.util.UserPrefs;
import app.util.ViewAnimations;
import app.telemetry.CrashReporter;
import app.telemetry.RemoteConfigManager;
import app.config.UpNextConfig;
import app.history.WatchHistoryHelper;
import playback.model.ApiConfig;
import playback.presenter.AudioFocusHelper;
import playback.presenter.AudioFocusRequest;
import playback.presenter.MediaSessionManager;
import playback.presenter.PlaybackContract;
import playback.presenter.PlaybackPresenter;
import playback.presenter.PlayerPluginManager;
import e.k.b.r.ads.TrackSelector;
import app.player.model.DrmInfo;
import app.player.model.PlaybackProgress;
import app.subscription.presenter.SubscriptionPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fragment that plays an {@link Asset} with the Playkit player and shows its controls.
 */

public class VTPlayBackFragment extends BaseFragment implements PlaybackContract.PlaybackView, RelatedVideosRowFragment.UpNextListener {

    public static final String TAG = "VTPlayBackFragment";
    /**
     * Activity this fragment is attached to. onAttach sets it only when the context is a
     * BaseActivity, and onDetach clears it. The audio-focus listener treats a null host as
     * detached and ignores focus changes.
     */
    public BaseActivity host;
    //region ButterKnife Binding
    @BindView(R.id.fragment_player_root)
    public FrameLayout playerKitViewContainer;
    /**
     * Error overlay. showPlaybackError shows it, and hideError and resetPlayerState hide it.
     */
    @BindView(R.id.playback_error_layout)
    public View mPlaybackErrorLayout;
    @BindView(R.id.voot_logo)
    public ImageView mVootLogo;
    @BindView(R.id.tv_current_time)
    public TextView txtCurrentTime;
    /**
     * Seek bar whose max updateDuration sets to the duration in whole seconds. seekRelative steps
     * its progress by 30 units, and onProgressUpdated sets it on every tick.
     */
    @BindView(R.id.player_seekbar)
    public VTCustomSeekBar mPlayerSeekBar;
    @BindView(R.id.tv_total_time)
    public TextView txtTotalTime;
    @BindView(R.id.live_text)
    public TextView mLiveText;
    /**
     * Go-to-live link, shown by setLiveMode(false) when a live stream is behind the live edge.
     * Clicking it calls goToLive.
     */
    @BindView(R.id.go_to_live_text)
    public TextView mGoToLiveTextView;
    @BindView(R.id.playback_error_text)
    public VTTextView mPlaybackErrorText;
    @BindView(R.id.player_controls_layout)
    public View mPlayerControlsLayout;
    /**
     * Options panel shared by two buttons. showOptionsPanel fills its two header/list slots with
     * either the quality list or the audio and subtitle track lists.
     */
    @BindView(R.id.player_options_layout)
    public ConstraintLayout mOptionsLayout;
    @BindView(R.id.player_progress_bar)
    public CustomProgressBar mProgressBar;
    @BindView(R.id.player_content_info_layout)
    public View mContentInfoLayout;
    @BindView(R.id.player_more_like_this)
    public VTTextView mMoreLikeThis;
    @BindView(R.id.player_more_like_this_arrow)
    public ImageView mMoreLikeThisArrow;
    @BindView(R.id.player_content_info_title)
    public VTTextView mContentInfoTitle;
    @BindView(R.id.player_content_info_name)
    public VTTextView mContentInfoName;
    @BindView(R.id.player_content_info_image)
    public ImageView mContentInfoImage;
    @BindView(R.id.player_content_info_metadata)
    public VTTextView mContentInfoMetadata;
    @BindView(R.id.player_content_info_age_rating)
    public VTTextView mContentInfoAgeRating;
    @BindView(R.id.player_content_info_description)
    public VTTextView mContentInfoDescription;
    @BindView(R.id.player_content_info_button)
    public VTButton mContentInfoButton;
    @BindView(R.id.player_background)
    public View mPlayerBackground;
    @BindView(R.id.player_content_title)
    public VTTextView mContentTitle;
    @BindView(R.id.player_content_name)
    public VTTextView mContentName;
    @BindView(R.id.player_content_metadata)
    public VTTextView mContentMetadata;
    @BindView(R.id.player_content_layout)
    public View mContentLayout;
    @BindView(R.id.more_videos_container)
    public View mMoreVideosContainer;
    /**
     * Container of the related ("more like this") row. hideControls and resetPlayerState make it
     * INVISIBLE rather than GONE. Key, back and seek handling check whether it is VISIBLE to
     * decide what a remote key does.
     */
    @BindView(R.id.related_videos_container)
    public View mMoreLikeThisVideoContainer;
    /**
     * Container of the up-next row. While it is visible, UP does nothing, and back or rewind
     * cancels the up-next countdown.
     */
    @BindView(R.id.up_next_tray_container)
    public View mUpNextTrayContainer;
    /**
     * Skip button for the intro or recap. updateSkipButton sets its label, and onProgressUpdated
     * shows it or hides it on each tick.
     */
    @BindView(R.id.skip_media_button)
    public VTButton mSkipMediaButton;
    @BindView(R.id.skip_media_layout)
    public View mSkipMediaLayout;
    @BindView(R.id.related_videos_content_title)
    public VTTextView mRelatedVideosContentTitle;
    @BindView(R.id.related_videos_content_name)
    public VTTextView mRelatedVideosContentName;
    @BindView(R.id.related_videos_content_metadata)
    public VTTextView mRelatedVideosContentMetadata;
    @BindView(R.id.related_videos_content_layout)
    public View mRelatedVideoContentLayout;

    /**
     * Child row fragments, looked up by id in onViewCreated. setTrayRows gives moreVideosFragment
     * the non-recommendation tray as row 1 and relatedVideosFragment the recommendation tray as
     * row 2. upNextVideosFragment loads its own data through requestUpNext.
     */
    public RelatedVideosRowFragment moreVideosFragment;
    public RelatedVideosRowFragment relatedVideosFragment;
    public RelatedVideosRowFragment upNextVideosFragment;

    /**
     * Unbinder returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the
     * bound views go away together with the view hierarchy.
     */
    public Unbinder butterKnifeUnbinder;
    //endregion

    @BindView(R.id.player_play_pause_button)
    public ImageView mPlayPauseButton;

    @BindView(R.id.player_rewind_button)
    public ImageView mPlayerRewindButton;

    @BindView(R.id.player_more_button)
    public ImageView mPlayerMoreButton;

    @BindView(R.id.player_forward_button)
    public ImageView mPlayerForwardButton;

    @BindView(R.id.player_info_button)
    public ImageView mPlayerInfoButton;

    @BindView(R.id.player_settings_button)
    public ImageView mPlayerSettingsButton;

    @BindView(R.id.player_audio_subtitle_button)
    public ImageView mPlayerAudioSubtitleButton;

    @BindView(R.id.iv_channel_logo)
    public ImageView ivChannelLogo;

    /**
     * Plugin config created together with the player in initPlaykit. updatePlaykitPlugins passes
     * it again to the plugin setup calls, and onDestroy nulls it.
     */
    public PKPluginConfigs playerKitConfig;
    /**
     * Stays null until initPlaykit runs after the asset details load, and onDestroy nulls it
     * again. Nearly every method checks it before use.
     */
    public Player player;
    /**
     * Current asset. onCreate reads it from the arguments, onAssetDetailsLoaded replaces it with
     * the loaded details, and reloadContent replaces it with the next asset.
     */
    public Asset asset;
    /**
     * Presenter created in onViewCreated. It answers through the PlaybackContract.PlaybackView
     * callbacks below.
     */
    public PlaybackPresenter presenter;

    /**
     * Copied from the asset in onCreate and passed to PlayerNavigator whenever the screen finishes
     * with a result.
     */
    public boolean isFromSearch;
    /**
     * Set by checkUpNextTray once the up-next tray has been shown for the current asset, so the
     * tray does not open again on every tick. resetValues clears it, and so does rewinding out of
     * the tray.
     */
    public boolean isPlaybackEndHandled;
    /**
     * Set by preparePlayer and cleared by resetValues. Progress ticks, playback end and up-next
     * handling are ignored until it is true.
     */
    public boolean isPlaybackPrepared;
    /**
     * True once onPause, or the isFireTv leaving path, has paused the player at application level.
     * onResume uses it to choose between a full resume and a plain playContent.
     */
    public boolean isPlayerPaused;
    /**
     * Tracks the last showPlaybackContent call, so the controls pop up only when the content goes
     * from hidden to shown.
     */
    public boolean isPlaybackContentVisible;
    /**
     * Set once up-next data has been requested for the current asset, so checkUpNextTray calls
     * requestUpNext at most once per asset. onPlaybackEnded makes the request itself if this is
     * still false.
     */
    public boolean upNextTriggered;
    /**
     * Last known position in milliseconds. Progress ticks, onPause and playback end update it,
     * onStop saves it, and reportWatchProgress sends it.
     */
    public long playbackPosition;
    /**
     * Watch time taken from the latest progress tick and sent by reportWatchProgress. resetValues
     * sets it back to zero.
     */
    public long watchDuration;
    /**
     * Number of lists shown in the options panel, from 0 to 2, recounted each time the panel
     * opens. It picks the panel margin and decides whether choosing an audio track closes the
     * panel.
     */
    public int optionsTrackCount;

    /**
     * onPlaybackResponse clears it and preparePlayer sets it, so the thumbnail-to-play time is
     * recorded only for the first prepare after each playback response.
     */
    public String lastAssetId;

    public AudioFocusHelper audioFocusHelper;
    public AudioFocusRequest audioFocusRequest;
    /**
     * Builds a movie/media audio-focus request whose listener maps focus changes onto the player,
     * stores it in audioFocusRequest and returns it. If audioFocusHelper is still null, it returns
     * the stored request unchanged. onCreate therefore creates the helper before calling this, and
     * onResume and playContent reuse the stored request.
     */
    private AudioFocusRequest getAudioFocusRequest() {
        if (audioFocusHelper != null) {
            audioFocusRequest = new AudioFocusRequest.Builder(1)
                    .setAudioAttributes(new AudioAttributesCompat.Builder()
                            .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                            .setContentType(AudioAttributesCompat.CONTENT_TYPE_MOVIE)
                            .build())
                    .setFocusListener(audioFocusHelper.createFocusListener(new AudioFocusHelper.Listener() {
                        // Reports false once the fragment is detached or before the player exists,
                        // so the helper never sees a stale playing state.
                        @Override
                        public boolean isPlaying() {
                            DebugLog.debugTagged(TAG, "getAudioFocusRequest isPlaying");
                            if (host != null) {
                                boolean isPlaying = false;
                                if (player != null) {
                                    isPlaying = player.isPlaying();
                                }
                                return isPlaying;
                            }
                            return false;
                        }

                        // Volume changes from the helper are ignored, and the player volume stays
                        // as it is.
                        @Override
                        public void setVolume(float volume) {

                        }

                        // Pauses when the helper asks and refreshes the icon to match. Unlike
                        // stop(), it leaves the media session active.
                        @Override
                        public void pause() {
                            DebugLog.debugTagged(TAG, "getAudioFocusRequest pause");
                            if (host != null && player != null) {
                                player.pause();
                                updatePlayPauseButton();
                            }
                        }

                        // Resumes playback, updates the icon and reactivates the media session.
                        @Override
                        public void play() {
                            DebugLog.debugTagged(TAG, "getAudioFocusRequest play");
                            if (host != null && player != null) {
                                player.play();
                                updatePlayPauseButton();
                                MediaSessionManager.activate();
                            }
                        }

                        // Pauses rather than stopping the player, so playback can resume later
                        // from the same point, and deactivates the media session.
                        @Override
                        public void stop() {
                            DebugLog.debugTagged(TAG, "getAudioFocusRequest stop");
                            if (host != null && player != null) {
                                player.pause();
                                updatePlayPauseButton();
                                MediaSessionManager.deactivate();
                            }
                        }
                    })).build();
        }
        return audioFocusRequest;
    }

    /**
     * Up-next timing from remote config. When it is null, checkUpNextTray uses 3 s and 10 s, and
     * showUpNextTray uses a 5 s or 10 s countdown.
     */
    public UpNextConfig playerConfig = RemoteConfigManager.getInstance().getUpNextConfig();

    /**
     * Handler used only to post and cancel the auto-hide runnable.
     */
    public Handler handler = new Handler();

    /**
     * Auto-hide delay for the controls. It is passed to postDelayed, so it is read as
     * milliseconds.
     */
    public long controlsHideDelay = RemoteConfigManager.getInstance().getPlayerControlsDisplayTime();

    /**
     * Set by markUserLeaving. handleFireTvPause reads it and clears it.
     */
    public boolean isUserLeaving = false;
    /**
     * When true, back with no overlay open finishes through PlayerNavigator instead of returning
     * false to the caller.
     */
    public boolean handleBackNavigation;
    /**
     * While true, the auto-hide runnable does nothing and timer ticks are logged. resetPlayerState
     * clears it.
     */
    public boolean isTimerLogging = false;
    /**
     * "UP" while a related or up-next row holds focus, and "down" otherwise. Play and pause skip
     * showing the controls when it is UP (compared ignoring case), so the bar does not cover the
     * row.
     */
    public String focusDirection = "down";
    /**
     * Posted by scheduleHideControls. It hides the controls but keeps the channel logo, because
     * hideControls(true) shows the logo.
     */
    public Runnable hideControlsRunnable = () -> {
        if (isTimerLogging) {
            return;
        }
        hideControls(true);
    };

    /**
     * Cleared when details fail or an entitlement check sends the user elsewhere. onStop reports
     * watch progress only while it is true.
     */
    public boolean isContentAllowed = true;

    /**
     * Stores the asset in the arguments bundle under "asset", where onCreate reads it back. A
     * fragment created any other way starts with a null asset.
     */
    public static VTPlayBackFragment newInstance(Asset asset) {
        VTPlayBackFragment fragment = new VTPlayBackFragment();
        Bundle args = new Bundle();
        args.putParcelable("asset", asset);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the end, in seconds, of the intro or recap window that contains the playhead, or 0
     * when it is in neither or something is missing. The intro is checked first, so overlapping
     * windows resolve to it. Example: playhead 95 s with intro 60–120 returns 120 and logs a
     * skip-intro action.
     */
    private long getSkipTarget() {
        long target = 0;
        if (player != null && asset != null && mSkipMediaButton != null) {
            // The position is in milliseconds; integer division truncates it to whole seconds to
            // match the asset's markers.
            long playHeadSec = player.getCurrentPosition() / 1000;
            if (asset.getIntroStart() <= playHeadSec && playHeadSec <= asset.getIntroEnd()) {
                target = asset.getIntroEnd();
                MixpanelEventManager.sendPlayerAction("Skip intro", asset);
            } else if (asset.getRecapStart() <= playHeadSec && playHeadSec <= asset.getRecapEnd()) {
                target = asset.getRecapEnd();
                MixpanelEventManager.sendPlayerAction("Skip recap", asset);
            }
        }
        return target;
    }

    /**
     * Uses the player's duration once it is positive and falls back to the asset's duration. It
     * returns 0 when neither is known.
     */
    private long getDurationMs() {
        long duration = 0;
        if (player != null && player.getDuration() > 0) {
            duration = (int) player.getDuration();
        } else if (asset != null && asset.getDuration() != 0) {
            duration = asset.getDuration();
        }
        DebugLog.debug("PLAYER DURATION : " + duration);
        return duration;
    }

    /**
     * Switches between being at the live edge and being behind it. At the edge the LIVE label
     * shows and forward is disabled, since nothing lies ahead. Behind it the go-to-live link shows
     * and forward is enabled. Nothing happens when the fragment is detached, because the bound
     * views may be gone.
     */
    private void setLiveMode(boolean isLive) {
        if (!isAdded()) {
            return;
        }
        if (isLive) {
            mGoToLiveTextView.setVisibility(View.GONE);
            mLiveText.setVisibility(View.VISIBLE);
            setForwardButtonEnabled(false);
        } else {
            mGoToLiveTextView.setVisibility(View.VISIBLE);
            mLiveText.setVisibility(View.GONE);
            setForwardButtonEnabled(true);
        }
    }

    /**
     * Removing the pending hide before posting a new one keeps at most one hide queued, so each
     * interaction pushes the hide back by a full controlsHideDelay.
     */
    private void restartHideControlsTimer() {
        cancelHideControls();
        scheduleHideControls();
    }

    private void cancelHideControls() {
        if (handler != null && hideControlsRunnable != null) {
            handler.removeCallbacks(hideControlsRunnable);
        }
    }

    private void scheduleHideControls() {
        if (handler != null) {
            handler.postDelayed(hideControlsRunnable, controlsHideDelay);
        }
    }

    /**
     * Countdown callback from a row. It only logs, and only while isTimerLogging is set.
     */
    @Override
    public void onTimerTick(long timeLeft) {
        if (isTimerLogging) {
            DebugLog.debugTagged(TAG, "timer value is " + timeLeft);
        }
    }

    /**
     * Handles a pick from any row. It reports and saves progress for the current asset and resets
     * the carousel and tray fields in UserSession, storing profileId as the tray name. A playable
     * or live pick then reloads in place; anything else finishes the screen with that asset.
     * Progress must be saved first, because reloadContent replaces asset and clears the positions.
     */
    @Override
    public void onUpNextSelected(Asset selectedAsset, String profileId) {
        if (!isAdded()) {
            return;
        }
        DebugLog.debugTagged(TAG, "onRelatedVideosItemClick");
        reportWatchProgress();
        if (presenter != null && player != null) {
            presenter.saveProgress(player.getCurrentPosition(), true);
        }
        UserSession.getInstance().setRegistered(true);
        UserSession.getInstance().setCarouselAssetNumber(0);
        UserSession.getInstance().setFromCarousel("No");
        UserSession.getInstance().setTrayNumber(0);
        UserSession.getInstance().setTrayId(null);
        UserSession.getInstance().setTrayName(profileId);
        markUserLeaving();
        if (selectedAsset != null) {
            if (selectedAsset.isPlayableOrLive()) {
                hideControls(true);
                reloadContent(selectedAsset);
            } else {
                PlayerNavigator.finishWithResult(host, selectedAsset, isFromSearch);
            }
        }
    }

    /**
     * Updates the preview text for items focused in any row except row 1, which setTrayRows gives
     * to the more-videos row.
     */
    @Override
    public void onItemFocused(int row, Asset selectedAsset) {
        if (!isAdded()) {
            return;
        }
        DebugLog.debugTagged(TAG, "onRelatedVideosItemFocus");
        if (row != 1 && selectedAsset != null) {
            updateRelatedVideoContent(selectedAsset);
        }
    }

    /**
     * UP does nothing while the up-next tray is open. From the related row it returns to the
     * controls with play/pause focused. From a control button with no panel open it hides the
     * controls together with the channel logo.
     */
    private void handleKeyUpEvent() {
        DebugLog.debugTagged(TAG, "handleKeyUpEvent");
        if (mUpNextTrayContainer != null && mUpNextTrayContainer.getVisibility() == View.VISIBLE) {

        } else if (mMoreLikeThisVideoContainer != null && mMoreLikeThisVideoContainer.getVisibility() == View.VISIBLE) {
            // hideControls first clears the row and the panels. showPlayerControls then brings the
            // bar back and restarts auto-hide.
            hideControls(false);
            showPlayerControls();
            if (mPlayPauseButton != null) {
                mPlayPauseButton.requestFocus();
            }
        } else if (isPlayerButtonFocused() && !isAnyPanelVisible()) {
            hideControls(false);
        }
    }

    /**
     * DOWN from a control button opens the related row. With a row already open it does nothing.
     * Otherwise it shows hidden controls with play/pause focused.
     */
    private void handleKeyDownEvent() {
        DebugLog.debugTagged(TAG, "handleKeyDownEvent");
        if (isPlayerButtonFocused()) {
            displayRelatedVideo();
        } else if (mMoreLikeThisVideoContainer != null && mMoreLikeThisVideoContainer.getVisibility() == View.VISIBLE) {

        } else if (mUpNextTrayContainer != null && mUpNextTrayContainer.getVisibility() == View.VISIBLE) {

        } else {
            if (mPlayerControlsLayout != null && mPlayerControlsLayout.getVisibility() != View.VISIBLE) {
                showPlayerControls();
                if (mPlayPauseButton != null) {
                    mPlayPauseButton.requestFocus();
                }
            }
        }
    }

    /**
     * Closes the panels and the control bar, which also hides the logo. It then opens the related
     * row only if that row has content, so an empty row leaves the screen with no overlay.
     */
    private void displayRelatedVideo() {
        DebugLog.debugTagged(TAG, "displayRelatedVideo");
        hideAllPanels();
        hideAllControls(false);
        if (relatedVideosFragment != null && relatedVideosFragment.hasRelatedContent()) {
            setPlayerBackgroundVisible(true, false);
            showMoreLikeThisPanel();
        }
    }

    /**
     * Sets focusDirection to UP so play and pause do not pop the bar over the row, hides the
     * channel logo and moves the subtitles above the row container.
     */
    private void showMoreLikeThisPanel() {
        if (mMoreLikeThisVideoContainer == null || relatedVideosFragment == null) {
            return;
        }
        ViewAnimations.setVisibleOrGone(true, mMoreLikeThisVideoContainer);
        ViewAnimations.setVisibleOrGone(true, mRelatedVideoContentLayout);
        relatedVideosFragment.requestRowFocus();
        focusDirection = "UP";
        ivChannelLogo.setVisibility(View.INVISIBLE);
        updateSubtitlePosition(mMoreLikeThisVideoContainer);
    }

    /**
     * The icon shows the action on offer: pause while playing, play otherwise. The button also
     * takes focus, so every caller moves focus to play/pause.
     */
    private void updatePlayPauseButton() {
        if (player != null && mPlayPauseButton != null) {
            if (player.isPlaying()) {
                mPlayPauseButton.setImageResource(R.drawable.ic_player_pause_white);
            } else {
                mPlayPauseButton.setImageResource(R.drawable.ic_player_play_white);
            }
            mPlayPauseButton.requestFocus();
        }
    }

    /**
     * Shows the light backdrop, the title block and the control bar, hides the skip button and the
     * logo, then restarts auto-hide. The next progress tick may bring the skip button back.
     */
    private void showPlayerControls() {
        setPlayerBackgroundVisible(true, false);
        ViewAnimations.setVisibleOrGone(true, mContentLayout);
        ViewAnimations.setVisibleOrGone(true, mPlayerControlsLayout);
        ViewAnimations.setVisibleOrGone(false, mSkipMediaLayout);
        ViewAnimations.setVisibleOrGone(false, ivChannelLogo);
        restartHideControlsTimer();
        updateSubtitlePosition(mPlayerControlsLayout);
    }

    /**
     * Closes every row, panel and control. The flag goes straight to setVisibleOrGone for the
     * channel logo, so true shows the logo and false hides it.
     */
    public void hideControls(boolean hideIcon) {
        focusDirection = "down";
        if (mMoreLikeThisVideoContainer != null) {
            // INVISIBLE rather than GONE keeps the row's layout space. The checks elsewhere
            // compare against VISIBLE, so both states count as closed.
            mMoreLikeThisVideoContainer.setVisibility(View.INVISIBLE);
        }
        if (mRelatedVideoContentLayout != null) {
            mRelatedVideoContentLayout.setVisibility(View.GONE);
        }
        // The up-next row is closed too. Its countdown is not cancelled here; callers that need
        // that call cancelTimer first.
        ViewAnimations.setVisibleOrGone(false, mUpNextTrayContainer);
        hideAllPanels();
        hideAllControls(hideIcon);
        updateSubtitlePosition(null);
    }

    /**
     * Hides the backdrop, title block, control bar and skip button, and sets the logo from the
     * flag. It then cancels the pending auto-hide, since nothing is left to hide.
     */
    private void hideAllControls(boolean hideIcon) {
        setPlayerBackgroundVisible(false, false);
        ViewAnimations.setVisibleOrGone(false, mContentLayout);
        ViewAnimations.setVisibleOrGone(false, mPlayerControlsLayout);
        ViewAnimations.setVisibleOrGone(false, mSkipMediaLayout);
        ViewAnimations.setVisibleOrGone(hideIcon, ivChannelLogo);
        cancelHideControls();
        updateSubtitlePosition(null);
    }

    /**
     * The dark gradient goes behind full panels (info, more videos, options) and the light one
     * behind the control bar and the rows. The drawable is changed only when showing.
     */
    private void setPlayerBackgroundVisible(boolean show, boolean darkBackground) {
        if (show) {
            if (mPlayerBackground != null) {
                if (darkBackground) {
                    mPlayerBackground.setBackgroundResource(R.drawable.gradient_player_dark);
                } else {
                    mPlayerBackground.setBackgroundResource(R.drawable.gradient_player_light);
                }
            }
        }
        ViewAnimations.setVisibleOrGone(show, mPlayerBackground);
    }

    /**
     * Each close call also resets its button highlight and the subtitle position.
     */
    private void hideAllPanels() {
        showOptionsPanel(false, false);
        showMoreVideosPanel(false);
        showContentInfo(false);
    }

    /**
     * Fills the preview header for a focused row item, but only while the related or up-next row
     * is visible. For a movie the name becomes the title. For an episode the name goes on its own
     * line and the title gets the season/episode label in front, so label L and title T give "L:
     * T".
     */
    private void updateRelatedVideoContent(Asset selectedAsset) {
        if (selectedAsset == null || getView() == null || mRelatedVideoContentLayout == null) {
            return;
        }
        if ((mMoreLikeThisVideoContainer != null && mMoreLikeThisVideoContainer.getVisibility() == View.VISIBLE) ||
                (mUpNextTrayContainer != null && mUpNextTrayContainer.getVisibility() == View.VISIBLE)) {
            ViewAnimations.setVisibleOrGone(true, mRelatedVideoContentLayout);
            if (!TextUtils.isEmpty(selectedAsset.getName())) {
                if (selectedAsset.isMovieAsset()) {
                    mRelatedVideosContentName.setVisibility(View.GONE);
                    mRelatedVideosContentTitle.setText(selectedAsset.getName());
                } else {
                    mRelatedVideosContentName.setVisibility(View.VISIBLE);
                    mRelatedVideosContentName.setText(selectedAsset.getName());
                }
            } else {
                mRelatedVideosContentName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(selectedAsset.getFullTitle()) && !selectedAsset.isMovieAsset()) {
                String seasonTitle = MetadataFormatter.getSeasonEpisodeLabel(selectedAsset);
                String fullTitle = selectedAsset.getFullTitle();
                if (!TextUtils.isEmpty(seasonTitle)) {
                    fullTitle = seasonTitle + ": " + fullTitle;
                }
                mRelatedVideosContentTitle.setText(fullTitle);
            }
            String metaBasic = MetadataFormatter.getDetailMeta(selectedAsset);
            if (!TextUtils.isEmpty(metaBasic)) {
                mRelatedVideosContentMetadata.setText(metaBasic);
            }
        }
    }

    /**
     * Returns true and sets the label when the playhead, in whole seconds, lies in the intro
     * window, or failing that in the recap window. A window end of 0 means there is no window. It
     * returns false during ads or while a panel is open. Example: intro 10–40 and playhead 25 s
     * give "skip intro".
     */
    private boolean updateSkipButton() {
        if (!TrackSelector.isAdPlaying && !isAnyPanelVisible() && player != null && asset != null && mSkipMediaButton != null) {
            long playHeadSec = player.getCurrentPosition() / 1000;
            if (asset.getIntroEnd() > 0 && asset.getIntroStart() <= playHeadSec && playHeadSec <= asset.getIntroEnd()) {
                mSkipMediaButton.setText(getString(R.string.skip_intro));
                return true;
            } else if (asset.getRecapEnd() > 0 && asset.getRecapStart() <= playHeadSec && playHeadSec <= asset.getRecapEnd()) {
                mSkipMediaButton.setText(getString(R.string.skip_recap));
                return true;
            }
        }
        return false;
    }

    /**
     * Converts milliseconds to whole seconds and publishes the result in the shared AppConstants
     * fields, with a step of 1% of the duration. Example: 1,800,000 ms gives max 1800 and step 18.
     * Any duration under 100 s gives a step of 0.
     */
    private void updateDuration(int duration) {
        int durationSec = duration / 1000;
        AppConstants.PLAYER_DURATION_SEC = durationSec;
        AppConstants.SEEK_BAR_MAX = durationSec;
        AppConstants.SEEK_BAR_STEP = durationSec / 100;
        if (mPlayerSeekBar != null) {
            mPlayerSeekBar.setMax(durationSec);
        }
    }

    /**
     * Sets the seek controls for VOD or live. Live hides the total time and the logo and shows
     * LIVE. Without DVR the seek buttons and bar are removed and made unfocusable, so D-pad focus
     * cannot land on them. The bound views are used without null checks, so it returns early when
     * there is no view.
     */
    private void updateControlsForLiveState() {
        if (asset == null || getView() == null) {
            return;
        }
        // Everything starts visible, and the branches below only turn items off.
        mPlayerRewindButton.setVisibility(View.VISIBLE);
        mPlayerForwardButton.setVisibility(View.VISIBLE);
        txtCurrentTime.setVisibility(View.VISIBLE);
        mPlayerSeekBar.setVisibility(View.VISIBLE);
        if (asset.isLive()) {
            mVootLogo.setVisibility(View.INVISIBLE);
            txtTotalTime.setVisibility(View.INVISIBLE);
            mLiveText.setVisibility(View.VISIBLE);
            txtCurrentTime.setVisibility(View.GONE);
            mGoToLiveTextView.setVisibility(View.GONE);
            if (!asset.isDVREnabled()) {
                mPlayerRewindButton.setVisibility(View.GONE);
                mPlayerRewindButton.setEnabled(false);
                mPlayerRewindButton.setFocusable(false);
                mPlayerForwardButton.setVisibility(View.GONE);
                mPlayerForwardButton.setEnabled(false);
                mPlayerForwardButton.setFocusable(false);
                mPlayerSeekBar.setVisibility(View.GONE);
            } else {
                mPlayerRewindButton.setVisibility(View.VISIBLE);
                mPlayerRewindButton.setEnabled(true);
                mPlayerRewindButton.setFocusable(true);
                mPlayerForwardButton.setVisibility(View.VISIBLE);
                mPlayerForwardButton.setEnabled(true);
                mPlayerForwardButton.setFocusable(true);
            }
        } else {
            mVootLogo.setVisibility(View.VISIBLE);
            txtTotalTime.setVisibility(View.VISIBLE);
            mLiveText.setVisibility(View.GONE);
            mGoToLiveTextView.setVisibility(View.GONE);
            mPlayerRewindButton.setVisibility(View.VISIBLE);
            mPlayerRewindButton.setEnabled(true);
            mPlayerRewindButton.setFocusable(true);
            mPlayerForwardButton.setVisibility(View.VISIBLE);
            mPlayerForwardButton.setEnabled(true);
            mPlayerForwardButton.setFocusable(true);
        }
    }

    /**
     * Opening the info panel stops auto-hide, so the panel stays until dismissed. It also hides
     * the skip button and title block, moves focus into the panel and highlights the info button.
     * Closing it removes the highlight and resets the subtitle position.
     */
    private void showContentInfo(boolean show) {
        setPlayerBackgroundVisible(show, true);
        ViewAnimations.setVisibleOrGone(show, mContentInfoLayout);
        if (show) {
            cancelHideControls();
            ViewAnimations.setVisibleOrGone(false, mSkipMediaLayout);
            ViewAnimations.setVisibleOrGone(false, mContentLayout);
            if (mContentInfoLayout != null) {
                mContentInfoLayout.requestFocus();
            }
            if (mPlayerInfoButton != null) {
                mPlayerInfoButton.setBackgroundResource(R.color.color_white_alpha_10);
            }
            if (mContentInfoButton != null) {
                // The button shows when there is no asset, for isJIOChannel assets and for
                // non-live assets; any other live asset hides it.
                if (asset == null || VTMediaType.isJIOChannel(asset) || !asset.isLive()) {
                    mContentInfoButton.setVisibility(View.VISIBLE);
                } else {
                    mContentInfoButton.setVisibility(View.GONE);
                }
            }
            updateSubtitlePosition(mContentInfoLayout);
        } else {
            if (mPlayerInfoButton != null) {
                mPlayerInfoButton.setBackgroundResource(R.color.color_transparent);
            }
            updateSubtitlePosition(null);
        }
    }

    /**
     * Fills both the title block on the control bar and the info panel from one asset, using the
     * same movie/episode rules as updateRelatedVideoContent. The optional lines (basic metadata,
     * age rating, synopsis) are hidden when empty, and the image loads only when there is a URL.
     */
    private void populateContentInfo(Asset selectedAsset) {
        if (selectedAsset == null || getView() == null) {
            return;
        }

        if (!TextUtils.isEmpty(selectedAsset.getName())) {
            if (selectedAsset.isMovieAsset()) {
                mContentName.setVisibility(View.GONE);
                mContentInfoName.setVisibility(View.GONE);
                mContentTitle.setText(selectedAsset.getName());
                mContentInfoTitle.setText(selectedAsset.getName());
            } else {
                mContentName.setVisibility(View.VISIBLE);
                mContentName.setText(selectedAsset.getName());
                mContentInfoName.setVisibility(View.VISIBLE);
                mContentInfoName.setText(selectedAsset.getName());
            }
        } else {
            mContentName.setVisibility(View.GONE);
            mContentInfoName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(selectedAsset.getFullTitle()) && !selectedAsset.isMovieAsset()) {
            String seasonTitle = MetadataFormatter.getSeasonEpisodeLabel(selectedAsset);
            String fullTitle = selectedAsset.getFullTitle();

            if (!TextUtils.isEmpty(seasonTitle)) {
                fullTitle = seasonTitle + ": " + fullTitle;
            }
            mContentTitle.setText(fullTitle);
            mContentInfoTitle.setText(fullTitle);
        }
        String metaBasic = MetadataFormatter.getDetailMeta(selectedAsset);
        if (!TextUtils.isEmpty(metaBasic)) {
            mContentMetadata.setText(metaBasic);
        }
        String basicMeta = MetadataFormatter.getBasicMeta(selectedAsset);
        if (!TextUtils.isEmpty(basicMeta)) {
            mContentInfoMetadata.setVisibility(View.VISIBLE);
            mContentInfoMetadata.setText(basicMeta);
        } else {
            mContentInfoMetadata.setVisibility(View.GONE);
        }
        String ageRating = MetadataFormatter.getAgeMeta(selectedAsset);
        if (!TextUtils.isEmpty(ageRating)) {
            mContentInfoAgeRating.setVisibility(View.VISIBLE);
            mContentInfoAgeRating.setText(ageRating);
        } else {
            mContentInfoAgeRating.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(selectedAsset.getFullSynopsis())) {
            mContentInfoDescription.setVisibility(View.VISIBLE);
            mContentInfoDescription.setText(selectedAsset.getFullSynopsis());
        } else {
            mContentInfoDescription.setVisibility(View.GONE);
        }

        String imageUrl = selectedAsset.getImageURL();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageUtils.loadRoundedImage(mContentInfoImage, imageUrl, ImageUtils.SIZE_MEDIUM);
        }
    }

    /**
     * Leaves the player and returns the current asset to the caller. Marking the user as leaving
     * lets handleFireTvPause pause the player on the isFireTv path.
     */
    @OnClick(R.id.player_content_info_button)
    public void onContentInfoButtonClick() {
        if (asset != null) {
            markUserLeaving();
            MixpanelEventManager.sendPlayerAction("Accessed Info Button", asset);
            PlayerNavigator.finishWithResult(host, asset, isFromSearch);
        }
    }

    /**
     * A control that gains focus restarts auto-hide, so moving between buttons keeps the bar up.
     * The focused button gets the gradient highlight and loses it on blur.
     */
    @OnFocusChange({R.id.player_play_pause_button, R.id.player_rewind_button, R.id.player_forward_button,
            R.id.player_more_button, R.id.player_settings_button, R.id.player_audio_subtitle_button, R.id.player_info_button})
    public void onPlayerControllerItemFocusChange(View view, boolean hasFocus) {
        if (view == null) {
            return;
        }
        if (hasFocus) {
            restartHideControlsTimer();
            view.setBackgroundResource(R.drawable.button_selected_gradient_v3);
        } else {
            view.setBackgroundResource(R.color.color_transparent);
        }
    }

    /**
     * Closes every panel first, so at most one is open after any click, then runs the clicked
     * control. Nothing happens without an asset.
     */
    @OnClick({R.id.player_play_pause_button, R.id.player_rewind_button, R.id.player_forward_button, R.id.player_more_button,
            R.id.player_settings_button, R.id.player_audio_subtitle_button, R.id.player_info_button, R.id.go_to_live_text})
    public void onPlayerControllerItemClick(View view) {
        if (view == null || asset == null) {
            return;
        }
        hideAllPanels();
        switch (view.getId()) {
            case R.id.player_play_pause_button:
                togglePlayPause();
                break;
            case R.id.player_rewind_button:
                // Steps 30 seek-bar units back. seekRelative ignores the step for live streams
                // without DVR.
                seekRelative(false, 30);
                MixpanelEventManager.sendPlayerAction("Rewind 30 seconds",asset);
                break;
            case R.id.player_more_button:
                MixpanelEventManager.sendPlayerAction("Accessed Episode Button", asset);
                showMoreVideosPanel(true);
                break;
            case R.id.player_forward_button:
                seekRelative(true, 30);
                MixpanelEventManager.sendPlayerAction("Forward 30 seconds",asset);
                break;
            case R.id.player_info_button:
                showContentInfo(true);
                break;
            case R.id.player_settings_button:
                showOptionsPanel(true, true);
                break;
            case R.id.player_audio_subtitle_button:
                showOptionsPanel(false, true);
                break;
            case R.id.go_to_live_text:
                MixpanelEventManager.sendPlayerAction("Go to Live", asset);
                goToLive();
                // goToLive hides the go-to-live text, which held focus, so focus moves to
                // play/pause.
                mPlayPauseButton.requestFocus();
                break;
        }
    }

    /**
     * Scales the skip target in seconds by the seek-bar max and the player duration to get a seek
     * position. A negative result is ignored.
     */
    @OnClick(R.id.skip_media_button)
    public void onSkipMediaButtonClick() {
        if (player != null) {
            long seekValue = (long) (((double) (getSkipTarget() / AppConstants.SEEK_BAR_MAX)) * player.getDuration());
            if (seekValue >= 0) {
                player.seekTo(seekValue);
            }
        }
    }

    /**
     * Used for D-pad center events that are not the first press, so holding center on a focused
     * forward or rewind button keeps stepping 30 units.
     */
    private void handleSeekButtonClick(View view) {
        if (view == null || asset == null) {
            return;
        }
        hideAllPanels();
        switch (view.getId()) {
            case R.id.player_forward_button:
                seekRelative(true, 30);
                break;
            case R.id.player_rewind_button:
                seekRelative(false, 30);
                break;
        }
    }

    /**
     * Moves the seek bar by `time` units and seeks the player to the matching share of its
     * duration. With a row open, forward keeps the row while rewind closes it, cancelling any
     * up-next countdown. With no row open the controls are reset. The controls always end up shown
     * with the pressed button focused.
     */
    private void seekRelative(boolean isForwardSkip, long time) {
        if (asset != null && asset.isLive() && !asset.isDVREnabled()) {
            // Donot allow rewind/forward for live content
            return;
        }
        // && binds tighter than ||, so this reads as "related row visible" or "up-next row
        // visible".
        if (mMoreLikeThisVideoContainer != null && mMoreLikeThisVideoContainer.getVisibility() == View.VISIBLE ||
                mUpNextTrayContainer != null && mUpNextTrayContainer.getVisibility() == View.VISIBLE) {
            if (!isForwardSkip) {
                // Clearing the handled flag lets checkUpNextTray show the tray again when playback
                // nears the end once more.
                isPlaybackEndHandled = false;
                if (mUpNextTrayContainer != null && mUpNextTrayContainer.getVisibility() == View.VISIBLE) {
                    if (upNextVideosFragment != null) {
                        upNextVideosFragment.cancelTimer();
                    }
                }
                hideControls(true);
            }
        } else {
            hideControls(true);
        }
        if (isForwardSkip) {
            if (mPlayerForwardButton != null) {
                mPlayerForwardButton.requestFocus();
            }
        } else {
            if (mPlayerRewindButton != null) {
                mPlayerRewindButton.requestFocus();
            }
        }
        showPlayerControls();
        int progress = mPlayerSeekBar.getProgress();
        DebugLog.debugTagged(TAG, "SeekBar Progress: " + progress + "::Seekbar Max::" + mPlayerSeekBar.getMax());
        if (isForwardSkip) {
            progress += time;
        } else {
            progress -= time;
        }
        // A step that leaves 0..max is dropped, not clamped. Example: progress 10 minus 30 gives
        // -20, and no seek happens.
        if (progress < 0 || progress > mPlayerSeekBar.getMax()) {
            return;
        }
        mPlayerSeekBar.setProgress(progress);
        double progressBasedOnMax = progress / AppConstants.SEEK_BAR_MAX;
        if (player != null) {
            long totalDuration = player.getDuration();

            // For live DVR the last getDvrLiveEdgeDiff seconds are taken off the span. Example:
            // 3,600,000 ms with a 20 s difference gives 3,580,000 ms.
            if (asset.isLiveDvr()) {
                totalDuration = (totalDuration - (RemoteConfigManager.getInstance().getDvrLiveEdgeDiff() * 1000L));
            }

            long seekValue = (long) (progressBasedOnMax * totalDuration);
            DebugLog.debugTagged(TAG, "forwardRewindButtonClick::seekValue::" + seekValue);
            if (seekValue >= 0) {
                // Shows the spinner for the seek and updates the time label at once, so the jump
                // is visible before the next tick.
                setProgressVisible(true);
                if (txtCurrentTime != null) {
                    txtCurrentTime.setText(TimeUtils.formatDuration(seekValue));
                }
                player.seekTo(seekValue);
                if (player.isPlaying()) {
                    // Publishes the new position to the media session with the current play/pause
                    // state.
                    MediaSessionManager.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, player.getCurrentPosition());
                } else {
                    MediaSessionManager.updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, player.getCurrentPosition());
                }
                DebugLog.debugTagged(TAG, "forwardRewindButtonClick::totalDuration::" + totalDuration);
                DebugLog.debugTagged(TAG, "forwardRewindButtonClick::currentPosition::" + progress);
                // Any manual seek on live DVR switches to behind-live mode. The next tick switches
                // back if the position is still within the live-edge gap.
                if (asset != null && asset.isLiveDvr()) {
                    setLiveMode(false);
                }
                if (presenter != null) {
                    presenter.setPaused(false);
                }
            }
        }
    }

    /**
     * With no more-videos content the panel stays closed and the button just keeps its focus
     * highlight. Otherwise it stops auto-hide, hides the title block, gives the row focus and
     * marks the button active. Closing it resets the button and the subtitles.
     */
    private void showMoreVideosPanel(boolean show) {
        if (show) {
            ViewAnimations.setVisibleOrGone(false, mSkipMediaLayout);
            if (moreVideosFragment == null || !moreVideosFragment.hasRelatedContent()) {
                if (mPlayerMoreButton != null) {
                    mPlayerMoreButton.setBackgroundResource(R.drawable.button_selected_gradient_v3);
                }
                return;
            }
            setPlayerBackgroundVisible(show, true);
            ViewAnimations.setVisibleOrGone(show, mMoreVideosContainer);
            cancelHideControls();
            ViewAnimations.setVisibleOrGone(false, mContentLayout);
            moreVideosFragment.requestRowFocus();
            if (mPlayerMoreButton != null) {
                mPlayerMoreButton.setBackgroundResource(R.color.color_white_alpha_10);
            }
            updateSubtitlePosition(mMoreVideosContainer);
        } else {
            setPlayerBackgroundVisible(show, true);
            ViewAnimations.setVisibleOrGone(show, mMoreVideosContainer);
            if (mPlayerMoreButton != null) {
                mPlayerMoreButton.setBackgroundResource(R.color.color_transparent);
            }
            updateSubtitlePosition(null);
        }
    }

    /**
     * Posts the work so the view's position is read after the current visibility changes have been
     * applied. The subtitle size is then set from that Y percentage. With no view it measures the
     * control bar if that is visible, and otherwise uses 0.
     */
    private void updateSubtitlePosition(View view) {
        Handler handler = new Handler();
        handler.post(() -> {
            double yPercent = 0D;
            if (view != null) {
                yPercent = AppUtils.getViewYPercent(getActivity(), view);
            } else if (isControlsVisible()) {
                yPercent = AppUtils.getViewYPercent(getActivity(), mPlayerControlsLayout);
            }
            DebugLog.debugTagged(TAG, "Subtitle layout position percent::" + yPercent);
            PlayerPluginManager.getInstance().applySubtitleSize(getContext(), player, (int) yPercent);
        });

    }

    /**
     * showQuality picks between the settings button's fixed quality list and the audio/subtitle
     * button's track lists; show=false only closes the panel. Both slots start hidden, and
     * optionsTrackCount counts the ones filled. The panel opens only when at least one slot is
     * filled; otherwise the pressed button keeps its focus highlight.
     */
    private void showOptionsPanel(boolean showQuality, boolean show) {
        if (show) {
            ViewAnimations.setVisibleOrGone(false, mSkipMediaLayout);
            if (mOptionsLayout != null && asset != null) {
                // The quality list reuses the audio slot (header_audio and its list), while the
                // subtitle slot is used only for subtitle tracks.
                VTTextView headerText = mOptionsLayout.findViewById(R.id.header_audio);
                VTTextView headerQuality = mOptionsLayout.findViewById(R.id.header_subtitles);
                RecyclerView recyclerViewOptionAudio = mOptionsLayout.findViewById(R.id.audio_track_recycler_view);
                RecyclerView recyclerViewOptionQuality = mOptionsLayout.findViewById(R.id.subtitle_track_recycler_view);
                optionsTrackCount = 0;
                headerText.setVisibility(View.GONE);
                recyclerViewOptionAudio.setVisibility(View.GONE);
                headerQuality.setVisibility(View.GONE);
                recyclerViewOptionQuality.setVisibility(View.GONE);

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mOptionsLayout.getLayoutParams();
                if (showQuality) {
                    headerText.setVisibility(View.VISIBLE);
                    recyclerViewOptionAudio.setVisibility(View.VISIBLE);

                    List<OptionItem> videoQualityItems = new ArrayList<>();
                    videoQualityItems.add(new OptionItem(getString(R.string.auto), VTVideoQualityType.AUTO));
                    videoQualityItems.add(new OptionItem(getString(R.string.high), VTVideoQualityType.High));
                    videoQualityItems.add(new OptionItem(getString(R.string.medium), VTVideoQualityType.MEDIUM));
                    videoQualityItems.add(new OptionItem(getString(R.string.low), VTVideoQualityType.LOW));

                    // Select current video quality
                    if (presenter != null) {
                        // Marks the quality the presenter reports as current; the first matching
                        // item wins.
                        VTVideoQualityType streamingQuality = presenter.getStreamingQuality();
                        if (streamingQuality != null) {
                            for (OptionItem item : videoQualityItems) {
                                if (item != null && streamingQuality == item.getVideoQualityType()) {
                                    item.setSelected(true);
                                    break;
                                }
                            }
                        }
                    }

                    optionsTrackCount++;
                    headerText.setText(getString(R.string.quality));
                    recyclerViewOptionAudio.setLayoutManager(new LinearLayoutManager(getContext()));
                    // Picking a quality closes the panel and returns focus to the settings button
                    // before the choice is applied.
                    VTFilterAdapter audioFilterAdapter = new VTFilterAdapter(item -> {
                        if (item != null) {
                            showOptionsPanel(showQuality, false);

                            if (mPlayerSettingsButton != null) {
                                mPlayerSettingsButton.requestFocus();
                            }

                            if (presenter != null) {
                                presenter.applyVideoQuality(true, item.getVideoQualityType());
                            }
                        }
                    }, true);
                    audioFilterAdapter.setItems(videoQualityItems);
                    recyclerViewOptionAudio.setAdapter(audioFilterAdapter);

                    if (params != null) {
                        params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.player_quality_layout_left_margin));
                    }
                } else {
                    // Audio tracks are asked for only when the asset allows multi-track audio.
                    List<OptionItem> audioTrackOptions = new ArrayList<>();
                    if (presenter != null && asset != null && asset.isMultiTrackAudioEnabled()) {
                        List<OptionItem> audioTracks = presenter.buildAudioTrackOptions();
                        if (AppUtils.isListNotEmpty(audioTracks)) {
                            audioTrackOptions.addAll(audioTracks);
                        }
                    }
                    List<OptionItem> subTitleTrackOptions = new ArrayList<>();
                    if (presenter != null) {
                        List<OptionItem> subTitleTracks = presenter.buildSubtitleTrackOptions();
                        if (subTitleTracks != null && !subTitleTracks.isEmpty()) {
                            subTitleTrackOptions.addAll(subTitleTracks);
                        }
                    }
                    // The audio list needs multi-track audio on the asset and at least one track
                    // from the presenter.
                    if (asset.isMultiTrackAudioEnabled() && AppUtils.isListNotEmpty(audioTrackOptions)) {
                        optionsTrackCount++;
                        headerText.setVisibility(View.VISIBLE);
                        recyclerViewOptionAudio.setVisibility(View.VISIBLE);
                        headerText.setText(getString(R.string.audio));
                        recyclerViewOptionAudio.setLayoutManager(new LinearLayoutManager(getContext()));
                        VTFilterAdapter audioFilterAdapter = new VTFilterAdapter(item -> {
                            if (item != null) {
                                // With both lists shown, the panel closes after an audio pick.
                                // With only the audio list shown it stays open and the user stays
                                // in the list.
                                if (optionsTrackCount >= 2) {
                                    showOptionsPanel(showQuality, false);
                                    if (mPlayerAudioSubtitleButton != null) {
                                        mPlayerAudioSubtitleButton.requestFocus();
                                    }
                                }
                                if (presenter != null) {
                                    presenter.selectAudioTrack(item.getTrackUniqueId(), item.getText());
                                }
                            }
                        }, true);
                        audioFilterAdapter.setItems(audioTrackOptions);
                        recyclerViewOptionAudio.setAdapter(audioFilterAdapter);
                    }

                    if (AppUtils.isListNotEmpty(subTitleTrackOptions)) {
                        optionsTrackCount++;
                        headerQuality.setVisibility(View.VISIBLE);
                        recyclerViewOptionQuality.setVisibility(View.VISIBLE);
                        headerQuality.setText(getString(R.string.subtitles));
                        recyclerViewOptionQuality.setLayoutManager(new LinearLayoutManager(getContext()));
                        VTFilterAdapter qualityFilterAdapter = new VTFilterAdapter(item -> {
                            if (item != null) {
                                // A subtitle pick always closes the panel and returns focus to the
                                // audio/subtitle button.
                                showOptionsPanel(showQuality, false);
                                if (mPlayerAudioSubtitleButton != null) {
                                    mPlayerAudioSubtitleButton.requestFocus();
                                }
                                if (presenter != null) {
                                    presenter.selectSubtitleTrack(item.getTrackUniqueId(), item.getText());
                                }
                            }
                        }, true);
                        qualityFilterAdapter.setItems(subTitleTrackOptions);
                        recyclerViewOptionQuality.setAdapter(qualityFilterAdapter);
                    }
                    if (params != null) {
                        // One list uses the audio margin and two use the quality margin. With
                        // none, the margin is left as it was.
                        if (optionsTrackCount == 1) {
                            params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.player_audio_layout_left_margin));
                        } else if (optionsTrackCount == 2) {
                            params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.player_quality_layout_left_margin));
                        }
                    }
                }
                // Opening stops auto-hide, hides the title block, shows the dark backdrop and
                // highlights the button that opened the panel.
                if (optionsTrackCount > 0) {
                    cancelHideControls();
                    ViewAnimations.setVisibleOrGone(false, mContentLayout);
                    setPlayerBackgroundVisible(show, true);
                    ViewAnimations.setVisibleOrGone(show, mOptionsLayout);
                    mOptionsLayout.requestFocus();
                    if (showQuality) {
                        if (mPlayerSettingsButton != null) {
                            mPlayerSettingsButton.setBackgroundResource(R.color.color_white_alpha_10);
                        }
                    } else {
                        if (mPlayerAudioSubtitleButton != null) {
                            mPlayerAudioSubtitleButton.setBackgroundResource(R.color.color_white_alpha_10);
                        }
                    }
                } else {
                    if (showQuality) {
                        if (mPlayerSettingsButton != null) {
                            mPlayerSettingsButton.setBackgroundResource(R.drawable.button_selected_gradient_v3);
                        }
                    } else {
                        if (mPlayerAudioSubtitleButton != null) {
                            mPlayerAudioSubtitleButton.setBackgroundResource(R.drawable.button_selected_gradient_v3);
                        }
                    }
                }
            }
            updateSubtitlePosition(mOptionsLayout);
        } else {
            setPlayerBackgroundVisible(show, true);
            ViewAnimations.setVisibleOrGone(show, mOptionsLayout);
            if (mPlayerSettingsButton != null) {
                mPlayerSettingsButton.setBackgroundResource(R.color.color_transparent);
            }
            if (mPlayerAudioSubtitleButton != null) {
                mPlayerAudioSubtitleButton.setBackgroundResource(R.color.color_transparent);
            }
            updateSubtitlePosition(null);
        }
    }

    /**
     * Toggles from the player's own state, so repeated presses alternate even when the icon is out
     * of date.
     */
    private void togglePlayPause() {
        if (player != null) {
            if (player.isPlaying()) {
                pauseContent(false);
            } else {
                playContent(false);
            }
        }
    }

    /**
     * On isFireTv devices the player is paused at application level only while the user is marked
     * as leaving, and that mark is cleared. onPause handles other devices on its own.
     */
    private void handleFireTvPause() {
        if (AppUtils.isFireTv() && isUserLeaving) {
            DebugLog.debugTagged(TAG, "onPause called firetv and screen exit");
            if (player != null) {
                player.onApplicationPaused();
            }
            isPlayerPaused = true;
            isUserLeaving = false;
        }
    }

    /**
     * Logs the pause event every time but changes state only while the player is playing;
     * isSessionAction marks a media-session origin for analytics. The session gets the last tick's
     * position, and the controls show unless a row has focus.
     */
    private void pauseContent(boolean isSessionAction) {
        MixpanelEventManager.sendPlayerActionEvent("Pause", asset, isSessionAction);
        if (player != null && player.isPlaying()) {
            presenter.playbackState = 2;
            player.pause();
            updatePlayPauseButton();
            MediaSessionManager.updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, playbackPosition);
            if (!focusDirection.equalsIgnoreCase("UP")) {
                showPlayerControls();
            }
        }
    }

    /**
     * Asks for audio focus before starting. The resumed-play event is sent whenever a player
     * exists, even if it was already playing.
     */
    private void playContent(boolean isSessionAction) {
        MixpanelEventManager.sendPlayerActionEvent("Play", asset, isSessionAction);
        if (player != null) {
            if (!player.isPlaying()) {
                if (audioFocusHelper != null) {
                    audioFocusHelper.requestFocus(audioFocusRequest);
                }
                player.play();
                updatePlayPauseButton();
                MediaSessionManager.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, playbackPosition);
                if (!focusDirection.equalsIgnoreCase("UP")) {
                    showPlayerControls();
                }
            }
            MixpanelEventManager.sendResumedPlay(asset);
        }
    }

    /**
     * Sends the watch time for the current asset. When AppUtils.isOnePlus() is true it also writes
     * watch history with the last position. It runs on stop and before switching assets, so it
     * must come before resetValues clears the counters.
     */
    public void reportWatchProgress() {
        DebugLog.debugTagged(TAG, "Current watch Duration::" + watchDuration + "::Current position::" + playbackPosition);
        MixpanelEventManager.sendVideoWatched(getContext(), asset, watchDuration);
        if (AppUtils.isOnePlus()) {
            WatchHistoryHelper.sendHistory(VootTVApplication.getInstance(), asset, playbackPosition);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            // Keeps the host only when it is a BaseActivity, because PlayerNavigator needs that
            // type.
            host = (BaseActivity) context;
        }
    }

    /**
     * The focus helper must exist before getAudioFocusRequest builds the request, and the asset
     * must be read from the arguments before plugins are registered for it. The back-handling and
     * from-search flags are copied here, and reloadContent does not refresh them.
     */
    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.debugTagged(TAG, " onCreate PlaybackFragment");
        setKeepScreenOn(true);
        audioFocusHelper = new AudioFocusHelper(getContext());
        audioFocusHelper.requestFocus(getAudioFocusRequest());
        Bundle args = getArguments();
        if (args != null) {
            DebugLog.debugTagged(TAG, "Playback BundleSizeInBytes: " + AppFlags.getBundleSize(args));
            asset = args.getParcelable("asset");
            if (asset != null) {
                handleBackNavigation = asset.isHandleBackNavigation();
                isFromSearch = asset.isFromSearch();
            }
        }
        // Registers plugins for the asset before initPlaykit creates any player.
        PlayerPluginManager.getInstance().registerPlugins(VootTVApplication.getInstance(), asset);
        AppUtils.logDeviceInfo();
    }

    @androidx.annotation.Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_playback, container, false);
        if (rootView != null) {
            //region ButterKnife Binding
            butterKnifeUnbinder = ButterKnife.bind(this, rootView);
            //endregion
        }
        return rootView;
    }

    /**
     * The presenter is created here, after the views are bound, because its callbacks use them;
     * the details request goes out before presenter.init(). The row fragments are found through
     * the child fragment manager by their layout ids.
     */
    @Override
    public void onViewCreated(@NonNull View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initialize Playback presenter
        presenter = new PlaybackPresenter(this, dataManager);
        presenter.setCurrentAsset(asset);
        loadAssetDetails();
        presenter.init();

        if (getChildFragmentManager() != null) {
            moreVideosFragment = (RelatedVideosRowFragment) getChildFragmentManager().findFragmentById(R.id.more_videos_fragment);
            relatedVideosFragment = (RelatedVideosRowFragment) getChildFragmentManager().findFragmentById(R.id.related_videos_fragment);
            upNextVideosFragment = (RelatedVideosRowFragment) getChildFragmentManager().findFragmentById(R.id.up_next_videos_fragment);
        }
        // Returning true consumes the long press, so it does not also fire the click handler's
        // 30-unit seek.
        mPlayerForwardButton.setOnLongClickListener(v -> {
            DebugLog.debugTagged(TAG, "setOnLongClickListener forward button: ");
            MixpanelEventManager.sendPlayerAction("Forward Long Click", asset);
            return true;
        });
        mPlayerRewindButton.setOnLongClickListener(v -> {
            DebugLog.debugTagged(TAG, "setOnLongClickListener rewind button: ");
            MixpanelEventManager.sendPlayerAction("Rewind Long Click", asset);
            return true;
        });
    }

    /**
     * Shows the message and code in the error overlay and hides the spinner. Nothing is shown
     * during ads or for an empty message.
     */
    @Override
    public void showPlaybackError(String message, String errorCode) {
        if (!isAdded()) {
            return;
        }
        if (!TrackSelector.isAdPlaying) {
            if (mPlaybackErrorLayout != null && mPlaybackErrorText != null && !TextUtils.isEmpty(message)) {
                setProgressVisible(false);
                mPlaybackErrorLayout.setVisibility(View.VISIBLE);
                mPlaybackErrorText.setText(getString(R.string.player_error_additional_message, message, errorCode));
            }
        }
    }

    @Override
    public void hideError() {
        if (!isAdded()) {
            return;
        }
        if (mPlaybackErrorLayout != null) {
            mPlaybackErrorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Changes visibility only when it differs from the current state.
     */
    @Override
    public void setProgressVisible(boolean isVisible) {
        if (!isAdded()) {
            return;
        }

        if (mProgressBar != null) {
            if (isVisible) {
                if (mProgressBar.getVisibility() != View.VISIBLE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
            } else if (mProgressBar.getVisibility() != View.GONE) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Falls back to a generic message. The code -1 marks errors with no server code.
     */
    @Override
    public void onErrorResponse(VCErrorResponse response) {
        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
            showPlaybackError(response.getMessage(), "-1");
        } else {
            showPlaybackError("Player Error", "-1");
        }
    }

    @Override
    public void onLicenseError(VCErrorResponse response) {
    }

    /**
     * Builds the Playkit media config from the asset's profile URL and the DRM info, prepares the
     * player and sends the recommendation event. For isJIOChannel assets the stream URL and
     * licence URL both pass through getEncryptedUrl first, and the encrypted licence URL replaces
     * the one in drmResponse. A missing asset or response shows a generic error.
     */
    @Override
    public void onDrmResponse(DrmInfo drmResponse) {
        if (asset == null || drmResponse == null) {
            setProgressVisible(false);
            showPlaybackError("Player Error", "-1");
            return;
        }
        DebugLog.debugTagged(TAG, "onDrmResponse: " + drmResponse.getLicenseUri());
        String playbackUrl = asset.getProfileUrl();

        if (VTMediaType.isJIOChannel(asset)) {
            playbackUrl = ApiConfig.getInstance().getEncryptedUrl(playbackUrl);
            DebugLog.debugTagged(TAG, "encryptedPlaybackUrl::" + playbackUrl);

            String encryptedDrmLicenseUrl = ApiConfig.getInstance().getEncryptedUrl(asset.getDrmLicenseUri());
            DebugLog.debugTagged(TAG, "encryptedDrmLicense::" + encryptedDrmLicenseUrl);

            drmResponse.setLicenseUri(encryptedDrmLicenseUrl);
        }

        PKMediaConfig mediaConfig = TrackSelector.createPlaybackRequest(asset, playbackUrl, drmResponse);
        preparePlayer(mediaConfig);
        sendRecommendationEventForAsset();
    }

    /**
     * Fetches a token, SSO when logged in and anonymous otherwise, and goes on to
     * fetchPlaybackData when it arrives. profileId is only forwarded to the retry call.
     */
    @Override
    public void fetchAuthToken(boolean update, boolean retry, String profileId) {
        if (UserPrefs.isLoggedIn()) {
            AuthManager.fetchSsoToken().subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(String token) {
                    fetchPlaybackData();
                }

                @Override
                public void onError(Throwable e) {
                    handlePlaybackError(e);
                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            AuthManager.fetchAnonymousToken(update, retry).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(String token) {
                    fetchPlaybackData();
                }

                @Override
                public void onError(Throwable e) {
                    if (e instanceof VTErrorResponseThrowable) {
                        VCErrorResponse response = ((VTErrorResponseThrowable) e).getErrorResponse();
                        // Codes 3003 and 3001 retry once, with update and retry set. The retry
                        // flag stops a second attempt, and later failures show the server message.
                        if (!retry && (3003 == response.getCode() || 3001 == response.getCode())) {
                            // Fetch auth token again, once
                            fetchAuthToken(true, true, profileId);
                        } else if (!TextUtils.isEmpty(response.getMessage())) {
                            showPlaybackError(response.getMessage(), String.valueOf(response.getCode()));
                        }
                    } else {
                        onErrorResponse(null);
                    }
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Seeking to the full duration lands on the live edge. The UI switches to live mode at once
     * instead of waiting for the next tick.
     */
    @Override
    public void goToLive() {
        if (player != null) {
            DebugLog.debugTagged(TAG, "Playkit Duration::" + player.getDuration());
            player.seekTo(player.getDuration());
            setLiveMode(true);
        }
    }

    /**
     * Markers are laid out against getDurationMs, which may fall back to the asset's duration
     * before the player knows its length.
     */
    @Override
    public void setSeekMarkers(List<Long> markers) {
        if (!isAdded()) {
            return;
        }

        if (mPlayerSeekBar != null && AppUtils.isListNotEmpty(markers)) {
            mPlayerSeekBar.setMarkers(markers, getDurationMs());
        }
    }

    /**
     * Sets the total-time label and then the seek-bar range from the same duration in
     * milliseconds.
     */
    @Override
    public void updateDurationText(int duration) {
        String totalTime = TimeUtils.formatDuration(duration);
        if (txtTotalTime != null && !TextUtils.isEmpty(totalTime)) {
            txtTotalTime.setText(totalTime);
        }
        updateDuration(duration);
    }

    /**
     * Greys the background and shows the error dialog. It is skipped when the fragment has no
     * view, activity or manager.
     */
    @Override
    public void showErrorFragment(int errorCode, boolean isRetry) {
        if (getFragmentManager() != null && getView() != null && getActivity() != null) {
            getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.button_gray));
            ErrorFragment fragment = ErrorFragment.newInstanceWithMessage(errorCode, isRetry, getResources().getString(R.string.playback_error_txt));
            fragment.show(getFragmentManager(), "error_dialog");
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

    /**
     * Shows the error dialog with code 150 and retry allowed.
     */
    @Override
    public void onPlaybackFailed() {
        showErrorFragment(150, true);
    }

    /**
     * Per-tick update from the presenter, ignored until playback is prepared. It stores the
     * position, sends the play/pause state to the media session and moves the seek bar, with
     * buffered progress as the secondary bar. It also updates the watch time, and for live DVR
     * sets the seek buttons and live mode from the distance to the end. Unless an ad is playing,
     * it then updates the skip button and the up-next check.
     */
    @Override
    public void onProgressUpdated(long duration, PlaybackProgress playbackProgress) {
        DebugLog.debugTagged(TAG, "setAutoProgressData");
        if (isAdded() && isPlaybackPrepared) {
            playbackPosition = duration;
            if (player != null && player.isPlaying()) {
                MediaSessionManager.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, player.getCurrentPosition());
            } else {
                MediaSessionManager.updatePlaybackState(PlaybackStateCompat.STATE_PAUSED, player.getCurrentPosition());
            }
            if (playbackProgress != null) {
                int progress = (int) (Math.round(playbackProgress.getCurrentProgressPercentage()));
                int bufferedProgress = (int) Math.round(playbackProgress.getBufferedPercentage());
                DebugLog.debugTagged(TAG, " ** Player progress percentage : " + playbackProgress.getCurrentProgressPercentage() + "::percentage::" + progress);
                if (txtCurrentTime != null) {
                    txtCurrentTime.setText(playbackProgress.getCurrentProgressTxt());
                }
                if (mPlayerSeekBar != null) {
                    mPlayerSeekBar.setSecondaryProgress(bufferedProgress);
                    mPlayerSeekBar.setProgress(progress);
                    if (asset != null && asset.isLiveDvr()) {
                        DebugLog.debugTagged(TAG, " ** Player seek bar progress : " + mPlayerSeekBar.getProgress() + "::max::" + mPlayerSeekBar.getMax());
                        // Forward is disabled when one more 30-unit step would pass the max,
                        // matching seekRelative's step. Example: max 1000 and progress 975 give
                        // 1005, so forward goes off.
                        if (mPlayerSeekBar.getProgress() + 30 > mPlayerSeekBar.getMax()) {
                            setForwardButtonEnabled(false);
                        } else {
                            setForwardButtonEnabled(true);
                        }

                        // Rewind needs more than 30 units behind it, so progress of exactly 30
                        // disables it.
                        if ((mPlayerSeekBar.getProgress() - 30) > 0) {
                            setRewindButtonEnabled(true);
                        } else {
                            setRewindButtonEnabled(false);
                        }
                    }
                }
                watchDuration = playbackProgress.getCurrentWatchDuration();
                if (asset != null && asset.isLiveDvr() && player != null) {
                    DebugLog.debugTagged(TAG, " ** Player current pos : " + TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition()));
                    DebugLog.debugTagged(TAG, " ** Player Total Duration : " + TimeUnit.MILLISECONDS.toSeconds(player.getDuration()));
                    // Positions within getDvrLiveEdgeDiff seconds of the duration count as live.
                    // Example: 600,000 ms with a 15 s difference gives 585,000, so a position of
                    // 590,000 is live.
                    long diff = player.getDuration() - (RemoteConfigManager.getInstance().getDvrLiveEdgeDiff() * 1000L);
                    if (player.getCurrentPosition() >= diff) {
                        setLiveMode(true);
                    } else {
                        setLiveMode(false);
                    }
                }
            }
            if (!TrackSelector.isAdPlaying) {
                // With the controls visible, the skip button follows the playhead window and takes
                // focus only when it first appears.
                if (mSkipMediaLayout != null && isControlsVisible()) {
                    if (updateSkipButton()) {
                        if (mSkipMediaLayout.getVisibility() != View.VISIBLE) {
                            ViewAnimations.setVisibleOrGone(true, mSkipMediaLayout);
                            if (mSkipMediaButton != null) {
                                mSkipMediaButton.requestFocus();
                            }
                        }
                    } else {
                        ViewAnimations.setVisibleOrGone(false, mSkipMediaLayout);
                    }
                } else {
                    // With the controls hidden, the controls pop up on the exact second an intro
                    // or recap starts, so the skip button can appear on the next tick.
                    if (asset != null) {
                        long playHeadSec = playbackPosition / 1000;
                        if ((asset.getIntroEnd() > 0 && asset.getIntroStart() == playHeadSec) || (asset.getRecapEnd() > 0 && asset.getRecapStart() == playHeadSec)) {
                            updatePlayPauseButton();
                            showPlayerControls();
                        }
                    }
                }
                checkUpNextTray();
            } else {
                // During ads the skip button is always hidden and the up-next check is skipped.
                ViewAnimations.setVisibleOrGone(false, mSkipMediaLayout);
            }
        }
    }

    @Override
    public void onTimeUpdated(long timeInSec) {

    }

    /**
     * Action 1 matches row 1 (more videos) and greys out the more button. Action 2 matches row 2
     * (related) and hides the more-like-this hint.
     */
    @Override
    public void onUpNextUnavailable(int action) {
        if (action == 1) {
            disableMoreButton();
        } else if (action == 2) {
            hideMoreLikeThis();
        }
    }

    /**
     * If up-next data was never requested, it is requested now and the tray opens from the
     * callback; otherwise the tray opens directly. Either way it stays shut while either row is
     * already visible. The position is then set to the full duration, so the saved progress equals
     * the duration.
     */
    @Override
    public void onPlaybackEnded() {
        DebugLog.debugTagged(TAG, "onPlaybackEnded");
        if (isAdded() && isPlaybackPrepared) {
            if (!upNextTriggered) {
                upNextVideosFragment.requestUpNext(ConfigManager.getInstance().getPlayerUpNextBaseUrl(), asset, () -> {
                    if (mUpNextTrayContainer != null && mUpNextTrayContainer.getVisibility() != View.VISIBLE &&
                            mMoreLikeThisVideoContainer != null && mMoreLikeThisVideoContainer.getVisibility() != View.VISIBLE) {
                        hideControls(false);
                        showUpNextTray(true, false);
                    }
                });
            } else if (mUpNextTrayContainer != null && mUpNextTrayContainer.getVisibility() != View.VISIBLE &&
                    mMoreLikeThisVideoContainer != null && mMoreLikeThisVideoContainer.getVisibility() != View.VISIBLE) {
                hideControls(false);
                showUpNextTray(true, false);
            }
            if (player != null) {
                playbackPosition = player.getDuration();
            }
        }
    }

    /**
     * Greys out and disables the audio/subtitle button when there is neither usable audio (tracks
     * present and multi-track enabled) nor any subtitle track. These are the same conditions under
     * which showOptionsPanel fills neither slot.
     */
    @Override
    public void updateAudioSubtitleButton() {
        if (!isAdded()) {
            return;
        }
        if (presenter == null || mPlayerAudioSubtitleButton == null) {
            return;
        }
        List<OptionItem> audioTrackOptions = presenter.buildAudioTrackOptions();
        List<OptionItem> subtitleTrackOptions = presenter.buildSubtitleTrackOptions();

        if ((!AppUtils.isListNotEmpty(audioTrackOptions) || asset == null || !asset.isMultiTrackAudioEnabled()) && !AppUtils.isListNotEmpty(subtitleTrackOptions)) {
            mPlayerAudioSubtitleButton.setFocusable(false);
            mPlayerAudioSubtitleButton.setEnabled(false);
            mPlayerAudioSubtitleButton.setImageResource(R.drawable.ic_player_audio_subtitle_grey);
        } else {
            mPlayerAudioSubtitleButton.setFocusable(true);
            mPlayerAudioSubtitleButton.setEnabled(true);
            mPlayerAudioSubtitleButton.setImageResource(R.drawable.ic_player_audio_subtitle_white);
        }
    }

    /**
     * Splits the trays by type: the last "recommendation" tray becomes the related row and the
     * last other tray the more-videos row. A null group or empty list leaves the rows as they
     * were.
     */
    @Override
    public void onTraysReceived(TrayGroup trayGroup) {
        if (!isAdded()) {
            return;
        }
        if (trayGroup != null) {
            List<Tray> trayList = trayGroup.getTrayList();
            if (AppUtils.isListNotEmpty(trayList)) {
                Tray moreVideos = null;
                Tray relatedVideos = null;
                for (Tray tray : trayList) {
                    if (tray != null) {
                        if ("recommendation".equalsIgnoreCase(tray.getTrayType())) {
                            relatedVideos = tray;
                        } else {
                            moreVideos = tray;
                        }
                    }
                }
                setTrayRows(moreVideos, relatedVideos);
            }
        }
    }

    /**
     * Starts each row with its tray and row number, or disables its entry point when the tray or
     * fragment is missing. This is why clearTrays passes two nulls.
     */
    private void setTrayRows(Tray moreVideos, Tray relatedVideos) {
        if (moreVideos != null && moreVideosFragment != null) {
            moreVideosFragment.startUpNext(1, asset, moreVideos);
            mPlayerMoreButton.setFocusable(true);
            mPlayerMoreButton.setEnabled(true);
            mPlayerMoreButton.setImageResource(R.drawable.ic_player_more_white);
        } else {
            disableMoreButton();
        }
        if (relatedVideos != null && relatedVideosFragment != null) {
            relatedVideosFragment.startUpNext(2, asset, relatedVideos);
            mMoreLikeThis.setVisibility(View.VISIBLE);
            mMoreLikeThisArrow.setVisibility(View.VISIBLE);
        } else {
            hideMoreLikeThis();
        }
    }

    @Override
    public void clearTrays() {
        if (!isAdded()) {
            return;
        }
        setTrayRows(null, null);
    }

    /**
     * Hides the row and the preview header only when both views are bound.
     */
    @Override
    public void hideUpNextTray() {
        if (mUpNextTrayContainer != null && mRelatedVideoContentLayout != null) {
            ViewAnimations.setVisibleOrGone(false, mUpNextTrayContainer);
            ViewAnimations.setVisibleOrGone(false, mRelatedVideoContentLayout);
        }
    }

    /**
     * Two steps per asset, each done once: request the up-next data, then show the tray. With
     * credits (creditStart > 0) the data loads at the credit start and the tray opens
     * endCreditDelay seconds later. Without credits the data loads upNextTime + endCreditDelay
     * before the end and the tray opens upNextTime before it. Example: defaults 3 and 10 on a 600
     * s video give a request at 587 s and the tray at 590 s.
     */
    private void checkUpNextTray() {
        if (!isPlaybackPrepared || player == null || player.getDuration() <= 0 || upNextVideosFragment == null) {
            return;
        }
        long playbackPositionInSec = player.getCurrentPosition() / 1000;
        long playbackDurationInSec = player.getDuration() / 1000;
        long creditStartInSec = asset.getCreditStart();
        long endCreditDelay = 3;
        long upNextTime = 10;
        if (playerConfig != null) {
            endCreditDelay = playerConfig.getEndCreditDelayInSeconds();
            upNextTime = playerConfig.getUpNextCountDownInSeconds();
        }

        DebugLog.debugTagged(TAG, "checkForUpNextTray, playbackPositionInSec: " + playbackPositionInSec);
        DebugLog.debugTagged(TAG, "checkForUpNextTray, playbackDurationInSec: " + playbackDurationInSec);

        //End credit is available
        if (asset != null && creditStartInSec > 0) {
            if (!upNextTriggered && playbackPositionInSec >= creditStartInSec) {
                DebugLog.debugTagged(TAG, "checkForUpNextTray, reached end credit, load up next data");
                upNextTriggered = true;
                upNextVideosFragment.requestUpNext(ConfigManager.getInstance().getPlayerUpNextBaseUrl(), asset, null);
            } else if (upNextTriggered && !isPlaybackEndHandled && playbackPositionInSec >= creditStartInSec + endCreditDelay) {
                isPlaybackEndHandled = true;
                showUpNextTray(false, true);
            }
        } else {
            if (!upNextTriggered && playbackPositionInSec >= playbackDurationInSec - upNextTime - endCreditDelay) {
                DebugLog.debugTagged(TAG, "checkForUpNextTray, end credit not available, load upnext data");
                upNextTriggered = true;
                upNextVideosFragment.requestUpNext(ConfigManager.getInstance().getPlayerUpNextBaseUrl(), asset, null);
            } else if (upNextTriggered && !isPlaybackEndHandled && playbackPositionInSec >= playbackDurationInSec - upNextTime) {
                isPlaybackEndHandled = true;
                showUpNextTray(false, false);
            }
        }
    }

    /**
     * Opens only when playback is prepared and neither row is visible. Before the natural end it
     * also needs no post-roll ad and an asset that is not isCACAsset. If the up-next row has
     * nothing to show, the related row opens instead. The countdown uses the end-credit or up-next
     * value, 5 s or 10 s by default.
     */
    private void showUpNextTray(boolean isFromPlaybackEnd, boolean isEndCredit) {
        if (!isPlaybackPrepared || mUpNextTrayContainer == null || mUpNextTrayContainer.getVisibility() == View.VISIBLE
                || mMoreLikeThisVideoContainer == null || mMoreLikeThisVideoContainer.getVisibility() == View.VISIBLE) {
            return;
        }
        DebugLog.debugTagged(TAG, "showUpNextTray, isFromPlaybackEnd: " + isFromPlaybackEnd);
        DebugLog.debugTagged(TAG, "showUpNextTray, hasPostRollAds: " + presenter.hasPostRoll());
        if (isFromPlaybackEnd || (presenter != null && !presenter.hasPostRoll() && asset != null && !asset.isCACAsset())) {
            if (upNextVideosFragment != null && upNextVideosFragment.showUpNextControls()) {
                DebugLog.debugTagged(TAG, "showUpNextTray = true");
                hideAllPanels();
                hideAllControls(false);
                setPlayerBackgroundVisible(true, false);
                ViewAnimations.setVisibleOrGone(true, mUpNextTrayContainer);
                ViewAnimations.setVisibleOrGone(true, mRelatedVideoContentLayout);
                upNextVideosFragment.requestRowFocus();
                long upNextTime = isEndCredit ? 5 : 10;
                if (playerConfig != null) {
                    upNextTime = isEndCredit ? playerConfig.getEndCreditCountDownInSeconds() : playerConfig.getUpNextCountDownInSeconds();
                }
                upNextVideosFragment.startAutoPlayTimer(upNextTime);
                focusDirection = "UP";
                ivChannelLogo.setVisibility(View.INVISIBLE);
            } else {
                displayRelatedVideo();
            }
        }
    }

    /**
     * Applies the plugin setup for the current asset to the existing player config. Before
     * initPlaykit it does nothing.
     */
    private void updatePlaykitPlugins() {
        if (player != null) {
            DebugLog.debugTagged(TAG, "updatePlaykitPlugins");
            PlayerPluginManager.getInstance().configureIma(true, getContext(), playerKitConfig, asset);
            PlayerPluginManager.getInstance().configureYoubora(true, playerKitConfig, asset);
            PlayerPluginManager.getInstance().configureAma(true, playerKitConfig, asset);
        }
    }

    /**
     * Creates the player only once; later calls do nothing while it exists. It starts the media
     * session with this fragment's callback, adds the player view full-size into the container,
     * and hands the player to the presenter to start playback.
     */
    private void initPlaykit() {
        if (player == null) {
            DebugLog.debugTagged(TAG, "initPlaykit");
            playerKitConfig = new PKPluginConfigs();
            player = PlayerPluginManager.getInstance().createPlayer(VootTVApplication.getInstance(), playerKitConfig, asset);
            MediaSessionManager.startSession(getActivity(), mediaSessionCallback, asset);

            if (player != null) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                View view = player.getView();
                if (view != null) {
                    view.setLayoutParams(params);
                    if (playerKitViewContainer != null) {
                        playerKitViewContainer.addView(view);
                    }
                }
                if (presenter != null) {
                    presenter.setPlayer(player);
                    presenter.startPlayback();
                }
            }
        }
    }

    /**
     * The request goes out only when the asset has a non-empty id, and the answer arrives in
     * onAssetDetailsLoaded.
     */
    private void loadAssetDetails() {
        if (presenter != null && asset != null && !TextUtils.isEmpty(asset.getId())) {
            presenter.requestAssetDetails(asset.getId());
        }
    }

    /**
     * Sets up the UI for the current asset, requests its trays and loads the channel logo. For
     * logged-in users it then reads a stored value on an io thread before fetching playback data.
     * A non-zero Integer from MediaDbUtils.countEntries becomes the asset position, and an error
     * still goes on to fetchPlaybackData.
     */
    public void loadPlaybackContent() {
        // populate content info
        populateContentInfo(asset);
        updateControlsForLiveState();
        if (presenter != null) presenter.fetchTrayById(asset.getId(), asset.getMediaType());
        ImageUtils.loadImage(host, ivChannelLogo, getChannelLogoUrl(asset));
        if (UserPrefs.isLoggedIn()) {
            MediaDbUtils.countEntries(VootTVApplication.getInstance(), asset.getId(), UserPrefs.getUserIdValue())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Observer<Integer>() {
                        @Override
                        public void onError(Throwable e) {
                            DebugLog.debug("getWatchedDuration onError");
                            fetchPlaybackData();
                        }

                        @Override
                        public void onNext(Integer position) {
                            DebugLog.debug("getWatchedDuration onNext");
                            if (position != null && position != 0) {
                                // set watched duration inside asset object
                                asset.setPosition(position);
                            }
                            fetchPlaybackData();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            DebugLog.debug("getWatchedDuration onSubscribe");
                        }

                        @Override
                        public void onComplete() {
                            DebugLog.debug("getWatchedDuration onComplete");
                        }
                    }
            );
        } else {
            DebugLog.debug("getWatchedDuration User not loggedin");
            fetchPlaybackData();
        }
    }

    /**
     * Makes the button unfocusable as well as disabled, so D-pad navigation skips it.
     */
    private void disableMoreButton() {
        mPlayerMoreButton.setFocusable(false);
        mPlayerMoreButton.setEnabled(false);
        mPlayerMoreButton.setImageResource(R.drawable.ic_player_more_grey);
    }

    private String getChannelLogoUrl(Asset asset) {
        return ConfigManager.getInstance().getMediaImageUrl(asset);
    }

    /**
     * A disabled button is also unfocusable, so D-pad navigation skips it, and the grey icon marks
     * the state. Nothing happens when the fragment is detached.
     */
    private void setForwardButtonEnabled(boolean enabled) {
        if (!isAdded()) {
            return;
        }
        if (enabled) {
            mPlayerForwardButton.setEnabled(true);
            mPlayerForwardButton.setFocusable(true);
            mPlayerForwardButton.setImageResource(R.drawable.ic_forward_white);
        } else {
            mPlayerForwardButton.setEnabled(false);
            mPlayerForwardButton.setFocusable(false);
            mPlayerForwardButton.setImageResource(R.drawable.ic_player_forward_grey);
        }
    }

    private void setRewindButtonEnabled(boolean enabled) {
        if (!isAdded()) {
            return;
        }
        if (enabled) {
            mPlayerRewindButton.setEnabled(true);
            mPlayerRewindButton.setFocusable(true);
            mPlayerRewindButton.setImageResource(R.drawable.ic_player_rewind_white);
        } else {
            mPlayerRewindButton.setEnabled(false);
            mPlayerRewindButton.setFocusable(false);
            mPlayerRewindButton.setImageResource(R.drawable.ic_player_rewind_grey);
        }
    }

    /**
     * INVISIBLE keeps the hint's space in the layout.
     */
    private void hideMoreLikeThis() {
        mMoreLikeThis.setVisibility(View.INVISIBLE);
        mMoreLikeThisArrow.setVisibility(View.INVISIBLE);
    }

    /**
     * isJIOChannel assets request a stream URL, and all others request a DRM token with the live
     * flag. The channel logo is shown even when no request was made.
     */
    private void fetchPlaybackData() {
        DebugLog.debugTagged(TAG, "fetchPlayBackData");
        if (asset != null && presenter != null) {
            if (VTMediaType.isJIOChannel(asset)) {
                presenter.requestStreamUrl(asset.getJioMediaId());
            } else {
                presenter.requestDrmToken(asset.isLive(), asset.getJioMediaId());
            }
        }
        ViewAnimations.setVisibleOrGone(true, ivChannelLogo);
    }

    public boolean isControlsVisible() {
        return mPlayerControlsLayout != null && mPlayerControlsLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * True only while the control bar is visible and one of its seven buttons has focus. The
     * go-to-live text does not count.
     */
    private boolean isPlayerButtonFocused() {
        boolean ret = false;
        if (isControlsVisible()) {
            if ((mPlayPauseButton != null && mPlayPauseButton.isFocused()) ||
                    (mPlayerRewindButton != null && mPlayerRewindButton.isFocused()) ||
                    (mPlayerForwardButton != null && mPlayerForwardButton.isFocused()) ||
                    (mPlayerInfoButton != null && mPlayerInfoButton.isFocused()) ||
                    (mPlayerMoreButton != null && mPlayerMoreButton.isFocused()) ||
                    (mPlayerSettingsButton != null && mPlayerSettingsButton.isFocused()) ||
                    (mPlayerAudioSubtitleButton != null && mPlayerAudioSubtitleButton.isFocused())) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Returns whether back was consumed. Before the end it closes an open row (cancelling any
     * up-next countdown), or hides the controls, or finishes when handleBackNavigation is set, or
     * else leaves back to the caller. At or past the end it finishes here only when the up-next
     * tray is open and handleBackNavigation is set. A force quit from an ad is reported on every
     * path.
     */
    public boolean handleBackPressed() {
        boolean consumed = true;
        // With no player, back is handled as if playback were mid-way.
        if (player == null || player.getCurrentPosition() < player.getDuration()) {
            if ((mMoreLikeThisVideoContainer != null && mMoreLikeThisVideoContainer.getVisibility() == View.VISIBLE) ||
                    (mUpNextTrayContainer != null && mUpNextTrayContainer.getVisibility() == View.VISIBLE)) {
                if (mUpNextTrayContainer != null && mUpNextTrayContainer.getVisibility() == View.VISIBLE) {
                    if (upNextVideosFragment != null) {
                        upNextVideosFragment.cancelTimer();
                    }
                    MixpanelEventManager.sendPlayerAction("Cancelled Up Next", asset);
                }
                hideControls(true);
                if (mPlayPauseButton != null) {
                    mPlayPauseButton.requestFocus();
                }
            } else if (isControlsVisible()) {
                hideControls(true);
            } else if (handleBackNavigation) {
                PlayerNavigator.finishWithResult(host, asset, isFromSearch);
            } else {
                consumed = false;
            }
        } else {
            if (mUpNextTrayContainer != null && mUpNextTrayContainer.getVisibility() == View.VISIBLE) {
                MixpanelEventManager.sendPlayerAction("Cancelled Up Next", asset);
                if (handleBackNavigation) {
                    PlayerNavigator.finishWithResult(host, asset, isFromSearch);
                } else {
                    consumed = false;
                }
            } else {
                consumed = false;
            }
        }
        if (presenter != null && presenter.getAdInfo() != null && TextUtils.equals(presenter.getForceQuitSource(), "force_quit_clicked_from_ad")) {
            MixpanelEventManager.sendAdAction("Force Quit", presenter.getAdInfo(), asset);
        }
        return consumed;
    }

    public void markUserLeaving() {
        DebugLog.debugTagged(TAG, "MediaSession onUserLeaveHint called");
        isUserLeaving = true;
    }

    /**
     * Codes 1899 and 1929 send the message back to the calling activity instead of showing it
     * here. Other server errors with a message show the overlay, and errors of any other type show
     * the generic message.
     */
    public void handlePlaybackError(Throwable throwable) {
        if (throwable instanceof VTErrorResponseThrowable) {
            final VCErrorResponse errorResponse = ((VTErrorResponseThrowable) throwable).getErrorResponse();
            if (1899 == errorResponse.getCode() || 1929 == errorResponse.getCode()) {
                if (getActivity() != null && getActivity() instanceof BaseActivity) {
                    PlayerNavigator.returnMessageResult((BaseActivity) getActivity(), errorResponse.getMessage());
                }
            } else if (!TextUtils.isEmpty(errorResponse.getMessage())) {
                showPlaybackError(errorResponse.getMessage(), String.valueOf(errorResponse.getCode()));
            }
        } else {
            onErrorResponse(null);
        }
    }

    /**
     * Takes audio focus back and activates the media session. After a paused state it resumes the
     * presenter and the player directly and shows the spinner. Otherwise it plays only if focus is
     * already held; without focus the player stays paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        DebugLog.debugTagged(TAG, "onResume called");
        if (audioFocusHelper != null && audioFocusRequest != null) {
            audioFocusHelper.requestFocus(audioFocusRequest);
        }
        MediaSessionManager.activate();
        if (isPlayerPaused) {
            DebugLog.debugTagged(TAG, "onResume called:: Inside mIsPlayerPaused true");
            isPlayerPaused = false;

            if (presenter != null) {
                presenter.onResume();
            }
            PlayerPluginManager.getInstance().disableYouboraParam();
            if (presenter != null) {
                presenter.playbackState = 3;
            }
            setProgressVisible(true);
            if (player != null) {
                player.onApplicationResumed();
                player.play();
                MediaSessionManager.activate();
                // asset.getPosition() is multiplied by 1000 here, so it is read as seconds.
                MediaSessionManager.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING, asset.getPosition() * 1000L);
            }
        } else {
            if (audioFocusHelper != null && player != null) {
                if (audioFocusHelper.hasFocus()) {
                    playContent(false);
                } else {
                    // Donot play content. Wait for focus to be gained back
                }
            }
        }
    }

    /**
     * Routes remote keys. It returns true only for KEYCODE_MEDIA_PLAY_PAUSE; every other key
     * returns false even after it has been handled here.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        DebugLog.debugTagged(TAG, "handleKeyEvent: " + event);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_SPACE:
                // The first down event toggles play/pause whatever has focus. Repeats and the
                // release instead step a focused forward or rewind button.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() <= 0) {
                    togglePlayPause();
                } else {
                    if (mPlayerForwardButton.isFocused()) {
                        handleSeekButtonClick(mPlayerForwardButton);
                    } else if (mPlayerRewindButton.isFocused()) {
                        handleSeekButtonClick(mPlayerRewindButton);
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                handleKeyUpEvent();
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                handleKeyDownEvent();
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                togglePlayPause();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                playContent(false);
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
                pauseContent(false);
                break;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                // Long presses and repeats only change the analytics label. Every rewind event
                // still steps back 30 units, so holding the key keeps rewinding.
                if (event != null && (event.isLongPress() || event.getRepeatCount() > 0)) {
                    DebugLog.debugTagged(TAG, "handleKeyEvent Long click of remote rewind");
                    if (event.isLongPress()) {
                        MixpanelEventManager.sendPlayerAction("Rewind Long Click", asset);
                    }
                } else {
                    DebugLog.debugTagged(TAG, "Inside 10secs of remote rewind");
                    MixpanelEventManager.sendPlayerAction("Rewind 30 seconds", asset);
                }
                seekRelative(false, 30);
                break;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                // Same as rewind: the label depends on a long press, and every event steps forward
                // 30 units.
                if (event != null && (event.isLongPress() || event.getRepeatCount() > 0)) {
                    DebugLog.debugTagged(TAG, "handleKeyEvent Long click of remote forward");
                    if (event.isLongPress()) {
                        MixpanelEventManager.sendPlayerAction("Forward Long Click", asset);
                    }
                } else {
                    DebugLog.debugTagged(TAG, "handleKeyEvent 10secs of remote forward");
                    MixpanelEventManager.sendPlayerAction("Forward 30 seconds", asset);
                }
                seekRelative(true, 30);
                break;
        }
        return false;
    }

    /**
     * Counts only the info, more-videos and options panels. The related and up-next rows are
     * checked separately.
     */
    public boolean isAnyPanelVisible() {
        return (mContentInfoLayout != null && mContentInfoLayout.getVisibility() == View.VISIBLE)
                || (mMoreVideosContainer != null && mMoreVideosContainer.getVisibility() == View.VISIBLE)
                || (mOptionsLayout != null && mOptionsLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Hides only the view. Unlike showContentInfo(false), it leaves the backdrop and the
     * info-button highlight as they are.
     */
    public void hideContentInfoLayout() {
        if (mContentInfoLayout != null) {
            mContentInfoLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Signal from the presenter to show or hide the playback UI. The controls pop up only on a
     * change from hidden to shown, so repeated show calls do not reset the timer. Hiding stops
     * auto-hide and removes everything, logo included.
     */
    @Override
    public void showPlaybackContent(boolean show) {
        if (!isAdded()) {
            return;
        }
        DebugLog.debugTagged(TAG, "showPlaybackContent: isShow: " + show);
        if (show) {
            if (!isPlaybackContentVisible) {
                updatePlayPauseButton();
                showPlayerControls();
            }
        } else {
            cancelHideControls();
            hideControls(false);
        }
        isPlaybackContentVisible = show;
        updatePlayPauseButton();
    }

    /**
     * Entitlement gate for the loaded details. A missing result shows an error, and premium
     * content for a guest or a non-subscriber returns the asset to the caller. Otherwise the
     * details replace asset, then the player is reset, created if needed and the content loaded.
     * isContentAllowed records the outcome for onStop.
     */
    @Override
    public void onAssetDetailsLoaded(Asset loadedAsset) {
        if (loadedAsset == null) {
            isContentAllowed = false;
            setProgressVisible(false);
            showPlaybackError(getString(R.string.playback_error_txt), "-1");
            return;
        }
        if (loadedAsset.isPremium() && !UserPrefs.isLoggedIn()) {
            isContentAllowed = false;
            PlayerNavigator.returnAssetResult(host, loadedAsset);
            return;
        }
        if (loadedAsset.isPremium() && UserPrefs.isLoggedIn() && !AppUtils.isSubscriber()) {
            isContentAllowed = false;
            PlayerNavigator.returnAssetWithCode(host, loadedAsset);
            return;
        }
        if (!loadedAsset.isPremium() || UserPrefs.isLoggedIn() && AppUtils.isSubscriber()) {
            // The resume position, and for isJIOChannel assets the time range and ids, are kept
            // from the original asset rather than taken from the loaded details.
            loadedAsset.setPosition(asset.getPosition());
            if (VTMediaType.isJIOChannel(loadedAsset)) {
                loadedAsset.setFromTime(asset.getFromTime());
                loadedAsset.setToTime(asset.getToTime());
                loadedAsset.setProgramId(asset.getProgramId());
                loadedAsset.setChannelId(asset.getChannelId());
            }
            asset = loadedAsset;
            resetPlayerState();
            if (asset.isLoadAssetDetails()) {
                updatePlaykitPlugins();
            }
            isContentAllowed = true;
            initPlaykit();
            loadPlaybackContent();
        }
    }

    @Override
    public void onNextAssetLoaded(Asset nextAsset) {
        // Hides the spinner before reloadContent starts the next asset.
        setProgressVisible(false);
        reloadContent(nextAsset);
    }

    /**
     * Clears lastAssetId so the next prepare records the thumbnail timing, and applies bitrate and
     * buffer settings. An asset with a licence URI goes to DRM preparation; otherwise
     * playbackAsset's profile URL is prepared directly. An empty profile URL is reported, but
     * preparation still goes on.
     */
    @Override
    public void onPlaybackResponse(Asset playbackAsset) {
        lastAssetId = null;
        if (presenter != null) {
            presenter.resetPlaybackRequest();
        }
        if (asset != null) {
            DebugLog.debugTagged(TAG, "playbackResponse " + asset.getId());
            if (TextUtils.isEmpty(asset.getProfileUrl())) {
                CrashReporter.reportPlayerException(getContext(), asset, "Empty playback url", new Exception("Empty playback url"), "-1");
            }
            PlayerPluginManager.getInstance().applyBitrateAndBuffer(asset);
            if (!TextUtils.isEmpty(asset.getDrmLicenseUri())) {
                onDrmResponse(new DrmInfo(asset.getDrmLicenseUri()));
            } else {
                preparePlaybackUrl(playbackAsset.getProfileUrl());
            }
        } else {
            setProgressVisible(false);
            showPlaybackError(getString(R.string.playback_error_txt), "-1");
        }
    }

    /**
     * Plain-URL path: no DRM info is passed, and the recommendation event follows as in
     * onDrmResponse.
     */
    private void preparePlaybackUrl(String url) {
        PKMediaConfig mediaConfig = TrackSelector.createPlaybackRequest(asset, url, null);
        preparePlayer(mediaConfig);
        sendRecommendationEventForAsset();
    }

    /**
     * Records the thumbnail-to-play time once per playback response, then prepares and starts the
     * player. Marking playback as prepared lets progress, end and up-next handling begin.
     */
    private void preparePlayer(PKMediaConfig mediaConfig) {
        DebugLog.debugTagged(TAG, "preparePlaykit ");
        if (getActivity() != null) {
            if (lastAssetId == null && asset != null) {
                // Record time taken between thumbnail click to video is played
                MixpanelEventManager.updateTimeSinceThumbnailClick(getActivity());
                lastAssetId = asset.getId();
            }

            if (player != null && mediaConfig != null) {
                player.prepare(mediaConfig);
                player.play();
            }
            isPlaybackPrepared = true;
        }
    }

    /**
     * Switches the same player to another asset. It clears the per-asset counters and rows, stops
     * the player, then applies the same premium gate as onAssetDetailsLoaded. Assets flagged
     * isLoadAssetDetails go through the details request; others go straight to the plugin update,
     * session metadata and loadPlaybackContent.
     */
    public void reloadContent(Asset nextAsset) {
        DebugLog.debugTagged(TAG, "reloadContent");
        resetValues();
        if (nextAsset != null) {
            asset = nextAsset;
            resetPlayerState();
            MixpanelEventManager.sendTapPlay(nextAsset);

            if (nextAsset.isPremium() && !UserPrefs.isLoggedIn()) {
                isContentAllowed = false;
                PlayerNavigator.returnAssetResult(host, nextAsset);
                return;
            }
            if (nextAsset.isPremium() && UserPrefs.isLoggedIn() && !AppUtils.isSubscriber()) {
                isContentAllowed = false;
                PlayerNavigator.returnAssetWithCode(host, nextAsset);
                return;
            }
            if (nextAsset.isLoadAssetDetails()) {
                loadAssetDetails();
            } else {
                if (presenter != null) {
                    presenter.setCurrentAsset(asset);
                }
                updatePlaykitPlugins();
                MediaSessionManager.updateAssetMetadata(asset);
                loadPlaybackContent();
            }
            // Reached only on a path that goes on to play; the early returns above leave it false.
            isContentAllowed = true;
        }
    }

    /**
     * Sends the recommendation event for the asset just prepared.
     */
    private void sendRecommendationEventForAsset() {
        if (presenter != null && asset != null) {
            presenter.sendRecommendationEvent(asset.getId(), asset.getMediaType());
        }
    }

    /**
     * Stops the player and clears the per-asset UI: watch timer, total time, seek bar, row focus
     * state, info panel and error. The session login time is seeded with the asset's resume
     * position. Nothing happens when the fragment is detached or the activity is finishing.
     */
    private void resetPlayerState() {
        if (!isAdded() || host == null || host.isFinishing()) {
            return;
        }
        DebugLog.debugTagged(TAG, "resetPlayerState");
        if (player != null) {
            player.stop();
        }
        WatchTimer.getInstance().reset();
        if (asset != null) {
            UserSession.getInstance().setLoginTime(asset.getPosition());
        } else {
            UserSession.getInstance().setLoginTime(0L);
        }
        if (txtTotalTime != null) {
            txtTotalTime.setText("");
        }
        if (mPlayerSeekBar != null) {
            mPlayerSeekBar.setProgress(0);
        }
        isTimerLogging = false;
        focusDirection = "down";
        isPlaybackContentVisible = false;
        if (mMoreLikeThisVideoContainer != null) {
            mMoreLikeThisVideoContainer.setVisibility(View.INVISIBLE);
            if (mRelatedVideoContentLayout != null) {
                mRelatedVideoContentLayout.setVisibility(View.GONE);
            }
        }
        hideContentInfoLayout();
        hideError();
    }

    /**
     * Clears the flags and counters that gate progress, up-next and end handling, and resets the
     * presenter and all three rows, so the next asset starts its up-next cycle afresh.
     */
    private void resetValues() {
        DebugLog.debugTagged(TAG, "resetValues");
        isPlaybackPrepared = false;
        upNextTriggered = false;
        isPlaybackEndHandled = false;
        playbackPosition = 0;
        watchDuration = 0;
        if (presenter != null) {
            presenter.clearState();
        }
        if (moreVideosFragment != null) {
            moreVideosFragment.reset();
        }
        if (relatedVideosFragment != null) {
            relatedVideosFragment.reset();
        }
        if (upNextVideosFragment != null) {
            upNextVideosFragment.reset();
        }
    }

    /**
     * Refreshes entitlement for subscribers, logs the entitlement message and returns the asset,
     * with its from-search flag, to the caller.
     */
    @Override
    public void onAccessRequested(String message) {
        if (AppUtils.isSubscriber()) {
            new SubscriptionPresenter(null).refreshEntitlement(true);
        }
        MixpanelEventManager.sendPlayerEntitlementStatus(message);
        asset.setFromSearch(isFromSearch);
        PlayerNavigator.returnAssetWithCode(host, asset);
    }

    /**
     * Records the position before the presenter pauses and before focus is given up. On devices
     * where isFireTv is false the player always pauses at application level; on isFireTv devices
     * it does so only when the user is leaving.
     */
    @Override
    public void onPause() {
        DebugLog.debugTagged(TAG, "onPause called");

        if (player != null) {
            playbackPosition = player.getCurrentPosition();
        }

        if (presenter != null) {
            presenter.onPause();
        }
        if (player != null) {
            WatchTimer.getInstance().stop();
            if (!AppUtils.isFireTv()) {
                DebugLog.debugTagged(TAG, "onPause called not firetv");
                player.onApplicationPaused();
                isPlayerPaused = true;
            }
            handleFireTvPause();
        }

        if (audioFocusHelper != null) {
            audioFocusHelper.abandonFocus();
        }
        super.onPause();
    }

    /**
     * If the app went to the background while the player was not paused, this counts as the user
     * leaving, so the isFireTv path pauses here. Watch progress is reported only for allowed
     * content, and the position recorded in onPause is saved.
     */
    @Override
    public void onStop() {
        DebugLog.debugTagged(TAG, "onStop called");
        if (!VootTVApplication.getInstance().isActivityInForeground() && !isPlayerPaused) {
            markUserLeaving();
            handleFireTvPause();
        }
        if (isContentAllowed) {
            reportWatchProgress();
        }
        if (presenter != null) {
            presenter.saveProgress(playbackPosition, true);
            presenter.onStop();
        }
        MediaSessionManager.deactivate();
        super.onStop();
    }

    /**
     * Cancels auto-hide so the runnable cannot run against unbound views.
     */
    @Override
    public void onDestroyView() {
        DebugLog.debugTagged(TAG, "onDestroyView called");
        if (butterKnifeUnbinder != null) {
            butterKnifeUnbinder.unbind();
            butterKnifeUnbinder = null;
        }
        cancelHideControls();
        super.onDestroyView();
    }

    /**
     * Releases the player through PlayerPluginManager and the media session, then drops the
     * references. The focus helper is dropped without giving up focus again, since onPause already
     * did that.
     */
    @Override
    public void onDestroy() {
        DebugLog.debugTagged(TAG, "onDestroy called");
        if (presenter != null) {
            presenter.onDestroy();
        }
        PlayerPluginManager.getInstance().releasePlayer();
        MediaSessionManager.release();
        if (playerKitViewContainer != null) {
            playerKitViewContainer = null;
        }
        if (player != null) {
            player = null;
        }
        if (playerKitConfig != null) {
            playerKitConfig = null;
        }
        audioFocusHelper = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        DebugLog.debugTagged(TAG, "onDetach called");
        // Clearing host makes the focus listener and the navigation calls see the fragment as
        // detached.
        if (host != null) {
            host = null;
        }
        super.onDetach();
    }

    /**
     * Receives media-session commands. Play, pause, next, fast-forward, rewind and seek reach the
     * player; the other callbacks only log or fall back to the base class.
     */
    public MediaSessionCompat.Callback mediaSessionCallback = new MediaSessionCompat.Callback() {

        @Override
        public void onPrepare() {
            DebugLog.debugTagged(TAG, "MediaSession Callback onPrepare called");
        }

        @Override
        public void onPlay() {
            DebugLog.debugTagged(TAG, "MediaSession Callback onPlay called::" + Thread.currentThread());
            // true tags the analytics event as coming from the media session.
            playContent(true);
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            DebugLog.debugTagged(TAG, "MediaSession Callback onPlayFromSearch called");
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            DebugLog.debugTagged(TAG, "MediaSession Callback onPlayFromUri called");
        }

        @Override
        public void onSkipToQueueItem(long id) {
            DebugLog.debugTagged(TAG, "MediaSession Callback onSkipToQueueItem called");
        }

        @Override
        public void onPause() {
            super.onPause();
            DebugLog.debugTagged(TAG, "MediaSession Callback onPause called::" + Thread.currentThread());
            pauseContent(true);
        }

        @Override
        public void onSkipToNext() {
            DebugLog.debugTagged(TAG, "MediaSession Callback onSkipToNext called");
            MixpanelEventManager.sendPlayerActionEvent("Next", asset, true);

            // Leaves finding the next asset to the presenter; onNextAssetLoaded is the view
            // callback that reloads the content.
            if (presenter != null) {
                presenter.playNext(asset);
            }
        }

        @Override
        public void onSkipToPrevious() {
            DebugLog.debugTagged(TAG, "MediaSession Callback onSkipToPrevious called");
            MixpanelEventManager.sendPlayerActionEvent("Previous", asset, true);
        }

        @Override
        public void onFastForward() {
            if (player != null) {
                // Republishes the current position in the existing state before stepping, so
                // session clients see where the jump starts.
                MediaSessionManager.updatePlaybackState(MediaSessionManager.getPlaybackState(), player.getCurrentPosition());
                DebugLog.debugTagged(TAG, "MediaSession Callback onFastForward called");
                MixpanelEventManager.sendPlayerActionEvent("Forward 30 seconds", asset, true);
                seekRelative(true, 30);
            }
        }

        @Override
        public void onRewind() {
            if (player != null) {
                MediaSessionManager.updatePlaybackState(MediaSessionManager.getPlaybackState(), player.getCurrentPosition());
                DebugLog.debugTagged(TAG, "MediaSession Callback onRewind called");
                MixpanelEventManager.sendPlayerActionEvent("Rewind 30 seconds", asset, true);
                seekRelative(false, 30);
            }
        }

        @Override
        public void onStop() {
            DebugLog.debugTagged(TAG, "MediaSession Callback onStop called");
        }

        // Seeks to the session's millisecond position after a delay of 100 ms, or 2000 ms while
        // the player reports no duration yet. The player is checked again when the delay ends,
        // because it may have been released by then.
        @Override
        public void onSeekTo(long pos) {
            if (player != null) {
                MediaSessionManager.updatePlaybackState(MediaSessionManager.getPlaybackState(), player.getCurrentPosition());
                DebugLog.debugTagged(TAG, "MediaSession Playkit duration::" + player.getDuration() + "::pos::" + pos + ":: asset Duration::" + asset.getDuration());
                DebugLog.debugTagged(TAG, "MediaSession Callback onSeekTo called:: position::" + (int) (pos / 1000) + "::player current position:::" + player.getCurrentPosition() / 1000);
                MixpanelEventManager.sendPlayerActionEvent("Seek To", asset, true);
                int delayInMillis = 100;
                if (player != null && player.getDuration() <= 0) {
                    delayInMillis = 2000;
                }
                new Handler().postDelayed(() -> {
                    if (player != null) {
                        player.seekTo(pos);
                    }
                }, delayInMillis);
            }
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            super.onCustomAction(action, extras);
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            DebugLog.debugTagged(TAG, "MediaSession Callback onPlayFromMediaId called");
        }

        @Override
        public void onAddQueueItem(MediaDescriptionCompat description) {
            super.onAddQueueItem(description);
        }

        @Override
        public void onAddQueueItem(MediaDescriptionCompat description, int index) {
            super.onAddQueueItem(description, index);
        }

        @Override
        public void onRemoveQueueItem(MediaDescriptionCompat description) {
            super.onRemoveQueueItem(description);
        }

        @Override
        public void onSetShuffleMode(int shuffleMode) {
            super.onSetShuffleMode(shuffleMode);
        }

        @Override
        public void onSetRepeatMode(int repeatMode) {
            super.onSetRepeatMode(repeatMode);
        }

        @Override
        public void onPrepareFromMediaId(String mediaId, Bundle extras) {
            DebugLog.debugTagged(TAG, "MediaSession Callback onPrepareFromMediaId called");
        }

        @Override
        public void onPrepareFromSearch(String query, Bundle extras) {
            DebugLog.debugTagged(TAG, "MediaSession Callback onPrepareFromSearch called");
        }

        @Override
        public void onPrepareFromUri(Uri uri, Bundle extras) {
            DebugLog.debugTagged(TAG, "MediaSession Callback onPrepareFromUri called");
        }

        @Override
        public void onSetCaptioningEnabled(boolean enabled) {
            DebugLog.debugTagged(TAG, "MediaSession Callback onSetCaptioningEnabled called");
        }

        @Override
        public void onSetRating(RatingCompat rating) {
            DebugLog.debugTagged(TAG, "MediaSession Callback onSetRating called");
        }

        @Override
        public void onSetRating(RatingCompat rating, Bundle extras) {
            DebugLog.debugTagged(TAG, "MediaSession Callback onSetRating called");
        }

        // Hands the intent to the base class, which turns media-button presses into the callbacks
        // above.
        @Override
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            DebugLog.debugTagged(TAG, "MediaSession Callback onMediaButtonEvent called");
            return super.onMediaButtonEvent(mediaButtonEvent);
        }

        @Override
        public void onCommand(String command, Bundle args, ResultReceiver cb) {
            DebugLog.debugTagged(TAG, "MediaSession Callback onCommand called");
        }
    };
}
