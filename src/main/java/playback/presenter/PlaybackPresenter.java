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
import e.h.b.h0;
import e.h.b.q0.b0;
import e.h.b.q0.k0;
import e.h.b.q0.l_2;
import e.h.b.q0.m0;
import playback.presenter.util.TrackSelector;
import playback.model.ApiConfig;
import playback.model.PlaybackResponse;
import playback.model.PlaybackUrlResponse;
import watchnext.facade.DownloadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PlaybackPresenter implements PlaybackContract.Presenter,
        EventListener, VCResponseCallback {

    private static final String TAG = "p";

    private PlaybackContract.View view;
    private EventSource interactor;
    private EventSubscriber tracker;

    private VCApiService apiService;
    private VCCommonService commonService;

    private e.h.b.x lastEvent;
    private AdCuePoints adCuePoints;
    private h0 player;
    private Asset currentAsset;
    private b0 trackInfo;
    private AdInfo currentAdInfo = null;

    private int playbackState = 0;

    private boolean playStarted;

    private long nextSaveThreshold = 0;
    private long tickCount;
    private boolean metadataLoaded;
    private boolean adActive;
    private boolean offlineMode;
    private boolean recommendationDurationSet;

    //Crypto Key Error
    private int mCryptoKeyErrorCount = 0;

    private void cleanUpExtraAssets() {
        MediaDbUtils.getEntriesByType(VootTVApplication.getInstance(), UserPrefs.getUserIdValue(), RemoteConfigManager.getInstance().getMaxAssetsLimit())
                .n5(g.a.x0.a.c())
                .F3(g.a.l0.e.a.b())
                .e(new g.a.c0<List<Asset>>() {
                    @Override
                    public void d(g.a.n0.b disposable) {
                        DebugLog.debug("deleteExtraAssets onSubscribe");
                    }

                    @Override
                    public void f(List<Asset> t) {
                        DebugLog.debug("deleteExtraAssets onNext");
                        if (AppUtils.isListNotEmpty(t)) {
                            DebugLog.debug("deleteExtraAssets size::" + t.size());
                            for (Asset asset : t) {
                                if (asset != null) {
                                    DownloadManager.removeAsset(VootTVApplication.getInstance(), asset);
                                }
                            }
                        }
                        MediaDbUtils.markEntry(VootTVApplication.getInstance(), UserPrefs.getUserIdValue(), RemoteConfigManager.getInstance().getMaxAssetsLimit());
                    }

                    @Override
                    public void a(Throwable e) {
                        DebugLog.debug("deleteExtraAssets onError");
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
    private ArrayList<g.a.t0.d_2> subscriptions = new ArrayList<>();

    private Timer progressTimer;
    private ProgressTask progressTask;
    private boolean progressPaused;

    public PlaybackPresenter(PlaybackContract.View view, EventSource interactor) {
        DebugLog.debugTagged(TAG, " constructor playbackPresenter");
        this.view = view;
        this.interactor = interactor;
        this.offlineMode = false;

        commonService = VCNetworkManager.getInstance().getCommonService(ApiParams.getBaseUrl(100));
        apiService = VCNetworkManager.getInstance().getApiService(ApiParams.getBaseUrl(100));
    }

    // clean up
    private void clearSessionState() {
        UserPrefs.setLaMediaId(null);
        UserPrefs.setLaMediaIdValue(null);
        UserPrefs.setLaMediaType(0);
        UserPrefs.setLaContentType(null);
    }

    private void sendVideoRecommendationEvent() {
        if (TextUtils.isEmpty(recommendationEvent) && !recommendationDurationSet) {
            return;
        }
        DebugLog.debugTagged("Recommendation", "sendVideoRecommendationEvent: Called: " + recommendationEvent
                + " mIsRecommendationDurationSet: " + recommendationDurationSet);
        sendRecommendationEvent(recommendationEvent, currentAsset.getMediaType(), currentAsset.getId());
        recommendationDurationSet = false;
        recommendationEvent = "";
        clearSessionState();
    }

    private void sendRecommendationEvent(final String recommendationEvent, final String contentType, final String contentId) {
        if (!ConfigManager.getInstance().isClickstreamEnabled()) return;
        JSONObject jsonObject = new JSONObject();
        try {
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
        ClickstreamManager.getInstance().sendEvent(recommendationEvent, jsonObject);
    }

    private void updateRecommendationProgress(final long duration) {
        if (recommendationDurationSet || (duration == 0)) {
            return;
        }
        int duration_in_sec = (int) (duration / 1000);
        if (duration_in_sec == 0) {
            return;
        }
        int videoPlayedPercent;
        videoPlayedPercent = ((WatchTimer.getInstance().getPlayedSeconds() * 100) / duration_in_sec);
        DebugLog.debugTagged("Recommendation", "videoPlayedPercent: " + videoPlayedPercent);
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

    @Override
    public void updateProgress() {
        if (player != null && !progressPaused) {
            long currentMillis = (int) player.getCurrentPosition();
            currentMillis = currentMillis <= 0 ? 0 : currentMillis;
            String currentTime = TimeUtils.formatDuration(currentMillis);
            long elapsed = (int) player.getCurrentPosition();
            long buffered = (int) player.getBufferedPosition();
            long duration = computeContentDuration();
            tickCount++;

            DebugLog.debugTagged(TAG, "currentMillis:: " + elapsed + " ::totalMillis: " + duration);
            if (elapsed < 0) return; // skip this update

            double elapsedSeconds = 0d;
            double bufferedSeconds = 0d;
            if (duration > 0) {
                int durationInSec = (int) (duration / 1000);
                bufferedSeconds = buffered / (double) duration * durationInSec;
                elapsedSeconds = elapsed / (double) duration * durationInSec;
            }

            if (!TrackSelector.isAdPlaying) {
                if (isTenSeconds(duration, elapsed)) {
                    if (view != null) {
                        view.onTenSecondsRemaining((duration - elapsed) / 1000);
                    }
                } else {
                    long countDown = (duration - elapsed) / 1000;
                    if (countDown < 10) {
                        if (view != null) {
                            view.onCountdownTick(countDown);
                        }
                    }
                }
            }

            UserSession.getInstance().setLoginTime((int) currentMillis / 1000);

            sendHeartbeat(currentMillis, false);

            updateRecommendationProgress(duration);

            // update playback progress
            if (view != null) {
                PlaybackProgress progress = new PlaybackProgress(currentTime, elapsedSeconds,
                        bufferedSeconds, tickCount);
                view.onProgressUpdate(player.getCurrentPosition(), progress);
            }
        }
    }

    private class ProgressTask extends TimerTask {

        @Override
        public void run() {
            if (player != null && player.getView() != null) {
                player.getView().post(() -> {
                    updateProgress();
                });
            }
        }
    }

    public void setProgressPaused(boolean progressPause) {
        if (progressPause) {
            setProgressTimerRunning(false);
        } else {
            setProgressTimerRunning(true);
        }
        this.progressPaused = progressPause;
    }

    public void setProgressTimerRunning(boolean running) {
        DebugLog.debugTagged(TAG, "Update Progress task => " + running);
        if (running) {
            if (player == null) return;
            if (progressTimer == null) {
                progressTimer = new Timer();
                progressTask = new ProgressTask();
                progressTimer.schedule(progressTask, 0, 1000);
            }
        } else {
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer = null;
                progressTask = null;
            }
        }
    }

    private int computeContentDuration() {
        if (player == null) return 0;
        int duration = (int) player.getDuration();
        if (currentAsset != null && currentAsset.isLiveDvr()) {
            int diff = (int) (RemoteConfigManager.getInstance().getDvrLiveEdgeDiff() * 1000L);
            duration = duration - diff;
        }
        return duration;
    }

    private boolean isTenSeconds(long duration, long elapsed) {
        long remainingSeconds = (duration - elapsed) / 1000;
        return remainingSeconds == 10;
    }

    private e.h.b.x.a playerListener = new e.h.b.x.a() {
        @Override
        public void onEvent(e.h.b.x obj) {
            lastEvent = obj;
            if (obj instanceof PlayerEvent) {
                PlayerEvent playerEvent = (PlayerEvent) obj;
                DebugLog.debugTagged(TAG, "PKEvent PlayerEvent " + playerEvent.a);

                switch (playerEvent.a) {
                    case CAN_PLAY:
                        refreshDuration();
                        break;
                    case LOADED_METADATA:
                        metadataLoaded = false;
                        break;
                    case TRACKS_AVAILABLE:
                        // track info available
                        trackInfo = ((PlayerEvent.r) obj).E;
                        applyVideoQuality(false, getStreamingQuality());
                        applyDefaultAudioTrack();
                        applyDefaultSubtitleTrack();
                        MixpanelEventManager.setSubtitleInfo(currentAsset, trackInfo);
                        if (view != null) {
                            view.onTracksAvailable();
                        }
                        break;
                    case PAUSE:
                        setProgressTimerRunning(false);
                        if (view != null) {
                            view.setPlaying(false);
                        }
                        break;
                    case PLAY:
                        MixpanelEventManager.sendTimeSinceLastVideo(VootTVApplication.getInstance().getApplicationContext());
                        MixpanelEventManager.sendTotalPlaybackCount(VootTVApplication.getInstance().getApplicationContext());
                        if (lastAssetId == null || !TextUtils.equals(lastAssetId, currentAsset.getId())) {
                            MixpanelEventManager.sendTapPlay(currentAsset);
                            MixpanelEventManager.sendTraysViewed();
                            lastAssetId = currentAsset.getId();
                        }
                        adActive = false;
                        break;
                    case PLAYING:
                        if (!playStarted) {
                            playStarted = true;
                            if (currentAsset != null && currentAsset.isLiveDvr()) {
                                if (view != null) {
                                    view.onLiveDvrPlaybackStarted();
                                }
                            }
                        }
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
                        WatchTimer.getInstance().start();
                        playbackState = 1;
                        setProgressTimerRunning(true);
                        if (view != null) {
                            view.setLoading(false);
                            view.setPlaying(true);
                            view.setControlsEnabled(true);
                            view.onPlaying();
                        }
                        break;
                    case SEEKING:
                        WatchTimer.getInstance().pause();
                        break;
                    case SEEKED:
                        WatchTimer.getInstance().start();
                        break;
                    case ERROR:
                        PlayerEvent.e_2 errorEvent = (PlayerEvent.e_2) obj;
                        if (errorEvent != null && errorEvent.E != null && errorEvent.E.a()) {
                            PKError error = errorEvent.E;
                            Enum category = error.c;
                            if (category instanceof PKPlayerErrorType) {
                                PKPlayerErrorType playerErrorType = (PKPlayerErrorType) category;
                                Exception exception = (Exception) error.b;
                                String playerErrorDescription = buildPlayerErrorDescription(errorEvent, exception, error);
                                if (playerErrorDescription.contains("Crypto key not available") && mCryptoKeyErrorCount == 0) {
                                    DebugLog.debugTagged(TAG, "Inside player error - Crypto Key Exception");
                                    PreferenceStore.putBoolean(VootTVApplication.getInstance(), "cryptokey_error", true);
                                    if (view != null) {
                                        view.playAsset(currentAsset);
                                    }
                                    mCryptoKeyErrorCount++;
                                } else if (playerErrorType != null) {
                                    if (view != null) {
                                        view.showPlayerError(playerErrorType.name(), String.valueOf(playerErrorType.errorCode));
                                    }
                                    DebugLog.debugTagged(TAG, "Player Error - Fatal error need to send the event");
                                    reportPlayerError(obj);
                                }
                            }
                        }
                        break;
                    case ENDED:
                        saveContinueWatching();

                        WatchTimer.getInstance().pause();
                        setProgressTimerRunning(false);
                        if (view != null) {
                            view.setLoading(false);
                            if (hasPostRoll()) {
                                adActive = true;
                            } else {
                                view.onPlaybackCompleted();
                            }
                            view.setPlaying(false);
                        }
                        break;
                    case STATE_CHANGED:
                        PlayerEvent.n n = (PlayerEvent.n) obj;
                        DebugLog.debugTagged(TAG, "PKEvent PlayerEvent STATE_CHANGED " + n.E);
                        if (n.E != null) {
                            switch (n.E) {
                                case LOADING:
                                case BUFFERING:
                                    if (!TrackSelector.isAdPlaying) {
                                        if (view != null) {
                                            view.setLoading(true);
                                        }
                                    }
                                    break;
                            }
                        }

                        break;
                }
            } else if (obj instanceof AdEvent) {
                AdEvent adEvent = (AdEvent) obj;
                DebugLog.debugTagged(TAG, "PKEvent AdEvent " + adEvent.type);

                switch (adEvent.type) {
                    case LOADED:
                        if (view != null) {
                            view.setControlsEnabled(false);
                            view.setLoading(true);
                            currentAdInfo = ((AdEvent.AdLoadedEvent) obj).adInfo;
                            MixpanelEventManager.sendAdAction("Request", currentAdInfo, currentAsset);
                        }
                        break;
                    case AD_BUFFER_START:
                        if (view != null) {
                            view.setLoading(true);
                        }
                        break;
                    case CONTENT_PAUSE_REQUESTED:
                        TrackSelector.isAdPlaying = true;
                        if (view != null) {
                            view.setLoading(true);
                        }
                        break;
                    case CONTENT_RESUME_REQUESTED:
                        TrackSelector.isAdPlaying = false;
                        refreshDuration();
                        break;
                    case STARTED:
                        if (view != null) {
                            // disable progress spinner
                            view.setLoading(false);
                            view.setControlsEnabled(false);
                        }
                        if (player != null) {
                            computeContentDuration();
                        }
                        //Start ad complete timer
                        AdPlayTimer.getInstance().start();
                        currentAdInfo = ((AdEvent.AdStartedEvent) obj).adInfo;
                        MixpanelEventManager.sendAdAction("Start", currentAdInfo, currentAsset);
                        UserPrefs.clearPrefs();
                        break;
                    case RESUMED:
                        if (view != null) {
                            view.setLoading(false);
                        }
                        break;
                    case COMPLETED:
                        MixpanelEventManager.sendAdAction("End", currentAdInfo, currentAsset);
                        //Stop ad complete Timer
                        AdPlayTimer.getInstance().stop();
                        AdPlayTimer.getInstance().reset();
                        break;
                    case ALL_ADS_COMPLETED:
                        if (adActive && view != null) {
                            view.setLoading(false);
                            view.onPlaybackCompleted();
                            adActive = false;
                        }
                        break;
                    case AD_BREAK_IGNORED:
                        if (view != null) {
                            view.setLoading(false);
                        }
                        if (player != null) {
                            player.play();
                        }
                        break;
                    case ERROR:
                        AdEvent.Error error = (AdEvent.Error) obj;
                        if (currentAdInfo != null && error != null) {
                            dispatchAdError(error.error, currentAdInfo);
                        }
                        //Stop ad complete Timer
                        AdPlayTimer.getInstance().stop();
                        AdPlayTimer.getInstance().reset();
                        break;
                    case CUEPOINTS_CHANGED:
                        AdEvent.AdCuePointsUpdateEvent cuePointsUpdateEvent = (AdEvent.AdCuePointsUpdateEvent) obj;
                        if (cuePointsUpdateEvent != null) {
                            adCuePoints = cuePointsUpdateEvent.cuePoints;
                            if (view != null && adCuePoints != null) {
                                if (adCuePoints.hasMidRoll()) {
                                    view.showAdCuePoints(adCuePoints.getAdCuePoints());
                                }
                            }
                        }
                        break;
                    case SKIPPED:
                        if (view != null) {
                            view.setLoading(false);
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

    private void dispatchAdError(PKError error, AdInfo adInfo) {
        if (error == null) return;
        PKAdErrorType errorType = (PKAdErrorType) error.c;
        if (errorType != null) {
            switch (errorType) {
                case VAST_LOAD_TIMEOUT:
                case VAST_MEDIA_LOAD_TIMEOUT:
                    MixpanelEventManager.sendAdAction("TimeOut", adInfo, currentAsset);
                    break;
            }
        }
    }

    @Override
    public void sendHeartbeat(long currentPosition, boolean isExit) {
        long nextHeartBeat = RemoteConfigManager.getInstance().getClickstreamHeartbeatInterval();
        long videoPlayedDurationInSec = WatchTimer.getInstance().getPlayedSeconds();

        if (nextSaveThreshold == 0) {
            nextSaveThreshold = nextHeartBeat;
        }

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

    private void saveContinueWatching() {
        if (player != null && UserPrefs.isLoggedIn()) {
            long positionSec = player.getCurrentPosition() / 1000;
            ContinueWatchingEntity asset = MediaEntryMapper.toEntry(currentAsset);
            if (asset != null && currentAsset != null && positionSec > 0 && !currentAsset.isLive()) {
                asset.setPosition(positionSec);
                PreferenceStore.putBoolean(VootTVApplication.getInstance(), "is_refresh_home", true);
                if (isWatchThresholdReached(positionSec)) {
                    DebugLog.debugTagged(TAG, "Continue watching item deleted, threshold reached");
                    DownloadManager.removeAsset(VootTVApplication.getInstance(), currentAsset);
                    MediaDbUtils.saveEntry(VootTVApplication.getInstance(), asset);
                } else {
                    DebugLog.debugTagged(TAG, "Continue watching item inserted, video watched");
                    MediaDbUtils.deleteEntry(VootTVApplication.getInstance(), asset);
                    currentAsset.setPriority(System.currentTimeMillis());
                    DownloadManager.addAsset(VootTVApplication.getInstance(), currentAsset, (int) positionSec);
                    //Removal of extra assets from downloads
                    cleanUpExtraAssets();
                }
            }
        }
    }

    private void reportPlayerError(e.h.b.x obj) {
        String errorCode = "-1";
        String errorMessage = "Player error occurred.";
        if (obj instanceof AdEvent.Error) {
            AdEvent.Error error = (AdEvent.Error) obj;
            if (error.error != null && error.error.b != null && error.error.b.getCause() != null) {
                errorMessage = errorMessage + " - " + error.error.b.getCause().getMessage();
            }
            MixpanelEventManager.sendPlayerError(currentAsset, errorCode, errorMessage);
        } else {
            PlayerEvent.e_2 error = (PlayerEvent.e_2) obj;
            if (error != null && error.E != null) {
                errorMessage = buildPlayerErrorDescription(error, (Exception) error.E.b, error.E);
                Enum category = error.E.c;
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
    private String buildPlayerErrorDescription(PlayerEvent.e_2 error, Exception exception, PKError info) {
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
            tvErrorMsg = error.E.c.name() + " - " + error.E.a;
        }
        return tvErrorMsg + " - " + exceptionClass + " - " + exceptionMsg;
    }

    public boolean hasPostRoll() {
        return adCuePoints != null && adCuePoints.hasPostRoll();
    }

    @Override
    public void subscribeEvents() {
        if (tracker == null) {
            tracker = new EventSubscriber();
        }
        tracker.subscribe(interactor, TAG, this);
    }

    @Override
    public void onEvent(Object event) {
    }

    @Override
    public void unsubscribeEvents() {
        if (tracker != null) {
            tracker.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        sendVideoRecommendationEvent();

        disposeSubscriptions();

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

    @Override
    public void onResponse(long requestId, Object model) {
        if (model == null) return;
        if (model instanceof AssetListResponse) {
            AssetListResponse response = (AssetListResponse) model;
            if (response != null && view != null) {
                if (requestId == 31L) {
                    if (AppUtils.isListNotEmpty(response.getAssetList())) {
                        currentAsset = response.getAssetList().get(0);
                    }
                    view.onAssetFetched(currentAsset);
                } else if (requestId == 51L) {
                    if (AppUtils.isListNotEmpty(response.getAssetList())) {
                        view.playAsset(response.getAssetList().get(0));
                    } else {
                        view.onUpNextFailed(null);
                    }
                }
            }
        } else if (model instanceof TrayGroup) {
            TrayGroup trayGroup = (TrayGroup) model;
            if (view != null && requestId == 19L) {
                view.onTrayFetched(trayGroup);
            }
        } else if (model instanceof PlaybackUrlResponse) {
            if (view != null && requestId == 40L) {
                PlaybackUrlResponse urlResponse = (PlaybackUrlResponse) model;
                if (200L == urlResponse.getResponseCode()) {
                    if (currentAsset != null) {
                        currentAsset.setProfileUrl(urlResponse.getPlaybackUrl());
                        currentAsset.setDrmLicenseUri(urlResponse.getDrmLicenseUrl());
                    }
                    view.onPlaybackUrlReady(currentAsset);
                } else {
                    view.showPlayerError(urlResponse.getResponseMessage(), "-1");
                }
            }
        } else if (model instanceof PlaybackResponse) {
            PlaybackResponse playbackResponse = (PlaybackResponse) model;
            if (playbackResponse != null && currentAsset != null) {
                if (!currentAsset.isHLSEnabled() && !TextUtils.isEmpty(playbackResponse.getMpd()) && !TextUtils.isEmpty(playbackResponse.getMpdKey())) {
                    StringBuilder builder = new StringBuilder(playbackResponse.getMpdKey());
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
                view.onPlaybackUrlReady(currentAsset);
            }
        }
    }

    @Override
    public void onFailure(long requestId, VCErrorResponse errorResponse) {
        if (view != null) {
            view.setLoading(false);
            if (requestId == 19L) {
                view.onTrayFetchFailed();
            } else if (requestId == 51L) {
                view.onUpNextFailed(errorResponse);
            } else if (requestId == 53L) { //Sending error to MixPanel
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
                    switch (errorResponse.getCode()) {
                        case 1898:
                        case 1899:

                            view.onAuthError(true, false, errorMessage);
                            fallback = false;
                            break;
                        case 3005:
                        case 3007:
                            view.onAuthError(true, false, errorMessage);
                            fallback = false;
                            break;
                        case 1908:
                            view.onPremiumContent(errorMessage);
                            fallback = false;
                            break;
                        default:
                            fallback = true;
                            break;
                    }
                }
                if (fallback) {
                    view.onPlaybackRequestFailed(errorResponse);
                }
            } else {
                String errorMsg = errorResponse != null && !TextUtils.isEmpty(errorResponse.getMessage()) ?
                        errorResponse.getMessage() : "Player Error";
                view.showPlayerError(errorMsg, "-1");
            }
        }
    }

    // =========================================
    // User Actions
    // =========================================

    @Override
    public void onPlaybackExit() {
        // send LA recommendation event
        UserSession.getInstance().setProfileId("Playback Screen");
        sendVideoRecommendationEvent();
    }

    @Override
    public void sendVideoRecommendationEventForInterruptedData() {
        DebugLog.debugTagged("Recommendation", "sendVideoRecommendationEventForIntrruptedData: Called: " + recommendationEvent
                + " mIsRecommendationDurationSet: " + recommendationDurationSet);
        if (!TextUtils.isEmpty(UserPrefs.getLaMediaId()) && VCUtility.isNetworkAvailable(VootTVApplication.getInstance())) {
            sendRecommendationEvent(UserPrefs.getLaMediaIdValue(), "" + UserPrefs.getLaMediaType(), UserPrefs.getLaMediaId());
            recommendationDurationSet = false;
            recommendationEvent = "";
            clearSessionState();
        }
    }

    @Override
    public void resetPlaybackSession() {
        nextSaveThreshold = 0;
        tickCount = 0;
        playStarted = false;
    }

    public void selectAudioTrack(String audioTrackId, String langName) {
        if (!TextUtils.isEmpty(audioTrackId)) {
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

    @Override
    public void refreshDuration() {
        if (view != null) {
            view.setDuration(computeContentDuration());
        }
    }

    private String lastAssetId;

    public void resetLastAssetId() {
        lastAssetId = null;
    }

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
            view.setLoading(true);
        }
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

            if (TextUtils.isEmpty(accessToken)) {
                view.onAuthError(true, true, "Empty token");
            } else {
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
        if (subscriptions != null && subscriptions.size() > 0) {
            for (int i = 0; i < subscriptions.size(); i++) {
                if (!subscriptions.get(i).b()) {
                    subscriptions.get(i).g();
                }
            }
            subscriptions.clear();
        }
    }

    public void applyVideoQuality(boolean fromUI, VTVideoQualityType selectedQuality) {
        if (selectedQuality != null) {
            saveQualityPreference(selectedQuality);
            if (VCUtility.isNetworkAvailable(VootTVApplication.getInstance())) {
                if (trackInfo != null && currentAsset != null) {
                    List<m0> videoTracks = trackInfo.f();
                    if (videoTracks == null || videoTracks.isEmpty()) {
                        return;
                    }
                    String trackId = TrackSelector.getVideoTrackId(selectedQuality,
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

    public VTVideoQualityType getStreamingQuality() {
        int quality = PreferenceStore.getInt(VootTVApplication.getInstance(), "pref_streaming_playback_quality");
        VTVideoQualityType qualityType = VTVideoQualityType.fromValue(quality);
        if (qualityType == null || qualityType == VTVideoQualityType.NONE) {
            qualityType = VTVideoQualityType.AUTO;
        }
        return qualityType;
    }

    public void setPlayer(h0 player) {
        this.player = player;
    }

    public List<OptionItem> buildAudioTrackOptions() {
        List<OptionItem> optionItems = new ArrayList<>();
        if (trackInfo != null) {
            String selectedAudioTrackId = getSelectedAudioTrackId();
            List<l_2> audioTracks = trackInfo.a();
            for (l_2 track : audioTracks) {
                if (track != null && !TextUtils.isEmpty(track.a()) &&
                        !TextUtils.isEmpty(track.i()) &&
                        !TextUtils.isEmpty(track.c())) {
                    OptionItem item = new OptionItem(track.i(), track.c().equalsIgnoreCase(selectedAudioTrackId), track.c());
                    optionItems.add(item);
                }
            }
        }
        return optionItems;
    }

    public List<OptionItem> buildSubtitleTrackOptions() {
        List<OptionItem> optionItems = new ArrayList<>();
        if (trackInfo != null && AppUtils.isListNotEmpty(trackInfo.e())) {
            String selectedSubtitle = getSelectedSubtitleTrackId();
            List<k0> subtitleTracks = trackInfo.e();
            for (k0 track : subtitleTracks) {
                if (track != null && !TextUtils.isEmpty(track.a()) &&
                        !TextUtils.isEmpty(track.e()) &&
                        !TextUtils.isEmpty(track.c())) {
                    String label = track.e();
                    if ("none".equalsIgnoreCase(track.a())) {
                        label = "Off";
                    }
                    OptionItem item = new OptionItem(label, track.c().equalsIgnoreCase(selectedSubtitle), track.c());
                    optionItems.add(item);
                }
            }
        }
        return optionItems;
    }

    public void applyDefaultAudioTrack() {
        if (trackInfo == null) return;
        String selectedAudioLang = getSelectedAudioTrackId();
        String uniqueId = null;
        List<l_2> audioTracks = trackInfo.a();
        if (AppUtils.isListNotEmpty(audioTracks)) {
            boolean breakLoop = false;
            for (l_2 track : audioTracks) {
                if (track == null || TextUtils.isEmpty(track.c()))
                    continue;

                int channelCount = track.f();
                DebugLog.debugTagged(TAG, "AudioTrack label:::" + track.i());
                DebugLog.debugTagged(TAG, "AudioTrack bitrate:::" + track.e());
                DebugLog.debugTagged(TAG, "AudioTrack channelCount:::" + channelCount);
                DebugLog.debugTagged(TAG, "AudioTrack codec type:::" + track.h());
                DebugLog.debugTagged(TAG, "AudioTrack codec name:::" + track.g());
                String currentUniqueId = track.c();
                DebugLog.debugTagged(TAG, "AudioTrack uniqueId:::" + currentUniqueId);
                if (channelCount == 7 || channelCount == 6 || channelCount == 8) {
                    continue;
                } else {
                    breakLoop = true;
                    uniqueId = track.c();
                    if (track.c().equalsIgnoreCase(selectedAudioLang)) {
                        break;
                    }
                }
            }
            if (player != null && !TextUtils.isEmpty(uniqueId)) {
                if (breakLoop) {
                    player.changeTrack(uniqueId);
                }
            }
        }
    }

    public String getSelectedAudioTrackId() {
        String audioTrackId = PreferenceStore.getString(VootTVApplication.getInstance(), "pref_playback_audio_track");
        if (TextUtils.isEmpty(audioTrackId)) {
            if (trackInfo != null) {
                int defaultIndex = trackInfo.b();
                List<l_2> audioTracks = trackInfo.a();
                if (audioTracks != null && defaultIndex < audioTracks.size()) {
                    l_2 audioTrack = (l_2) audioTracks.get(defaultIndex);
                    if (audioTrack != null) {
                        audioTrackId = audioTrack.c();
                    }
                }
            }
        }
        return audioTrackId;
    }

    public String getSelectedSubtitleTrackId() {
        String subtitleTrackId = PreferenceStore.getString(VootTVApplication.getInstance(), "pref_playback_subtitle_track");
        if (TextUtils.isEmpty(subtitleTrackId)) {
            if (trackInfo != null) {
                int defaultIndex = trackInfo.c();
                List<k0> subtitleTracks = trackInfo.e();
                if (subtitleTracks != null && defaultIndex < subtitleTracks.size()) {
                    k0 subtitleTrack = (k0) subtitleTracks.get(defaultIndex);
                    if (subtitleTrack != null) {
                        subtitleTrackId = subtitleTrack.c();
                    }
                }
            }
        }
        return subtitleTrackId;
    }

    public void applyDefaultSubtitleTrack() {
        if (trackInfo == null) return;
        String selectedSubtitleId = getSelectedSubtitleTrackId();
        List<k0> subtitleTracks = trackInfo.e();
        if (AppUtils.isListNotEmpty(subtitleTracks)) {
            k0 subtitleTrack = null;
            for (k0 track : subtitleTracks) {
                if (track != null && !TextUtils.isEmpty(track.c()) &&
                        track.c().equalsIgnoreCase(selectedSubtitleId)) {
                    subtitleTrack = track;
                    break;
                }
            }
            if (subtitleTrack != null && player != null) {
                player.changeTrack(subtitleTrack.c());
            }
        }
    }

    public void setCurrentAsset(Asset asset) {
        this.currentAsset = asset;
    }

    @Override
    public void fetchAssetById(String assetId) {
        if (view != null) {
            view.setLoading(true);
        }
        if (commonService != null) {
            commonService.getAssetById(31L,
                    AssetListResponse.class, this,
                    assetId, ApiParams.railParams(null, null));
        }
    }

    public void requestStreamUrl(String channelId) {
        if (view != null) {
            view.setLoading(true);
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
