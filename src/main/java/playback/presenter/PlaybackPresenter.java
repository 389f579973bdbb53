/*
 * Runs the player screen's playback logic: it turns player and ad events into view updates,
 * analytics calls, continue-watching records and network requests. The flow starts with setPlayer
 * and then startPlayback, which registers playerListener. A PLAYING event starts a one-second
 * timer, and each tick runs updateProgress, which drives the end countdown, the heartbeat and save
 * cycle, and the watch-percentage tracking for recommendations. Network answers come back through
 * onResponse and onFailure, routed by the numeric request id each request was sent with. Fields
 * shared across these paths include currentAsset, trackInfo, adCuePoints and the static
 * TrackSelector.isAdPlaying flag. Recommendation state is also written to UserPrefs so it outlives
 * an interrupted session, and onDestroy sends whatever is pending before dropping its references.
 */
package playback.presenter;

import android.text.TextUtils;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.kaltura.playkit.PKError;
import com.kaltura.playkit.PlayerEvent;
import com.kaltura.playkit.ads.PKAdErrorType;
import com.kaltura.playkit.player.PKPlayerErrorType;
import com.kaltura.playkit.plugins.ads.AdCuePoints;
import com.kaltura.playkit.plugins.ads.AdEvent;
import com.kaltura.playkit.plugins.ads.AdInfo;
import com.quanoza.voot.network.VCNetworkManager;
import com.quanoza.voot.network.model.VCErrorResponse;
import com.quanoza.voot.network.model.VCResponseCallback;
import com.quanoza.voot.network.service.VCApiService;
import com.quanoza.voot.network.service.VCCommonService;
import com.quanoza.voot.network.utils.VCUtility;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.base.model.VTMediaType;
import com.quanoza.voottv.player.model.VTVideoQualityType;

import app.analytics.MixpanelEventManager;
import app.analytics.WatchTimer;
import app.analytics2.ClickstreamEvents;
import app.analytics2.ClickstreamManager;
import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.asset.model.OptionItem;
import app.asset.model.TrayGroup;
import app.event.EventListener;
import app.event.EventSource;
import app.event.EventSubscriber;
import app.player.model.PlaybackProgress;
import app.session.UserSession;
import app.telemetry.CrashReporter;
import app.telemetry.RemoteConfigManager;
import app.tray.entity.ContinueWatchingEntity;
import app.tv.util.MetadataFormatter;
import app.util.AdPlayTimer;
import app.util.ApiParams;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.DebugLog;
import app.util.MediaDbUtils;
import app.util.MediaEntryMapper;
import app.util.PreferenceStore;
import app.util.TimeUtils;
import app.util.UserPrefs;
import com.kaltura.playkit.PKEvent;
import com.kaltura.playkit.Player;
import com.kaltura.playkit.player.PKTracks;
import com.kaltura.playkit.player.TextTrack;
import com.kaltura.playkit.player.AudioTrack;
import com.kaltura.playkit.player.VideoTrack;
import e.k.b.r.ads.TrackSelector;
import playback.model.ApiConfig;
import playback.model.PlaybackResponse;
import playback.model.PlaybackUrlResponse;
import watchnext.facade.WatchNextJobScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the screen's contract presenter, as a listener on the interactor's event source, and as
 * the callback for every request it issues with this as the callback argument.
 */
public class PlaybackPresenter implements PlaybackContract.Presenter,
        EventListener, VCResponseCallback {

    /**
     * Used as the log tag and also as the key passed to EventSubscriber.subscribe in
     * subscribeEvents.
     */
    private static final String TAG = "p";

    private PlaybackContract.PlaybackView view;
    private EventSource interactor;
    private EventSubscriber tracker;

    private VCApiService apiService;
    private VCCommonService commonService;

    /**
     * The most recent player or ad event, stored before any handling; getForceQuitSource reads it
     * to tell whether a quit happened during an ad or during content.
     */
    private PKEvent lastEvent;
    /**
     * Ad cue points from the last CUEPOINTS_CHANGED event; hasPostRoll reads them when content
     * ends, and clearState drops them when the asset changes.
     */
    private AdCuePoints adCuePoints;
    private Player player;
    private Asset currentAsset;
    /**
     * Tracks from the last TRACKS_AVAILABLE event; the track-option builders and default-track
     * methods read it and return early or empty while it is null.
     */
    private PKTracks trackInfo;
    private AdInfo currentAdInfo = null;

    /**
     * Set to 1 on each PLAYING event; no other assignment appears in this class.
     */
    public int playbackState = 0;

    /**
     * Guards the jump to the live edge so that it happens on the first PLAYING of a session only;
     * resetPlaybackSession clears it.
     */
    private boolean playStarted;

    /**
     * Watch time, in seconds, at which the next heartbeat and save fire. Zero means unset, and
     * sendHeartbeat then seeds it with one interval.
     */
    private long nextSaveThreshold = 0;
    /**
     * Number of progress ticks since the last reset, passed to the view in each PlaybackProgress.
     */
    private long tickCount;
    /**
     * Cleared by LOADED_METADATA and by resetPlaybackRequest, so the next PLAYING sends the start
     * heartbeat and saves continue watching once.
     */
    private boolean metadataLoaded;
    /**
     * Set on ENDED when a post-roll is pending, so that ALL_ADS_COMPLETED finishes playback
     * afterwards; PLAY and clearState clear it.
     */
    private boolean adActive;
    private boolean offlineMode;
    /**
     * Set once watch time reaches 80 percent, which freezes the recommendation event at its top
     * level and stops updateRecommendationProgress from recomputing.
     */
    private boolean recommendationDurationSet;

    //Crypto Key Error
    private int mCryptoKeyErrorCount = 0;

    /**
     * Queries the user's stored entries with the remote-config asset limit on an IO thread, then
     * handles the result on the main thread. A removal job is scheduled for each returned asset,
     * and markEntry runs with the same arguments whether the query succeeds or fails.
     */
    private void cleanUpExtraAssets() {
        MediaDbUtils.getEntriesByType(VootTVApplication.getInstance(), UserPrefs.getUserIdValue(), RemoteConfigManager.getInstance().getMaxAssetsLimit())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<List<Asset>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        DebugLog.debug("deleteExtraAssets onSubscribe");
                    }

                    @Override
                    public void onNext(List<Asset> t) {
                        DebugLog.debug("deleteExtraAssets onNext");
                        // An empty or null list skips the removal loop, but markEntry below still
                        // runs.
                        if (AppUtils.isListNotEmpty(t)) {
                            DebugLog.debug("deleteExtraAssets size::" + t.size());
                            for (Asset asset : t) {
                                if (asset != null) {
                                    WatchNextJobScheduler.scheduleRemoveJob(VootTVApplication.getInstance(), asset);
                                }
                            }
                        }
                        MediaDbUtils.markEntry(VootTVApplication.getInstance(), UserPrefs.getUserIdValue(), RemoteConfigManager.getInstance().getMaxAssetsLimit());
                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugLog.debug("deleteExtraAssets onError");
                        // Mirrors onNext, so markEntry is still called when the query fails.
                        MediaDbUtils.markEntry(VootTVApplication.getInstance(), UserPrefs.getUserIdValue(), RemoteConfigManager.getInstance().getMaxAssetsLimit());
                    }

                    @Override
                    public void onComplete() {
                        DebugLog.debug("deleteExtraAssets onComplete");
                    }
                });
    }

    //LA Related
    private String recommendationEvent;
    /**
     * Disposables released together by disposeSubscriptions; the list is cleared there and reused,
     * never replaced.
     */
    private ArrayList<io.reactivex.disposables.Disposable> subscriptions = new ArrayList<>();

    /**
     * At most one timer exists at a time. A cancelled java.util.Timer cannot be rescheduled, so
     * stopping it nulls the field and the next start builds a new one.
     */
    private Timer progressTimer;
    private ProgressTask progressTask;
    /**
     * While true, updateProgress returns without doing anything, even if a tick is already queued.
     */
    private boolean progressPaused;

    /**
     * Builds both network services from the same ApiParams base URL; offline mode starts off, so
     * onStop sends the recommendation event.
     */
    public PlaybackPresenter(PlaybackContract.PlaybackView view, EventSource interactor) {
        DebugLog.debugTagged(TAG, " constructor playbackPresenter");
        this.view = view;
        this.interactor = interactor;
        this.offlineMode = false;

        // Requests made through these services report back to this object's onResponse and
        // onFailure.
        commonService = VCNetworkManager.getInstance().getCommonService(ApiParams.getBaseUrl(100));
        apiService = VCNetworkManager.getInstance().getApiService(ApiParams.getBaseUrl(100));
    }

    // clean up
    private void clearSessionState() {
        // Clears all four persisted recommendation values, so a later init finds nothing left over
        // from an interrupted session.
        UserPrefs.setLaMediaId(null);
        UserPrefs.setLaMediaIdValue(null);
        UserPrefs.setLaMediaType(0);
        UserPrefs.setLaContentType(null);
    }

    /**
     * Sends the in-memory recommendation event for the current asset, then resets both the memory
     * and the persisted copy.
     */
    private void sendVideoRecommendationEvent() {
        // Returns early only when there is no event name and the 80-percent flag is unset;
        // otherwise the event is sent. currentAsset must be set at this point.
        if (TextUtils.isEmpty(recommendationEvent) && !recommendationDurationSet) {
            return;
        }
        DebugLog.debugTagged("Recommendation", "sendVideoRecommendationEvent: Called: " + recommendationEvent
                + " mIsRecommendationDurationSet: " + recommendationDurationSet);
        sendRecommendationEvent(recommendationEvent, currentAsset.getMediaType(), currentAsset.getId());
        // The reset here keeps the next onStop or onDestroy from sending the same event twice.
        recommendationDurationSet = false;
        recommendationEvent = "";
        clearSessionState();
    }

    /**
     * Builds a JSON body with a content source id and the content id. Movies get one source id and
     * every other type gets another. The body goes to the clickstream manager only when
     * clickstream is enabled in config.
     */
    private void sendRecommendationEvent(final String recommendationEvent, final String contentType, final String contentId) {
        if (!ConfigManager.getInstance().isClickstreamEnabled()) return;
        JSONObject jsonObject = new JSONObject();
        try {
            // The check compares against the enum constant's name, so contentType must be the
            // exact string MOVIE to get the movie source id.
            if (VTMediaType.MOVIE.name().equals(contentType)) {
                jsonObject.put("CONTENT_SOURCE_ID", "101");
                jsonObject.put("CONTENT_ITEM_ID", contentId);
            } else {
                jsonObject.put("CONTENT_SOURCE_ID", "2");
                jsonObject.put("CONTENT_ITEM_ID", contentId);
            }
        } catch (JSONException e) {
            DebugLog.errorTaggedWithThrowable(TAG, e.getMessage(), e);
        }
        // A JSONException is only logged, so the event is still sent with whatever fields were
        // added before the failure.
        ClickstreamManager.getInstance().sendEvent(recommendationEvent, jsonObject);
    }

    /**
     * Turns WatchTimer's elapsed seconds into a percentage of the content duration and records a
     * recommendation level at 30 and 80 percent. It is called on every progress tick.
     */
    private void updateRecommendationProgress(final long duration) {
        if (recommendationDurationSet || (duration == 0)) {
            return;
        }
        // Durations under one second become zero here, and the early return then avoids dividing
        // by zero.
        int duration_in_sec = (int) (duration / 1000);
        if (duration_in_sec == 0) {
            return;
        }
        int videoPlayedPercent;
        // The result is an integer percentage. For example, 1,200,000 ms gives 1200 s, and 400 s
        // watched gives 400*100/1200 = 33.
        videoPlayedPercent = ((WatchTimer.getInstance().getElapsedSeconds() * 100) / duration_in_sec);
        DebugLog.debugTagged("Recommendation", "videoPlayedPercent: " + videoPlayedPercent);
        // At 80 percent or more (960 s of 1200 s) the top level is fixed and the flag stops any
        // later recalculation. Between 30 and 80 percent the lower level is written and can still
        // be raised on a later tick.
        if (videoPlayedPercent >= 80) {
            recommendationEvent = "LA_TVAPP_4";
            DebugLog.debugTagged("Recommendation", "setRecommendationEventValues: " + recommendationEvent);
            recommendationDurationSet = true;
            storeRecommendationState();
        } else if (videoPlayedPercent >= 30) {
            recommendationEvent = "LA_TVAPP_3";
            DebugLog.debugTagged("Recommendation", "setRecommendationEventValues: " + recommendationEvent);
            storeRecommendationState();
        }
    }

    /**
     * Persists the asset id and event name to UserPrefs, so
     * sendVideoRecommendationEventForInterruptedData can send them if the session ends without
     * onStop or onDestroy.
     */
    private void storeRecommendationState() {
        UserPrefs.setLaMediaId(currentAsset.getId());
        UserPrefs.setLaMediaIdValue(recommendationEvent);
    }

//=========================LA Code Ends===========================================

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Runs once per timer tick on the player view's thread. It reads position, buffer and
     * duration, drives the countdown, stores the position, triggers heartbeats and recommendation
     * tracking, and sends a PlaybackProgress to the view.
     */
    @Override
    public void updateProgress() {
        if (player != null && !progressPaused) {
            // Positions are narrowed to int and then widened to long. A negative position is
            // clamped to 0 for the display string only; the raw value is kept for the checks
            // below.
            long currentMillis = (int) player.getCurrentPosition();
            currentMillis = currentMillis <= 0 ? 0 : currentMillis;
            String currentTime = TimeUtils.formatDuration(currentMillis);
            long elapsed = (int) player.getCurrentPosition();
            long buffered = (int) player.getBufferedPosition();
            long duration = computeContentDuration();
            tickCount++;

            DebugLog.debugTagged(TAG, "currentMillis:: " + elapsed + " ::totalMillis: " + duration);
            // tickCount has already been incremented when a negative position skips the rest of
            // the update.
            if (elapsed < 0) return; // skip this update

            double elapsedSeconds = 0d;
            double bufferedSeconds = 0d;
            // Converts milliseconds to seconds by their share of the whole-second duration. For
            // example, elapsed 30,500 ms of 120,000 ms gives 30,500/120,000*120 = 30.5. When the
            // duration is zero or unknown, both values stay 0.
            if (duration > 0) {
                int durationInSec = (int) (duration / 1000);
                bufferedSeconds = buffered / (double) duration * durationInSec;
                elapsedSeconds = elapsed / (double) duration * durationInSec;
            }

            // The countdown is skipped while an ad holds the content. When 10 seconds or fewer
            // remain, the view gets the remaining whole seconds on every tick; for example, 9,400
            // ms left is reported as 9.
            if (!TrackSelector.isAdPlaying) {
                if (isTenSeconds(duration, elapsed)) {
                    if (view != null) {
                        view.onTimeUpdated((duration - elapsed) / 1000);
                    }
                } else {
                    long countDown = (duration - elapsed) / 1000;
                    if (countDown < 10) {
                        if (view != null) {
                            view.onTimeUpdated(countDown);
                        }
                    }
                }
            }

            // The cast applies before the division, so the int position in milliseconds is divided
            // by 1000 to give whole seconds.
            UserSession.getInstance().setLoginTime((int) currentMillis / 1000);

            // Not an exit, so a heartbeat and save happen only when watch time crosses
            // nextSaveThreshold.
            sendHeartbeat(currentMillis, false);

            updateRecommendationProgress(duration);

            // update playback progress
            if (view != null) {
                // Built from the clamped display time and the converted seconds. The view also
                // gets the raw current position from the player.
                PlaybackProgress progress = new PlaybackProgress(currentTime, elapsedSeconds,
                        bufferedSeconds, tickCount);
                view.onProgressUpdated(player.getCurrentPosition(), progress);
            }
        }
    }

    /**
     * Runs on the java.util.Timer thread and posts updateProgress onto the player view's queue, so
     * the update runs on the thread that owns that view. Ticks are dropped while there is no
     * player or view.
     */
    private class ProgressTask extends TimerTask {

        @Override
        public void run() {
            if (player != null && player.getView() != null) {
                // If the timer is cancelled after posting, the posted update still runs once.
                player.getView().post(() -> {
                    updateProgress();
                });
            }
        }
    }

    /**
     * Stops the timer when pausing and starts it when resuming; the start is skipped when no
     * player is set. The flag is written after the timer change.
     */
    public void setProgressPaused(boolean progressPause) {
        if (progressPause) {
            setProgressTimerRunning(false);
        } else {
            setProgressTimerRunning(true);
        }
        this.progressPaused = progressPause;
    }

    /**
     * Starting is idempotent: an existing timer is kept, so repeated PLAYING events do not stack
     * timers. The first tick runs at once, then one follows every 1000 ms.
     */
    public void setProgressTimerRunning(boolean running) {
        DebugLog.debugTagged(TAG, "Update Progress task => " + running);
        if (running) {
            if (player == null) return;
            // Stopping cancels the timer, purges it and drops both references; calling it again
            // while stopped does nothing.
            if (progressTimer == null) {
                progressTimer = new Timer();
                progressTask = new ProgressTask();
                progressTimer.schedule(progressTask, 0, 1000);
            }
        } else {
            // The cancelled timer is released so that a later start creates a fresh one.
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer = null;
                progressTask = null;
            }
        }
    }

    /**
     * Returns the player's duration in milliseconds as an int, or 0 without a player.
     */
    private int computeContentDuration() {
        if (player == null) return 0;
        int duration = (int) player.getDuration();
        // For live DVR, the remote-config live-edge gap, given in seconds, is subtracted. For
        // example, 3,600,000 ms with a 30 s gap gives 3,570,000.
        if (currentAsset != null && currentAsset.isLiveDvr()) {
            int diff = (int) (RemoteConfigManager.getInstance().getDvrLiveEdgeDiff() * 1000L);
            duration = duration - diff;
        }
        return duration;
    }

    /**
     * True only when the whole-second remainder is exactly 10; remainders from 10,000 to 10,999 ms
     * all count.
     */
    private boolean isTenSeconds(long duration, long elapsed) {
        long remainingSeconds = (duration - elapsed) / 1000;
        return remainingSeconds == 10;
    }

    /**
     * Handles every player and ad event type registered in setPlayerListeners; other types never
     * reach it.
     */
    private PKEvent.Listener playerListener = new PKEvent.Listener() {
        @Override
        public void onEvent(PKEvent event) {
            // Stored before the type checks, so getForceQuitSource also sees events that no case
            // below handles.
            lastEvent = event;
            if (event instanceof PlayerEvent) {
                PlayerEvent playerEvent = (PlayerEvent) event;
                DebugLog.debugTagged(TAG, "PKEvent PlayerEvent " + playerEvent.type);

                switch (playerEvent.type) {
                    case CAN_PLAY:
                        refreshDuration();
                        break;
                    case LOADED_METADATA:
                        // Re-arms the one-time start work that runs on the next PLAYING.
                        metadataLoaded = false;
                        break;
                    case TRACKS_AVAILABLE:
                        // track info available
                        trackInfo = ((PlayerEvent.TracksAvailable) event).tracksInfo;
                        applyVideoQuality(false, getStreamingQuality());
                        applyDefaultAudioTrack();
                        applyDefaultSubtitleTrack();
                        MixpanelEventManager.setSubtitleInfo(currentAsset, trackInfo);
                        if (view != null) {
                            view.updateAudioSubtitleButton();
                        }
                        break;
                    case PAUSE:
                        setProgressTimerRunning(false);
                        if (view != null) {
                            view.setKeepScreenOn(false);
                        }
                        break;
                    case PLAY:
                        MixpanelEventManager.updateTimeSinceLastVideo(VootTVApplication.getInstance().getApplicationContext());
                        MixpanelEventManager.incrementVideoPlaybackCount(VootTVApplication.getInstance().getApplicationContext());
                        // Sends the tap-play and trays events once per asset id. Replays of the
                        // same asset are skipped until resetLastAssetId clears the id.
                        // currentAsset must be set here.
                        if (lastAssetId == null || !TextUtils.equals(lastAssetId, currentAsset.getId())) {
                            MixpanelEventManager.sendTapPlay(currentAsset);
                            MixpanelEventManager.sendTraysViewed();
                            lastAssetId = currentAsset.getId();
                        }
                        adActive = false;
                        break;
                    case PLAYING:
                        // The live-edge jump for a live DVR asset happens only on the first
                        // PLAYING after resetPlaybackSession, so resuming after a pause stays
                        // where it was.
                        if (!playStarted) {
                            playStarted = true;
                            if (currentAsset != null && currentAsset.isLiveDvr()) {
                                if (view != null) {
                                    view.goToLive();
                                }
                            }
                        }
                        // Runs once after metadata: sends the start heartbeat with the current
                        // position and saves the continue-watching entry.
                        if (!metadataLoaded) {
                            metadataLoaded = true;
                            long currentPosition = 0;
                            if (player != null) {
                                currentPosition = player.getCurrentPosition();
                            }
                            DebugLog.debugTagged(TAG, "Player PLAYING event call first time only::");
                            ClickstreamEvents.sendHeartbeatEvent(VootTVApplication.getInstance().getApplicationContext(),
                                    currentAsset, "vs", currentPosition);
                            saveContinueWatching();
                        }
                        // Every PLAYING restarts watch time and the progress ticks, and clears any
                        // spinner or error on screen.
                        WatchTimer.getInstance().start();
                        playbackState = 1;
                        setProgressTimerRunning(true);
                        if (view != null) {
                            view.setProgressVisible(false);
                            view.setKeepScreenOn(true);
                            view.showPlaybackContent(true);
                            view.hideError();
                        }
                        break;
                    case SEEKING:
                        WatchTimer.getInstance().stop();
                        break;
                    case SEEKED:
                        WatchTimer.getInstance().start();
                        break;
                    case ERROR:
                        PlayerEvent.Error errorEvent = (PlayerEvent.Error) event;
                        // Only fatal errors whose type is a PKPlayerErrorType are handled;
                        // non-fatal errors and other error types are ignored here.
                        if (errorEvent != null && errorEvent.error != null && errorEvent.error.isFatal()) {
                            PKError error = errorEvent.error;
                            Enum category = error.errorType;
                            if (category instanceof PKPlayerErrorType) {
                                PKPlayerErrorType playerErrorType = (PKPlayerErrorType) category;
                                Exception exception = (Exception) error.exception;
                                String playerErrorDescription = buildPlayerErrorDescription(errorEvent, exception, error);
                                // The text test runs on the string from
                                // buildPlayerErrorDescription, so the phrase must appear in the
                                // cause's toString or in the PKError text. On the first such
                                // error, a flag is stored and the view is asked to load the
                                // current asset again instead of showing an error.
                                if (playerErrorDescription.contains("Crypto key not available") && mCryptoKeyErrorCount == 0) {
                                    DebugLog.debugTagged(TAG, "Inside player error - Crypto Key Exception");
                                    PreferenceStore.putBoolean(VootTVApplication.getInstance(), "cryptokey_error", true);
                                    if (view != null) {
                                        view.onNextAssetLoaded(currentAsset);
                                    }
                                    // The counter only ever grows, so a second crypto-key error in
                                    // the same presenter goes to the error-display branch.
                                    mCryptoKeyErrorCount++;
                                } else if (playerErrorType != null) {
                                    if (view != null) {
                                        view.showPlaybackError(playerErrorType.name(), String.valueOf(playerErrorType.errorCode));
                                    }
                                    DebugLog.debugTagged(TAG, "Player Error - Fatal error need to send the event");
                                    reportPlayerError(event);
                                }
                            }
                        }
                        break;
                    case ENDED:
                        // Saves the final position before the watch timer and ticks stop.
                        saveContinueWatching();

                        WatchTimer.getInstance().stop();
                        setProgressTimerRunning(false);
                        if (view != null) {
                            view.setProgressVisible(false);
                            // With a post-roll pending, the end of playback waits for
                            // ALL_ADS_COMPLETED, which checks adActive.
                            if (hasPostRoll()) {
                                adActive = true;
                            } else {
                                view.onPlaybackEnded();
                            }
                            view.setKeepScreenOn(false);
                        }
                        break;
                    case STATE_CHANGED:
                        PlayerEvent.StateChanged stateChanged = (PlayerEvent.StateChanged) event;
                        DebugLog.debugTagged(TAG, "PKEvent PlayerEvent STATE_CHANGED " + stateChanged.newState);
                        if (stateChanged.newState != null) {
                            // Only LOADING and BUFFERING are acted on; other states leave the
                            // spinner as it is.
                            switch (stateChanged.newState) {
                                case LOADING:
                                case BUFFERING:
                                    // While an ad holds the content, the ad events manage the
                                    // spinner.
                                    if (!TrackSelector.isAdPlaying) {
                                        if (view != null) {
                                            view.setProgressVisible(true);
                                        }
                                    }
                                    break;
                            }
                        }

                        break;
                }
            } else if (event instanceof AdEvent) {
                AdEvent adEvent = (AdEvent) event;
                DebugLog.debugTagged(TAG, "PKEvent AdEvent " + adEvent.type);

                switch (adEvent.type) {
                    case LOADED:
                        if (view != null) {
                            view.showPlaybackContent(false);
                            view.setProgressVisible(true);
                            // The ad info and the request event are recorded only while a view is
                            // attached.
                            currentAdInfo = ((AdEvent.AdLoadedEvent) event).adInfo;
                            MixpanelEventManager.sendAdAction("Request", currentAdInfo, currentAsset);
                        }
                        break;
                    case AD_BUFFER_START:
                        if (view != null) {
                            view.setProgressVisible(true);
                        }
                        break;
                    case CONTENT_PAUSE_REQUESTED:
                        // This static flag is read by updateProgress and by the buffering branch
                        // to suppress the countdown and the spinner during ads.
                        TrackSelector.isAdPlaying = true;
                        if (view != null) {
                            view.setProgressVisible(true);
                        }
                        break;
                    case CONTENT_RESUME_REQUESTED:
                        // Clears the ad flag and recalculates the duration shown once content
                        // resumes.
                        TrackSelector.isAdPlaying = false;
                        refreshDuration();
                        break;
                    case STARTED:
                        if (view != null) {
                            // disable progress spinner
                            view.setProgressVisible(false);
                            view.showPlaybackContent(false);
                        }
                        if (player != null) {
                            computeContentDuration();
                        }
                        //Start ad complete timer
                        AdPlayTimer.getInstance().start();
                        // Kept for later COMPLETED, SKIPPED, CLICKED and ERROR analytics, which
                        // report against the last loaded or started ad.
                        currentAdInfo = ((AdEvent.AdStartedEvent) event).adInfo;
                        MixpanelEventManager.sendAdAction("Start", currentAdInfo, currentAsset);
                        UserPrefs.clearPrefs();
                        break;
                    case RESUMED:
                        if (view != null) {
                            view.setProgressVisible(false);
                        }
                        break;
                    case COMPLETED:
                        MixpanelEventManager.sendAdAction("End", currentAdInfo, currentAsset);
                        //Stop ad complete Timer
                        AdPlayTimer.getInstance().stop();
                        AdPlayTimer.getInstance().reset();
                        break;
                    case ALL_ADS_COMPLETED:
                        // Ends playback only when ENDED earlier deferred it for a post-roll, then
                        // clears the deferral.
                        if (adActive && view != null) {
                            view.setProgressVisible(false);
                            view.onPlaybackEnded();
                            adActive = false;
                        }
                        break;
                    case AD_BREAK_IGNORED:
                        if (view != null) {
                            view.setProgressVisible(false);
                        }
                        if (player != null) {
                            // The skipped break would otherwise leave content paused, so playback
                            // is resumed directly.
                            player.play();
                        }
                        break;
                    case ERROR:
                        AdEvent.Error error = (AdEvent.Error) event;
                        // Ad errors are dispatched only after an ad has loaded or started. The ad
                        // timer is stopped and reset in every case.
                        if (currentAdInfo != null && error != null) {
                            dispatchAdError(error.error, currentAdInfo);
                        }
                        //Stop ad complete Timer
                        AdPlayTimer.getInstance().stop();
                        AdPlayTimer.getInstance().reset();
                        break;
                    case CUEPOINTS_CHANGED:
                        AdEvent.AdCuePointsUpdateEvent cuePointsUpdateEvent = (AdEvent.AdCuePointsUpdateEvent) event;
                        if (cuePointsUpdateEvent != null) {
                            adCuePoints = cuePointsUpdateEvent.cuePoints;
                            if (view != null && adCuePoints != null) {
                                // Markers are drawn only when mid-roll breaks exist; the cue
                                // points are stored either way for hasPostRoll.
                                if (adCuePoints.hasMidRoll()) {
                                    view.setSeekMarkers(adCuePoints.getAdCuePoints());
                                }
                            }
                        }
                        break;
                    case SKIPPED:
                        if (view != null) {
                            view.setProgressVisible(false);
                        }
                        computeContentDuration();
                        MixpanelEventManager.sendAdAction("Skip", currentAdInfo, currentAsset);
                        break;
                    case CLICKED:
                        MixpanelEventManager.sendAdAction("CTR", currentAdInfo, currentAsset);
                        break;

                }
            }
        }
    };

    /**
     * Reports VAST load and media-load timeouts as a TimeOut ad action; other ad error types send
     * nothing.
     */
    private void dispatchAdError(PKError error, AdInfo adInfo) {
        if (error == null) return;
        PKAdErrorType errorType = (PKAdErrorType) error.errorType;
        if (errorType != null) {
            switch (errorType) {
                case VAST_LOAD_TIMEOUT:
                case VAST_MEDIA_LOAD_TIMEOUT:
                    MixpanelEventManager.sendAdAction("TimeOut", adInfo, currentAsset);
                    break;
            }
        }
    }

    /**
     * Sends a watch-progress heartbeat and saves continue watching each time WatchTimer passes the
     * next threshold, or at once on exit. With a 60 s interval, it fires at 60, 120, 180 s of
     * watch time.
     */
    @Override
    public void sendHeartbeat(long currentPosition, boolean isExit) {
        long nextHeartBeat = RemoteConfigManager.getInstance().getClickstreamHeartbeatInterval();
        long videoPlayedDurationInSec = WatchTimer.getInstance().getElapsedSeconds();

        // Zero means unset after a reset, so the first threshold is one interval.
        if (nextSaveThreshold == 0) {
            nextSaveThreshold = nextHeartBeat;
        }

        // isExit forces the send and save. The threshold still advances by one interval, so an
        // exit at 30 s moves it from 60 to 120.
        if (videoPlayedDurationInSec >= nextSaveThreshold || isExit) {
            DebugLog.infoTagged(TAG, "videoPlayedDurationInSec::" + videoPlayedDurationInSec + "::currentPosition::" + currentPosition);
            //send Clickstream analytics
            if (ConfigManager.getInstance().isClickstreamEnabled()) {
                ClickstreamEvents.sendHeartbeatEvent(VootTVApplication.getInstance().getApplicationContext(),
                        currentAsset, "vu", currentPosition);
            }
            // increment
            nextSaveThreshold = nextSaveThreshold + nextHeartBeat;
            // save progress
            saveContinueWatching();
        }
    }

    /**
     * Returns true when the position is zero or below, or beyond the asset's duration times the
     * remote-config factor. For example, duration 3000 and factor 0.95 give 2850, so 2900 returns
     * true. An asset whose duration is 0 or below always returns false.
     */
    private boolean isWatchThresholdReached(long currentPosition) {
        long assetTotalDuration = currentAsset.getDuration();
        if (assetTotalDuration > 0) {
            double videoCompletePercentage = assetTotalDuration * RemoteConfigManager.getInstance().getContinueWatchingThresholdFactor();
            if (currentPosition <= 0 || currentPosition > videoCompletePercentage) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs only with a player and a logged-in user, and skips live assets and positions under one
     * second. Near the end, the entry is deleted and its removal scheduled; otherwise it is saved
     * with the new position, and older extra entries are trimmed.
     */
    private void saveContinueWatching() {
        if (player != null && UserPrefs.isLoggedIn()) {
            long positionSec = player.getCurrentPosition() / 1000;
            ContinueWatchingEntity asset = MediaEntryMapper.toEntry(currentAsset);
            // The mapper gets currentAsset before its null check, and the null checks here guard
            // only the write.
            if (asset != null && currentAsset != null && positionSec > 0 && !currentAsset.isLive()) {
                asset.setPosition(positionSec);
                // The home-refresh flag is set whether the entry is saved or deleted.
                PreferenceStore.putBoolean(VootTVApplication.getInstance(), "is_refresh_home", true);
                // Takes the position in seconds, which is compared with the asset's duration in
                // isWatchThresholdReached.
                if (isWatchThresholdReached(positionSec)) {
                    DebugLog.debugTagged(TAG, "Continue watching item deleted, threshold reached");
                    WatchNextJobScheduler.scheduleRemoveJob(VootTVApplication.getInstance(), currentAsset);
                    MediaDbUtils.deleteEntry(VootTVApplication.getInstance(), asset);
                } else {
                    DebugLog.debugTagged(TAG, "Continue watching item inserted, video watched");
                    MediaDbUtils.saveEntry(VootTVApplication.getInstance(), asset);
                    // The priority is set to the current time after saving, and the add job then
                    // receives the asset and position.
                    currentAsset.setPriority(System.currentTimeMillis());
                    WatchNextJobScheduler.scheduleAddJob(VootTVApplication.getInstance(), currentAsset, (int) positionSec);
                    //Removal of extra assets from downloads
                    cleanUpExtraAssets();
                }
            }
        }
    }

    /**
     * Sends a player error to analytics. The code defaults to -1. An ad error adds its cause
     * message to the default text, while a player error uses buildPlayerErrorDescription and the
     * PKPlayerErrorType code when the type matches.
     */
    private void reportPlayerError(PKEvent obj) {
        String errorCode = "-1";
        String errorMessage = "Player error occurred.";
        if (obj instanceof AdEvent.Error) {
            AdEvent.Error error = (AdEvent.Error) obj;
            if (error.error != null && error.error.exception != null && error.error.exception.getCause() != null) {
                errorMessage = errorMessage + " - " + error.error.exception.getCause().getMessage();
            }
            MixpanelEventManager.sendPlayerError(currentAsset, errorCode, errorMessage);
        } else {
            PlayerEvent.Error error = (PlayerEvent.Error) obj;
            if (error != null && error.error != null) {
                errorMessage = buildPlayerErrorDescription(error, (Exception) error.error.exception, error.error);
                Enum category = error.error.errorType;
                if (category instanceof PKPlayerErrorType) {
                    PKPlayerErrorType playerErrorType = (PKPlayerErrorType) category;
                    errorCode = String.valueOf(playerErrorType.errorCode);
                }
            }
            MixpanelEventManager.sendPlayerError(currentAsset, errorCode, errorMessage);
        }
    }

    /**
     * Build a player error description having error code and description.
     *
     * @param error     PlayerEvent error object
     * @param exception Exception object
     * @param info      PKError object
     * @return player error description
     */
    private String buildPlayerErrorDescription(PlayerEvent.Error error, Exception exception, PKError info) {
        // With an exception cause, the result is PKError.toString, the cause class name and the
        // cause's toString. Without a cause, it is the error type name and message followed by an
        // empty class and the default text, for example "TYPE - msg -  - Player error occurred."
        String exceptionClass = "";
        String exceptionMsg = "Player error occurred.";
        String tvErrorMsg;
        if (exception != null && exception.getCause() != null && exception.getCause().getClass() != null) {
            exceptionClass = exception.getCause().getClass().getName();
            if (exception.getCause().toString() != null) {
                exceptionMsg = exception.getCause().toString();
            }
            tvErrorMsg = info.toString();
        } else {
            tvErrorMsg = error.error.errorType.name() + " - " + error.error.message;
        }
        return tvErrorMsg + " - " + exceptionClass + " - " + exceptionMsg;
    }

    /**
     * False when no cue points have been received, for example before CUEPOINTS_CHANGED or after
     * clearState.
     */
    public boolean hasPostRoll() {
        return adCuePoints != null && adCuePoints.hasPostRoll();
    }

    /**
     * Creates the subscriber lazily and reuses it, then registers this object on the interactor's
     * source under TAG.
     */
    @Override
    public void subscribeEvents() {
        if (tracker == null) {
            tracker = new EventSubscriber();
        }
        tracker.subscribe(interactor, TAG, this);
    }

    /**
     * Events from the interactor's source arrive here and are ignored.
     */
    @Override
    public void onEvent(Object event) {
    }

    /**
     * Does nothing if subscribeEvents was never called.
     */
    @Override
    public void unsubscribeEvents() {
        if (tracker != null) {
            tracker.unsubscribe();
        }
    }

    /**
     * Sends any pending recommendation event while currentAsset is still set, disposes
     * subscriptions and drops its references. After this, callbacks that check view do nothing,
     * and the listener field is null.
     */
    @Override
    public void onDestroy() {
        sendVideoRecommendationEvent();

        disposeSubscriptions();

        // Reset so a reused presenter starts a new heartbeat schedule.
        nextSaveThreshold = 0;

        if (currentAdInfo != null) {
            currentAdInfo = null;
        }
        if (lastEvent != null) {
            lastEvent = null;
        }
        if (player != null)
            player = null;
        if (view != null)
            view = null;

        if (trackInfo != null)
            trackInfo = null;
        if (playerListener != null)
            playerListener = null;
    }

    /**
     * Resets the heartbeat threshold and, unless in offline mode, runs the exit path that sends
     * the recommendation event.
     */
    @Override
    public void onStop() {
        nextSaveThreshold = 0;
        if (!offlineMode) {
            onPlaybackExit();
        }
    }

    @Override
    public EventSource getInteractor() {
        return interactor;
    }

    /**
     * Routes successful responses by model type and request id. Responses arriving after onDestroy
     * are dropped where the branch checks view, except the PlaybackResponse branch, which still
     * updates currentAsset.
     */
    @Override
    public void onResponse(long requestId, Object model) {
        if (model == null) return;
        if (model instanceof AssetListResponse) {
            AssetListResponse response = (AssetListResponse) model;
            if (response != null && view != null) {
                // Replaces currentAsset with the first asset returned. With an empty list, the
                // view is still notified, with the previous asset.
                if (requestId == 31L) {
                    if (AppUtils.isListNotEmpty(response.getAssetList())) {
                        currentAsset = response.getAssetList().get(0);
                    }
                    view.onAssetDetailsLoaded(currentAsset);
                } else if (requestId == 51L) {
                    if (AppUtils.isListNotEmpty(response.getAssetList())) {
                        view.onNextAssetLoaded(response.getAssetList().get(0));
                    } else {
                        view.onErrorResponse(null);
                    }
                }
            }
        } else if (model instanceof TrayGroup) {
            TrayGroup trayGroup = (TrayGroup) model;
            if (view != null && requestId == 19L) {
                view.onTraysReceived(trayGroup);
            }
        } else if (model instanceof PlaybackUrlResponse) {
            if (view != null && requestId == 40L) {
                PlaybackUrlResponse urlResponse = (PlaybackUrlResponse) model;
                // Only a 200 code updates the asset's stream and licence URLs; any other code
                // shows the response message with code -1.
                if (200L == urlResponse.getResponseCode()) {
                    if (currentAsset != null) {
                        currentAsset.setProfileUrl(urlResponse.getPlaybackUrl());
                        currentAsset.setDrmLicenseUri(urlResponse.getDrmLicenseUrl());
                    }
                    view.onPlaybackResponse(currentAsset);
                } else {
                    view.showPlaybackError(urlResponse.getResponseMessage(), "-1");
                }
            }
        } else if (model instanceof PlaybackResponse) {
            PlaybackResponse playbackResponse = (PlaybackResponse) model;
            if (playbackResponse != null && currentAsset != null) {
                // DASH is chosen when the asset is not HLS-enabled and both the manifest and the
                // key URL are present. The licence URI is the key URL with query parameters for
                // the video id, media id, access token (logged-in or anonymous) and a fixed flag.
                if (!currentAsset.isHLSEnabled() && !TextUtils.isEmpty(playbackResponse.getMpd()) && !TextUtils.isEmpty(playbackResponse.getMpdKey())) {
                    StringBuilder builder = new StringBuilder(playbackResponse.getMpdKey());
                    // Live assets leave out the video id part, and the next parameter is appended
                    // directly after the key URL.
                    if (!currentAsset.isLive())
                        builder.append("?videoid=").append(playbackResponse.getVideoId());
                    builder.append("&vootid=").append(currentAsset.getJioMediaId()).append("&voottoken=").
                            append(UserPrefs.isLoggedIn() ? UserPrefs.getAccessToken() : UserPrefs.getAnonymousAccessToken())
                            .append("&isVoot=true");
                    currentAsset.setProfileUrl(playbackResponse.getMpd());
                    currentAsset.setDrmLicenseUri(builder.toString());
                    currentAsset.setMediaFormat("dash");
                } else if (!TextUtils.isEmpty(playbackResponse.getM3u8())) {
                    currentAsset.setProfileUrl(playbackResponse.getM3u8());
                    currentAsset.setMediaFormat("hls");
                }
            }
            if (view != null) {
                view.onPlaybackResponse(currentAsset);
            }
        }
    }

    /**
     * The spinner is hidden first for every failure, then handling depends on the request id; with
     * no view, nothing happens.
     */
    @Override
    public void onFailure(long requestId, VCErrorResponse errorResponse) {
        if (view != null) {
            view.setProgressVisible(false);
            if (requestId == 19L) {
                view.clearTrays();
            } else if (requestId == 51L) {
                view.onErrorResponse(errorResponse);
            } else if (requestId == 53L) { //Sending error to MixPanel
                // Code -1 and the text Player Error are used unless the response has a non-zero
                // code or a non-empty message.
                String defaultErrorCode = "-1";
                String defaultErrorMessage = "Player Error";
                String errorCode = defaultErrorCode;
                String errorMessage = defaultErrorMessage;
                boolean fallback = true;
                if (errorResponse != null) {
                    if (errorResponse.getCode() != 0) {
                        errorCode = String.valueOf(errorResponse.getCode());
                    }
                    if (!TextUtils.isEmpty(errorResponse.getMessage())) {
                        errorMessage = errorResponse.getMessage();
                    }
                }
                MixpanelEventManager.sendPlayerError(currentAsset, errorCode, errorMessage);
                CrashReporter.reportPlayerException(view.getContext(), currentAsset, errorMessage, new Exception(errorMessage), errorCode);
                if (errorResponse != null) {
                    // Codes 1898, 1899, 3005 and 3007 ask the view to fetch a new auth token, and
                    // 1908 requests access. Any other code, or a null response, falls back to
                    // onErrorResponse.
                    switch (errorResponse.getCode()) {
                        case 1898:
                        case 1899:

                            view.fetchAuthToken(true, false, errorMessage);
                            fallback = false;
                            break;
                        case 3005:
                        case 3007:
                            view.fetchAuthToken(true, false, errorMessage);
                            fallback = false;
                            break;
                        case 1908:
                            view.onAccessRequested(errorMessage);
                            fallback = false;
                            break;
                        default:
                            fallback = true;
                            break;
                    }
                }
                if (fallback) {
                    view.onErrorResponse(errorResponse);
                }
            } else {
                // Every other request id shows the response message, or Player Error, with code
                // -1.
                String errorMsg = errorResponse != null && !TextUtils.isEmpty(errorResponse.getMessage()) ?
                        errorResponse.getMessage() : "Player Error";
                view.showPlaybackError(errorMsg, "-1");
            }
        }
    }

    // =========================================
    // User Actions
    // =========================================

    // Starts the presenter for the player screen: listens to the event source and sends a
    // recommendation event left over from an interrupted session.
    public void init() {
        subscribeEvents();
        // Runs after subscribing, so a network failure here leaves the persisted values for a
        // later call.
        sendVideoRecommendationEventForInterruptedData();
    }

    // The player has been set: listen to its events.
    public void startPlayback() {
        // setPlayer must come first because setPlayerListeners calls the player without a null
        // check.
        setPlayerListeners();
    }

    public void requestAssetDetails(String assetId) {
        fetchAssetById(assetId);
    }

    // Asks for the next asset after the given one; the answer reaches the view as onNextAssetLoaded.
    public void playNext(Asset asset) {
        fetchUpNextAssets(asset);
    }

    // A new stream is about to be prepared: heartbeat, save threshold and first-play state start over.
    public void resetPlaybackRequest() {
        // metadataLoaded is cleared alongside the session reset, so the first PLAYING of the new
        // stream does the start work again.
        resetPlaybackSession();
        metadataLoaded = false;
    }

    // The screen moves to another asset: stop the progress ticks and forget the old asset's tracks
    // and ads.
    public void clearState() {
        // The ticks are stopped before the counters reset, so no tick reports against cleared
        // state.
        setProgressTimerRunning(false);
        resetPlaybackRequest();
        trackInfo = null;
        adCuePoints = null;
        currentAdInfo = null;
        adActive = false;
    }

    public void setPaused(boolean paused) {
        setProgressPaused(paused);
    }

    public void onPause() {
        setProgressPaused(true);
    }

    public void onResume() {
        setProgressPaused(false);
    }

    // Saves the watch position now (heartbeat and continue watching) when leaving or switching.
    public void saveProgress(long currentPosition, boolean isExit) {
        // Passing isExit as true forces an immediate heartbeat and save.
        sendHeartbeat(currentPosition, isExit);
    }

    // Called when a stream is prepared for the asset: sends what an interrupted session left and
    // notes the content type of the asset now playing.
    public void sendRecommendationEvent(String contentId, String contentType) {
        sendVideoRecommendationEventForInterruptedData();
        UserPrefs.setLaContentType(contentType);
    }


    @Override
    public void onPlaybackExit() {
        // send LA recommendation event
        UserSession.getInstance().setPreviousScreen("Playback Screen");
        sendVideoRecommendationEvent();
    }

    @Override
    public void sendVideoRecommendationEventForInterruptedData() {
        DebugLog.debugTagged("Recommendation", "sendVideoRecommendationEventForIntrruptedData: Called: " + recommendationEvent
                + " mIsRecommendationDurationSet: " + recommendationDurationSet);
        // Sends only when a persisted media id exists and the network is up; otherwise the values
        // stay stored for a later try. The persisted media type is passed as text, as the content
        // type.
        if (!TextUtils.isEmpty(UserPrefs.getLaMediaId()) && VCUtility.isNetworkAvailable(VootTVApplication.getInstance())) {
            sendRecommendationEvent(UserPrefs.getLaMediaIdValue(), "" + UserPrefs.getLaMediaType(), UserPrefs.getLaMediaId());
            recommendationDurationSet = false;
            recommendationEvent = "";
            clearSessionState();
        }
    }

    /**
     * Clears the heartbeat threshold, tick count and first-PLAYING flag; the WatchTimer itself is
     * not touched.
     */
    @Override
    public void resetPlaybackSession() {
        nextSaveThreshold = 0;
        tickCount = 0;
        playStarted = false;
    }

    /**
     * The id is stored before the player is touched, so the choice becomes the default for later
     * sessions even when no player is set or changeTrack throws.
     */
    public void selectAudioTrack(String audioTrackId, String langName) {
        if (!TextUtils.isEmpty(audioTrackId)) {
            // getSelectedAudioTrackId and applyDefaultAudioTrack read this preference back.
            PreferenceStore.putString(VootTVApplication.getInstance(), "pref_playback_audio_track", audioTrackId);
            try {
                if (player != null) {
                    player.changeTrack(audioTrackId);
                    MixpanelEventManager.sendLanguageChanged(currentAsset, langName);
                }
            } catch (Exception e) {
                DebugLog.errorTaggedWithThrowable(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Works like selectAudioTrack: the preference is saved first, and player errors are only
     * logged.
     */
    public void selectSubtitleTrack(String trackId, String subtitleLabel) {
        if (!TextUtils.isEmpty(trackId)) {
            PreferenceStore.putString(VootTVApplication.getInstance(), "pref_playback_subtitle_track", trackId);

            try {
                if (player != null) {
                    player.changeTrack(trackId);
                    MixpanelEventManager.sendSubtitleChanged(currentAsset, subtitleLabel);
                }
            } catch (Exception e) {
                DebugLog.errorTaggedWithThrowable(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Sends the trimmed duration from computeContentDuration to the view; 0 when no player is set.
     */
    @Override
    public void refreshDuration() {
        if (view != null) {
            view.updateDurationText(computeContentDuration());
        }
    }

    /**
     * Last asset id counted for the tap-play analytics; compared on each PLAY.
     */
    private String lastAssetId;

    public void resetLastAssetId() {
        lastAssetId = null;
    }

    /**
     * Reports an ad source only when the last event was an AdEvent, or an AdErrorEvent; with no
     * event yet, the player source is returned.
     */
    public String getForceQuitSource() {
        if (lastEvent != null && lastEvent instanceof PlayerEvent) {
            return "force_quit_clicked_from_player";
        }
        if ((lastEvent != null && lastEvent instanceof AdEvent) || lastEvent instanceof AdErrorEvent) {
            return "force_quit_clicked_from_ad";
        }
        return "force_quit_clicked_from_player";
    }


    // ===========================================
    // Network Calls
    // ===========================================

    public void requestDrmToken(boolean isLive, String id) {

        if (view != null) {
            view.setProgressVisible(true);
        }
        // Live content uses the channel URL instead of the playback-rights URL.
        String baseUrl = ConfigManager.getInstance().getPlaybackRightsUrl();
        if (isLive) {
            baseUrl = ConfigManager.getInstance().getChannelUrl();
        }
        if (apiService != null) {
            String accessToken = "";
            if (UserPrefs.isLoggedIn())
                accessToken = UserPrefs.getAccessToken();
            else
                accessToken = UserPrefs.getAnonymousAccessToken();

            // An empty token makes the view fetch a new one instead of sending the request.
            if (TextUtils.isEmpty(accessToken)) {
                view.fetchAuthToken(true, true, "Empty token");
            } else {
                // The answer arrives in onResponse as a PlaybackResponse, or in onFailure under
                // request id 53, where auth and access codes are handled.
                apiService.postRequest(53L,
                        PlaybackResponse.class,
                        this,
                        baseUrl,
                        null,
                        null,
                        ApiParams.platformParams(accessToken, id),
                        null);
            }
        }
    }

    /**
     * Fetches a tray group under request id 19 from a path made of the mapped browse type and the
     * group id.
     */
    @Override
    public void fetchTrayById(String groupId, String browseType) {
        if (commonService != null) {
            commonService.getView(19L,
                    TrayGroup.class, this,
                    MetadataFormatter.toPlaybackType(browseType) + "/" + groupId,
                    ApiParams.railParams(null, null));
        }
    }

    // Fetch the up-next shows
    @Override
    public void fetchUpNextAssets(Asset currentAsset) {
        // Uses the asset passed in, which shadows the currentAsset field. The result arrives in
        // onResponse or onFailure under request id 51.
        if (apiService != null && currentAsset != null) {
            String upNextUrl = ConfigManager.getInstance().getPlayerUpNextBaseUrl();
            apiService.getRequest(
                    51L,
                    AssetListResponse.class,
                    this, upNextUrl, null,
                    ApiParams.versionAccessHeaders(true),
                    ApiParams.assetParams(currentAsset));
        }
    }

    @Override
    public void onAssetChanged(Asset asset) {

    }

    /**
     * Returns the ad info from the last LOADED or STARTED event, or null if there is none or
     * clearState ran.
     */
    public AdInfo getAdInfo() {
        if (currentAdInfo != null) {
            return currentAdInfo;
        }
        return null;
    }

    // ===========================================
    // Helper methods
    // ===========================================

    public void disposeSubscriptions() {
        // Disposes each entry not already disposed, then empties the list so it can be refilled.
        if (subscriptions != null && subscriptions.size() > 0) {
            for (int i = 0; i < subscriptions.size(); i++) {
                if (!subscriptions.get(i).isDisposed()) {
                    subscriptions.get(i).dispose();
                }
            }
            subscriptions.clear();
        }
    }

    /**
     * Stores the chosen quality, then asks TrackSelector for a matching video track id and
     * switches to it. fromUI only decides whether the change is reported to analytics.
     */
    public void applyVideoQuality(boolean fromUI, VTVideoQualityType selectedQuality) {
        if (selectedQuality != null) {
            // Saved before the network and track checks, so TRACKS_AVAILABLE applies the choice
            // later even if it cannot be applied now.
            saveQualityPreference(selectedQuality);
            // Without a network connection, nothing beyond the saved preference happens.
            if (VCUtility.isNetworkAvailable(VootTVApplication.getInstance())) {
                if (trackInfo != null && currentAsset != null) {
                    List<VideoTrack> videoTracks = trackInfo.getVideoTracks();
                    if (videoTracks == null || videoTracks.isEmpty()) {
                        return;
                    }
                    // No switch happens when the returned id is empty or no player is set.
                    String trackId = TrackSelector.selectTrackId(selectedQuality,
                            videoTracks, currentAsset);
                    if (!TextUtils.isEmpty(trackId) && player != null) {
                        player.changeTrack(trackId);
                        if (fromUI) {
                            MixpanelEventManager.sendVideoQualityChanged(currentAsset, selectedQuality);
                        }
                    }
                } else {
                    DebugLog.debugTagged(TAG, "No Video track info found for bitrate selection.");
                }
            }
        }
    }

    private void saveQualityPreference(VTVideoQualityType qualityType) {
        if (qualityType != null) {
            PreferenceStore.putInt(VootTVApplication.getInstance(),
                    "pref_streaming_playback_quality", qualityType.getValue());
        }
    }

    /**
     * Maps the stored int to a quality type; an unknown value or NONE falls back to AUTO.
     */
    public VTVideoQualityType getStreamingQuality() {
        int quality = PreferenceStore.getInt(VootTVApplication.getInstance(), "pref_streaming_playback_quality");
        VTVideoQualityType qualityType = VTVideoQualityType.fromValue(quality);
        if (qualityType == null || qualityType == VTVideoQualityType.NONE) {
            qualityType = VTVideoQualityType.AUTO;
        }
        return qualityType;
    }

    /**
     * Must be set before startPlayback and setProgressTimerRunning(true); without it, timer starts
     * are skipped.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * Lists audio tracks that have a language, a label and a unique id, marking as selected the
     * one matching the stored or default id, compared case-insensitively.
     */
    public List<OptionItem> buildAudioTrackOptions() {
        List<OptionItem> optionItems = new ArrayList<>();
        if (trackInfo != null) {
            String selectedAudioTrackId = getSelectedAudioTrackId();
            List<AudioTrack> audioTracks = trackInfo.getAudioTracks();
            for (AudioTrack track : audioTracks) {
                if (track != null && !TextUtils.isEmpty(track.getLanguage()) &&
                        !TextUtils.isEmpty(track.getLabel()) &&
                        !TextUtils.isEmpty(track.getUniqueId())) {
                    OptionItem item = new OptionItem(track.getLabel(), track.getUniqueId().equalsIgnoreCase(selectedAudioTrackId), track.getUniqueId());
                    optionItems.add(item);
                }
            }
        }
        return optionItems;
    }

    /**
     * Returns an empty list when there are no text tracks; otherwise builds it as the audio list
     * is built.
     */
    public List<OptionItem> buildSubtitleTrackOptions() {
        List<OptionItem> optionItems = new ArrayList<>();
        if (trackInfo != null && AppUtils.isListNotEmpty(trackInfo.getTextTracks())) {
            String selectedSubtitle = getSelectedSubtitleTrackId();
            List<TextTrack> subtitleTracks = trackInfo.getTextTracks();
            for (TextTrack track : subtitleTracks) {
                if (track != null && !TextUtils.isEmpty(track.getLanguage()) &&
                        !TextUtils.isEmpty(track.getLabel()) &&
                        !TextUtils.isEmpty(track.getUniqueId())) {
                    String label = track.getLabel();
                    // A track whose language is none is shown as Off instead of its label.
                    if ("none".equalsIgnoreCase(track.getLanguage())) {
                        label = "Off";
                    }
                    OptionItem item = new OptionItem(label, track.getUniqueId().equalsIgnoreCase(selectedSubtitle), track.getUniqueId());
                    optionItems.add(item);
                }
            }
        }
        return optionItems;
    }

    /**
     * Switches to the preferred audio track when it is eligible. Tracks with 6, 7 or 8 channels
     * are never chosen. Otherwise the last eligible track in list order is used.
     */
    public void applyDefaultAudioTrack() {
        if (trackInfo == null) return;
        String selectedAudioLang = getSelectedAudioTrackId();
        String uniqueId = null;
        List<AudioTrack> audioTracks = trackInfo.getAudioTracks();
        if (AppUtils.isListNotEmpty(audioTracks)) {
            boolean breakLoop = false;
            for (AudioTrack track : audioTracks) {
                if (track == null || TextUtils.isEmpty(track.getUniqueId()))
                    continue;

                int channelCount = track.getChannelCount();
                DebugLog.debugTagged(TAG, "AudioTrack label:::" + track.getLabel());
                DebugLog.debugTagged(TAG, "AudioTrack bitrate:::" + track.getBitrate());
                DebugLog.debugTagged(TAG, "AudioTrack channelCount:::" + channelCount);
                DebugLog.debugTagged(TAG, "AudioTrack codec type:::" + track.getCodecType());
                DebugLog.debugTagged(TAG, "AudioTrack codec name:::" + track.getCodecName());
                String currentUniqueId = track.getUniqueId();
                DebugLog.debugTagged(TAG, "AudioTrack uniqueId:::" + currentUniqueId);
                // For example, with tracks A (2 ch), B (6 ch) and C (2 ch) and B preferred, B is
                // skipped and C, the last eligible track, is chosen. With A preferred, the loop
                // stops at A.
                if (channelCount == 7 || channelCount == 6 || channelCount == 8) {
                    continue;
                } else {
                    breakLoop = true;
                    uniqueId = track.getUniqueId();
                    if (track.getUniqueId().equalsIgnoreCase(selectedAudioLang)) {
                        break;
                    }
                }
            }
            if (player != null && !TextUtils.isEmpty(uniqueId)) {
                // Stays false when every track has 6 to 8 channels or lacks an id, and the player
                // is then left unchanged.
                if (breakLoop) {
                    player.changeTrack(uniqueId);
                }
            }
        }
    }

    /**
     * The stored preference wins; without one, the id of the tracks' default-index audio track is
     * used, or null.
     */
    public String getSelectedAudioTrackId() {
        String audioTrackId = PreferenceStore.getString(VootTVApplication.getInstance(), "pref_playback_audio_track");
        if (TextUtils.isEmpty(audioTrackId)) {
            if (trackInfo != null) {
                int defaultIndex = trackInfo.getDefaultAudioTrackIndex();
                List<AudioTrack> audioTracks = trackInfo.getAudioTracks();
                // Only an upper bound is checked on the default index before the lookup.
                if (audioTracks != null && defaultIndex < audioTracks.size()) {
                    AudioTrack audioTrack = audioTracks.get(defaultIndex);
                    if (audioTrack != null) {
                        audioTrackId = audioTrack.getUniqueId();
                    }
                }
            }
        }
        return audioTrackId;
    }

    /**
     * Resolves the subtitle id in the same way, from the stored preference first and then from the
     * default text track.
     */
    public String getSelectedSubtitleTrackId() {
        String subtitleTrackId = PreferenceStore.getString(VootTVApplication.getInstance(), "pref_playback_subtitle_track");
        if (TextUtils.isEmpty(subtitleTrackId)) {
            if (trackInfo != null) {
                int defaultIndex = trackInfo.getDefaultTextTrackIndex();
                List<TextTrack> subtitleTracks = trackInfo.getTextTracks();
                if (subtitleTracks != null && defaultIndex < subtitleTracks.size()) {
                    TextTrack subtitleTrack = subtitleTracks.get(defaultIndex);
                    if (subtitleTrack != null) {
                        subtitleTrackId = subtitleTrack.getUniqueId();
                    }
                }
            }
        }
        return subtitleTrackId;
    }

    /**
     * Switches only when some track's id matches the selected id, compared case-insensitively;
     * otherwise the player's own choice stays.
     */
    public void applyDefaultSubtitleTrack() {
        if (trackInfo == null) return;
        String selectedSubtitleId = getSelectedSubtitleTrackId();
        List<TextTrack> subtitleTracks = trackInfo.getTextTracks();
        if (AppUtils.isListNotEmpty(subtitleTracks)) {
            TextTrack subtitleTrack = null;
            for (TextTrack track : subtitleTracks) {
                if (track != null && !TextUtils.isEmpty(track.getUniqueId()) &&
                        track.getUniqueId().equalsIgnoreCase(selectedSubtitleId)) {
                    subtitleTrack = track;
                    break;
                }
            }
            if (subtitleTrack != null && player != null) {
                player.changeTrack(subtitleTrack.getUniqueId());
            }
        }
    }

    /**
     * The asset used by analytics, continue watching and the stream URL methods; onResponse for
     * request 31 may replace it.
     */
    public void setCurrentAsset(Asset asset) {
        this.currentAsset = asset;
    }

    /**
     * Shows the spinner, then fetches the asset under request id 31; onResponse sets it as
     * currentAsset.
     */
    @Override
    public void fetchAssetById(String assetId) {
        if (view != null) {
            view.setProgressVisible(true);
        }
        if (commonService != null) {
            commonService.getAssetById(31L,
                    AssetListResponse.class, this,
                    assetId, ApiParams.railParams(null, null));
        }
    }

    /**
     * Posts the channel id and SSO token parameters to the channel URL plus extra params. The
     * answer arrives under request id 40.
     */
    public void requestStreamUrl(String channelId) {
        if (view != null) {
            view.setProgressVisible(true);
        }
        if (apiService != null) {
            String channelUrl = ConfigManager.getInstance().getChannelUrl();
            String extraParams = ApiConfig.getInstance().appendExtraParams();
            apiService.postUrlEncodedRequest(40L,
                    PlaybackUrlResponse.class,
                    this,
                    channelUrl + extraParams,
                    null,
                    ApiParams.liveChannelParams(channelId),
                    ApiParams.ssoParams(UserPrefs.getSsoToken()),
                    null);

        }
    }

    /**
     * Registers playerListener for the listed player and ad event types only; the player must
     * already be set.
     */
    @Override
    public void setPlayerListeners() {
        DebugLog.debugTagged(TAG, "setPlayerListeners called ");
        player.addEventListener(playerListener, PlayerEvent.Type.CAN_PLAY, PlayerEvent.Type.PLAY, PlayerEvent.Type.PAUSE,
                PlayerEvent.Type.PLAYING, PlayerEvent.Type.LOADED_METADATA, PlayerEvent.Type.ENDED,
                PlayerEvent.Type.SEEKING, PlayerEvent.Type.SEEKED, PlayerEvent.Type.TRACKS_AVAILABLE,
                PlayerEvent.Type.ERROR, PlayerEvent.Type.STATE_CHANGED, AdEvent.Type.LOADED, AdEvent.Type.SKIPPED,
                AdEvent.Type.CONTENT_PAUSE_REQUESTED, AdEvent.Type.CONTENT_RESUME_REQUESTED, AdEvent.Type.STARTED,
                AdEvent.Type.RESUMED, AdEvent.Type.COMPLETED, AdEvent.Type.ALL_ADS_COMPLETED,
                AdEvent.Type.AD_BREAK_IGNORED, AdEvent.Type.ERROR, AdEvent.Type.CUEPOINTS_CHANGED);
    }
}
