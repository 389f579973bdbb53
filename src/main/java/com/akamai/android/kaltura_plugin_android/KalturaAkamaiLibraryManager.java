/*
 * Bridges player and ad events from an event dispatcher into an analytics session, turning each
 * event into the matching analytics call. The constructor subscribes one listener to every player
 * and ad event type. It then creates the analytics instance from a configuration path read from
 * the JSON config. If that path is empty, no instance exists and every handler skips reporting.
 * The playerState, sessionEnded and cuePoints fields together record where the session stands, so
 * buffering, seek and play events are reported as start, end or resume correctly. A completed
 * session is torn down and rebuilt when a new source is selected, when a seek follows completion,
 * or when the app returns to the foreground.
 */
package com.akamai.android.kaltura_plugin_android;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.akamai.android.analytics.EndReasonCodes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.kaltura.playkit.PKMediaEntry;
import com.kaltura.playkit.PlayerEvent;
import com.kaltura.playkit.plugins.ads.AdCuePoints;
import com.kaltura.playkit.plugins.ads.AdEvent;
import com.kaltura.playkit.plugins.ads.AdInfo;

import com.akamai.android.analytics.AkamaiMediaAnalytics;
import com.kaltura.playkit.MessageBus;
import com.kaltura.playkit.PKEvent;
import com.kaltura.playkit.PKMediaConfig;
import com.kaltura.playkit.Player;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;

/**
 * The type Akamai plugin manager.
 */
public class KalturaAkamaiLibraryManager {

    public final Player player;
    public final String logTag = "KalturaPlayerPlugin";
    /**
     * The Ams.
     */
    public AkamaiMediaAnalytics analytics;
    /**
     * The Analytics callbacks.
     */
    public AnalyticsCallback analyticsCallback;

    /**
     * The Source url. Utilized in media metadata to provide information related to session.
     */
    public String sourceUrl;
    /**
     * The File extension. This is utilized to identify the session format.
     */
    public String fileExtension;

    /**
     * The media entry request of the current playback.
     */
    public PKMediaConfig mediaEntry;
    /**
     * Reference to last known player state.
     */
    public PlayerStateEnum playerState;
    /**
     * Flags to initiate a new session whenever app is in background and foreground again. App can
     * understand whether a previous Session is ended or not by this flag.
     */
    public boolean sessionEnded;
    /**
     * The last player position in seconds.
     */
    public volatile float playheadSeconds = (float) 0.00;
    /**
     * Holds a reference to the application context which is used to create the Media Analytics
     * library instance.
     */
    public Context context;
    /**
     * The last buffer position reported by the player.
     */
    public double lastBufferPosition;
    /**
     * The Content length.
     */
    public int contentLength;
    /**
     * Ad tag address captured from the most recent ad request; its host is reported as the ad
     * server for each loaded or started ad.
     */
    public String adTagUrl;
    /**
     * Latest ad cue points; when they include a post-roll, end-of-play reporting waits until all
     * ads complete. Cleared on play end, error and stop.
     */
    public AdCuePoints cuePoints;
    /**
     * Configuration path last read from the "configuration" key; it persists, so a later config
     * without that key reuses the earlier value.
     */
    public String configUrl;
    /**
     * Plugin config and its "feature" sub-object; featureConfig keeps its previous value when a
     * later config has no "feature" key.
     */
    public JsonObject config, featureConfig;

    /**
     * Instantiates a new Kaltura Media Analytics library manager.
     * <p>
     * Method registers a listener to monitor Video Playback events.
     *
     * @param context    The application context.
     * @param messageBus The Message Bus instance.
     * @param mPlayer    The media player instance.
     * @param config     The AMA configuration embedded in Json format.
     */
    public KalturaAkamaiLibraryManager(Context context, MessageBus messageBus, Player mPlayer,
                                       Object config) {
        this.context = context;
        this.player = mPlayer;
        // A config of any other type, including null, leaves this.config unset, so loadConfigUrl
        // yields no path and no analytics instance is made until setConfig supplies one.
        if (config instanceof JsonObject) {
            this.config = (JsonObject) config;
        }
        // eventListener is a field with an initializer, and such initializers run before the
        // constructor body, so it is non-null here despite being declared below. Listening to all
        // values of both type enums routes every event through it.
        messageBus.listen(eventListener, PlayerEvent.Type.values());
        messageBus.listen(eventListener, AdEvent.Type.values());
        // Only the analytics instance is created here; the session itself starts when a source is
        // selected.
        initAnalytics();
    }

    /**
     * Event listener.
     */
    public PKEvent.Listener eventListener = new PKEvent.Listener() {
        @Override
        public void onEvent(PKEvent event) {
            // Player events are switched on their type field a; types not listed fall through and
            // are ignored. Each case casts the event to the subclass its handler expects.
            if (event instanceof PlayerEvent) {
                PlayerEvent playerEvent = (PlayerEvent) event;
                switch (playerEvent.type) {
                    case SOURCE_SELECTED:
                        onSourceSelected((PlayerEvent.SourceSelected) event);
                        break;
                    case PLAYING:
                        onPlaying();
                        break;
                    case PAUSE:
                        onPaused();
                        break;
                    case PLAYBACK_INFO_UPDATED:
                        onPlaybackInfoUpdated((PlayerEvent.PlaybackInfoUpdated) event);
                        break;
                    case STATE_CHANGED:
                        onStateChanged((PlayerEvent.StateChanged) event);
                        break;
                    case SEEKING:
                        onSeekStarted();
                        break;
                    case ENDED:
                        onPlayEnded();
                        break;
                    case ERROR:
                        onPlayerError((PlayerEvent.Error) event);
                        break;
                    case STOPPED:
                        onStopped();
                        break;
                    case DURATION_CHANGE:
                        onDurationChanged((PlayerEvent.DurationChanged) event);
                        break;
                    case PLAYHEAD_UPDATED:
                        onPlayheadUpdated((PlayerEvent.PlayheadUpdated) event);
                        break;

                }
            } else if (event instanceof AdEvent) {
                // Every ad event goes to onAdEvent, which drops it while no analytics instance
                // exists.
                onAdEvent((AdEvent) event);
            }
        }
    };

    /**
     * Stores the latest cue points; a null event keeps the previous ones.
     */
    private void onCuePointsUpdated(AdEvent.AdCuePointsUpdateEvent event) {
        if (event != null) {
            this.cuePoints = event.cuePoints;
        }
    }

    /**
     * Invoked when the video duration event arrives from the video player.
     *
     * @param durationEvent the duration event
     */
    private void onDurationChanged(PlayerEvent.DurationChanged durationEvent) {
        // While analytics is null nothing is stored, so a duration arriving before init does not
        // update contentLength.
        if (analytics == null || durationEvent == null) return;
        // Only positive values are used. E is divided by 1000 and truncated, so 125500 becomes
        // 125, while 999 becomes 0 and is still reported.
        if (0 < durationEvent.duration) {
            contentLength = (int) (durationEvent.duration / 1000);
            reportContentLength(contentLength);
        }
    }

    /**
     * Invoked when the video ended event arrives from the video player.
     */
    private void onPlayEnded() {
        // With a post-roll pending the session stays open here; onAllAdsCompleted later sends the
        // play end and sets sessionEnded.
        if (analytics != null) {
            if (cuePoints != null && cuePoints.hasPostRoll()) {
                //Post-roll ads are pending; the session is closed once all ads are completed.
            } else {
                //Close the active session at the end of the stream.
                cuePoints = null;
                // Setting sessionEnded stops resumeIfNeeded from reopening a session that finished
                // normally.
                sessionEnded = true;
                analytics.handlePlayEnd(EndReasonCodes.Play_End_Detected.name());
            }
        }
        // State becomes SessionComplete even without analytics, so a following source selection or
        // seek rebuilds the session.
        playerState = PlayerStateEnum.SessionComplete;
    }

    private void onPlayerError(PlayerEvent.Error event) {
        if (analytics != null) {
            // Fallback code used when the event or its nested fields are null; otherwise the name
            // of the enum constant at E.c is sent.
            String err = "PLAYER.ERROR";
            if (event != null && event.error != null && event.error.errorType != null) {
                err = event.error.errorType.name();
            }
            analytics.handleError(err);
        }
        // Error marks the session complete and drops cue points but leaves sessionEnded unchanged,
        // so resumeIfNeeded can start a new session afterwards.
        playerState = PlayerStateEnum.SessionComplete;
        cuePoints = null;
    }

    private void onStateChanged(PlayerEvent.StateChanged event) {
        // Only the BUFFERING state is acted on; every other state value is ignored.
        switch (event.newState) {
            case BUFFERING:
                // Buffering before the first play (NotReady, Init) or during a seek is not
                // reported as a rebuffer, because onPlaying treats those states as play start or
                // seek end instead.
                if (PlayerStateEnum.NotReady != playerState
                        && PlayerStateEnum.Init != playerState
                        && PlayerStateEnum.Seeking != playerState) {
                    if (analytics != null) {
                        analytics.handleBufferStart();
                    }
                    // The Rebuffer state makes the next PLAYING event report a buffer end rather
                    // than a play.
                    playerState = PlayerStateEnum.Rebuffer;
                }
                break;
            default:
                break;
        }
    }

    private void onPaused() {
        if (analytics != null) {
            // Pause state is set only when analytics exists, unlike most handlers here, which
            // update state regardless.
            analytics.handlePause();
            playerState = PlayerStateEnum.Pause;
        }
    }

    private void onPlayheadUpdated(PlayerEvent.PlayheadUpdated playheadEvent) {
        float pos = 0;
        if (playheadEvent != null) {
            // Positive values are divided by 1000, e.g. 2500 becomes 2.5; zero or negative values
            // are kept unscaled.
            pos = 0 < playheadEvent.position ? playheadEvent.position / 1000.0F : playheadEvent.position;
        } else {
            Log.v(logTag, "Kaltura Player instance not passed");
        }
        // The volatile field makes this write visible to other threads reading getPlayheadSeconds;
        // a null event resets it to 0.
        playheadSeconds = pos;
    }

    private void onPlaying() {
        if (analytics != null) {
            // PLAYING closes whichever interruption the state records. Rebuffer reports a buffer
            // end, Seeking reports a seek end at the current playhead, and any other state reports
            // a play.
            if (PlayerStateEnum.Rebuffer == playerState) {
                analytics.handleBufferEnd();
            } else if (PlayerStateEnum.Seeking == playerState) {
                analytics.handleSeekEnd(getPlayheadSeconds());
            } else {
                analytics.handlePlay();
            }
        }
        // Set even when analytics is null, so state keeps tracking the player.
        playerState = PlayerStateEnum.Playing;
    }


    private void onPlaybackInfoUpdated(PlayerEvent.PlaybackInfoUpdated infoEvent) {
        if (analytics == null) {
            return;
        }
        if (infoEvent != null && infoEvent.playbackInfo != null) {
            long bufferPosition = infoEvent.playbackInfo.getBufferPosition();
            // Only positive positions that differ from the last one are reported. For example,
            // updates of 4000, 4000, 5000 send 4000 and then 5000.
            if (0 < bufferPosition && ((double) bufferPosition != lastBufferPosition)) {
                lastBufferPosition = (double) bufferPosition;
                // lastBufferPosition is still updated while NotReady, so a position first seen
                // before the session starts is not re-sent later unless it changes.
                if (PlayerStateEnum.NotReady != playerState) {//send player update if buffer position updates
                    analytics.handleBufferPositionUpdate((int) lastBufferPosition);
                }
            }
        }
    }

    private void onSeekStarted() {
        // A seek after the session completed reopens it. Clearing sessionEnded lets the
        // resumeIfNeeded call inside endSession reinitialise and start a new session, and this
        // seek is not itself reported.
        if (PlayerStateEnum.SessionComplete == playerState) {
            sessionEnded = false;
            endSession();
        } else {
            if (analytics != null) {
                // Seek start uses the playhead from the last playhead update, i.e. the position
                // before the seek.
                analytics.handleSeekStart(getPlayheadSeconds());
            }
            playerState = PlayerStateEnum.Seeking;
        }
    }

    private void onSourceSelected(PlayerEvent.SourceSelected event) {
        // After a completed session, a fresh analytics instance replaces the old one before the
        // new source is recorded; initAnalytics also resets state to NotReady.
        if (PlayerStateEnum.SessionComplete == playerState) {
            releaseAnalytics();
            initAnalytics();
        }
        // URL and format keep their earlier values when the new source lacks them; the session
        // starts only when the source object is present.
        if (event != null && event.source != null) {
            if (!TextUtils.isEmpty(event.source.getUrl())) {
                sourceUrl = event.source.getUrl();
            }
            if (event.source.getMediaFormat() != null) {
                // pathExt is later turned into the reported format by mapFormat.
                fileExtension = event.source.getMediaFormat().pathExt;
            }
            startSession();
        }
    }

    private void onStopped() {
        //this will be called once after any reload so cleaning complete session
        if (analytics != null) {
            // Stop sends both play end and exit but keeps the instance; the next source selection
            // sees SessionComplete and rebuilds it.
            analytics.handlePlayEnd(EndReasonCodes.Play_End_Detected.name());
            analytics.handleExit();
        }
        playerState = PlayerStateEnum.SessionComplete;
        cuePoints = null;
    }

    /**
     * Closes the current session, releases analytics and resumes if needed.
     */
    private void endSession() {
        if (analytics != null) {
            analytics.handleExit();
        }
        // The instance is released even when exit could not be sent, and resumeIfNeeded then
        // decides, from state and sessionEnded, whether to start over.
        releaseAnalytics();
        resumeIfNeeded();
    }

    /**
     * Reads and applies configuration change.
     */
    private void applyFeatureFlags() {
        // Requires an existing instance; initAnalytics calls this right after creating one.
        if (analytics == null) {
            return;
        }
        if (config != null && config.has("feature")) {
            featureConfig = config.getAsJsonObject("feature");
        }
        if (featureConfig != null) {
            // Each flag is applied only when its key is present, leaving the library's own setting
            // untouched otherwise.
            if (featureConfig.has("locationReporting")) {
                if (featureConfig.get("locationReporting").getAsBoolean()) {
                    analytics.enableLocationReporting();
                } else {
                    analytics.disableLocationReporting();
                }
            }
            if (featureConfig.has("serverAddressReporting")) {
                if (featureConfig.get("serverAddressReporting").getAsBoolean()) {
                    analytics.enableServerAddressReporting();
                } else {
                    analytics.disableServerAddressReporting();
                }
            }
            if (featureConfig.has("logsReporting")) {
                if (featureConfig.get("logsReporting").getAsBoolean()) {
                    analytics.enableLogsReporting();
                } else {
                    analytics.disableLogsReporting();
                }
            }
            if (featureConfig.has("viewerId")) {
                String viewerId = featureConfig.get("viewerId").getAsString();
                // An empty viewerId is ignored.
                if (!TextUtils.isEmpty(viewerId)) {
                    analytics.setViewerId(viewerId);
                }
            }
        }
        if (config != null && config.has("dimensions")) {
            JsonObject dimensions = config.get("dimensions").getAsJsonObject();
            if (dimensions != null && dimensions.size() > 0) {
                HashMap<String, String> map = new HashMap<>();
                // The dimensions object is converted through Gson into a map, and each entry is
                // sent as a custom data pair, e.g. {"genre":"news"} sends setData("genre",
                // "news").
                HashMap<String, String> data = new Gson().fromJson(dimensions, map.getClass());
                for (String key : data.keySet()) {
                    analytics.setData(key, data.get(key));
                }
            }
        }
    }

    private void reportContentLength(int contentLength) {
        // Callers ensure analytics is non-null. The stream duration and the contentLength data
        // field carry the same seconds value, and -1 is used for live.
        analytics.setStreamDuration(contentLength);
        analytics.setData("contentLength", String.valueOf(contentLength));
    }

    private void reportTitle() {
        String title = "";
        // The media entry name is sent as both title and eventName; a missing or empty name is
        // only logged.
        if (mediaEntry != null && mediaEntry.getMediaEntry() != null) {
            title = mediaEntry.getMediaEntry().getName();
        }
        if (!TextUtils.isEmpty(title)) {
            analytics.setData("title", title);
            analytics.setData("eventName", title);
        } else {
            Log.d(logTag, "Title not available");
        }
    }

    private void initAnalytics() {
        String configPath = loadConfigUrl();
        // Without a configuration path nothing is created, and analytics keeps its current value
        // (null after a release), so all reporting is skipped.
        if (!TextUtils.isEmpty(configPath)) {
            analytics = new AkamaiMediaAnalytics(context.getApplicationContext(), configPath);
            analyticsCallback = new AnalyticsCallback(this);
            applyFeatureFlags();
            // NotReady suppresses rebuffer and buffer-position reports until startSession sets
            // Init.
            playerState = PlayerStateEnum.NotReady;
            lastBufferPosition = 0;
        }
    }

    /**
     * Build ad param hash map.
     *
     * @param adInfo  the ad info for on which action performed
     * @param adEvent the ad event i.e. complete, loaded, started, etc.
     * @return the ad parameters, empty when no ad info is given
     */
    private HashMap<String, String> buildAdParams(AdInfo adInfo, String adEvent) {
        HashMap<String, String> adValues = new HashMap<>();
        if (adInfo != null) {
            adValues.put("adtype", String.valueOf(adTypeCode(adInfo)));
            // The ad id fills both id and adPartnerId.
            adValues.put("id", adInfo.getAdId());
            adValues.put("adPartnerId", adInfo.getAdId());
            adValues.put("adTitle", adInfo.getAdTitle());
            adValues.put("adDuration", String.valueOf(adInfo.getAdDuration()));
            adValues.put("adEvent", adEvent);
            adValues.put("adServer", extractHost(adTagUrl));
            // startPos is the pod offset, or for a negative offset the media duration when known,
            // else 0.
            adValues.put("startPos", String.valueOf(resolveAdOffset(adInfo.getAdPodTimeOffset())));
        }
        return adValues;
    }

    /**
     * Returns the host part of the ad tag; null, empty, relative or unparsable strings give an
     * empty string.
     */
    private String extractHost(String ad) {
        String host = "";
        if (!TextUtils.isEmpty(ad)) {
            try {
                URI uri = new URI(ad);
                if (TextUtils.isEmpty(uri.getHost())) {
                    return host;
                } else {
                    return uri.getHost();
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return host;
    }

    private long resolveAdOffset(long adOffset) {
        // Negative offsets resolve to the media entry's duration when available, else 0, and
        // non-negative ones pass through, e.g. -1 with duration 60000 gives 60000.
        if (adOffset < 0 && mediaEntry != null && mediaEntry.getMediaEntry() != null) {
            return mediaEntry.getMediaEntry().getDuration();
        }
        return adOffset < 0 ? 0 : adOffset;
    }

    private int adTypeCode(AdInfo info) {
        // Classifies by the sign of the pod offset: 0 for zero, 1 for positive, 2 for negative,
        // e.g. offset 30 gives 1.
        int returnedType = 0;
        if (0 < info.getAdPodTimeOffset()) {
            returnedType = 1;
        } else if (0 > info.getAdPodTimeOffset()) {
            returnedType = 2;
        }
        return returnedType;
    }

    private String loadConfigUrl() {
        // Falls back to the previously stored configUrl when the config lacks the key.
        if (config != null && config.has("configuration")) {
            configUrl = config.get("configuration").getAsString();
        }
        return configUrl;
    }

    private String mapFormat(String fileExt) {

        // Matching is case-insensitive: m3u8 gives HLS, mpd gives DASH, mp4 gives MP4, any other
        // non-empty value gives P, and null or empty gives "-".
        String format = "-";

        if (!TextUtils.isEmpty(fileExt)) {
            if (fileExt.equalsIgnoreCase("m3u8")) {
                format = "HLS";

            } else if (fileExt.equalsIgnoreCase("mpd")) {
                format = "DASH";

            } else if (fileExt.equalsIgnoreCase("mp4")) {
                format = "MP4";

            } else {
                format = "P";
            }
        }
        return format;
    }

    private void onAdEvent(AdEvent adEvent) {
        // All ad events, including ad requests, are dropped while no instance exists, so adTagUrl
        // is only captured during a live instance.
        if (analytics == null) return;

        /*
         * This method performs the required action on the analytics library instance based on the ad
         * event type received from the player.
         */
        switch (adEvent.type) {
            case AD_REQUESTED://performed when ad request is received.
                AdEvent.AdRequestedEvent requestedEvent = (AdEvent.AdRequestedEvent) adEvent;
                // Kept for the adServer field of later loaded and started ad reports.
                adTagUrl = requestedEvent.adTagUrl;
                break;
            case LOADED://performed when ad is loaded and ready for firing.
                onAdLoaded((AdEvent.AdLoadedEvent) adEvent);
                break;
            case STARTED://performed when ad is first started on player.
                onAdStarted((AdEvent.AdStartedEvent) adEvent);
                break;
            case CUEPOINTS_CHANGED:
                onCuePointsUpdated((AdEvent.AdCuePointsUpdateEvent) adEvent);
                break;
            case FIRST_QUARTILE://performed when ad reaches at first quartile.
                analytics.handleAdFirstQuartile();
                break;
            case MIDPOINT://performed when ad reaches at the midpoint of playback.
                analytics.handleAdMidPoint();
                break;
            case THIRD_QUARTILE://performed when ad reaches at third quartile.
                analytics.handleAdThirdQuartile();
                break;
            case SKIPPED://performed when ad is skipped by user.
                analytics.handleAdSkipped();
                break;
            case ERROR://performed when ad is errored.
                analytics.handleAdError();
                break;
            case ALL_ADS_COMPLETED://occurs when all the ads are completed.
                onAllAdsCompleted();
                break;
            case COMPLETED://called when individual ad is completed.
                analytics.handleAdComplete();
                break;
            default:
                break;

        }
    }

    private void onAdLoaded(AdEvent.AdLoadedEvent adEvent) {
        if (adEvent != null) {
            // The event type name is passed through as the adEvent parameter.
            analytics.handleAdLoaded(buildAdParams(adEvent.adInfo, adEvent.type.name()));
        }
    }

    private void onAdStarted(AdEvent.AdStartedEvent adEvent) {
        if (adEvent != null) {
            // The event type name is passed through as the adEvent parameter.
            analytics.handleAdStarted(buildAdParams(adEvent.adInfo, adEvent.type.name()));
        }
    }

    private void onAllAdsCompleted() {
        // Ends the session only if a post-roll was pending, completing the end that onPlayEnded
        // deferred; otherwise nothing happens.
        if (cuePoints != null && cuePoints.hasPostRoll()) {
            cuePoints = null;
            analytics.handlePlayEnd(EndReasonCodes.Play_End_Detected.name());
            playerState = PlayerStateEnum.SessionComplete;
            sessionEnded = true;
        }
    }

    /**
     * Perform session end tasks and release object.
     * Use when application goes in background.
     */
    public void onAppBackground() {

        if (analytics != null) {
            // A background play end is sent only if the session has not already ended, which
            // avoids a second end; exit and release follow in every case.
            if (playerState != PlayerStateEnum.SessionComplete) {
                analytics.handlePlayEnd(EndReasonCodes.Application_Background.toString());
            }
            analytics.handleExit();
            releaseAnalytics();
        } else {
            Log.v(logTag, "Media Analytics library instance not created.");
        }
        // SessionComplete together with the untouched sessionEnded flag decides whether
        // resumeIfNeeded restarts: a session that ended normally stays closed.
        playerState = PlayerStateEnum.SessionComplete;
    }

    /**
     * Initialize analytics object and begin session.
     * Use when application comes in foreground state.
     */
    public void resumeIfNeeded() {
        // Restarts only when the session was closed while sessionEnded is false, such as after
        // background, error, stop, or a seek after completion.
        if (PlayerStateEnum.SessionComplete == playerState && !sessionEnded) {
            initAnalytics();
            startSession();
        }
    }

    /**
     * Release analytics.
     */
    public void releaseAnalytics() {
        // Does nothing when already released; resetting the playhead stops the next session from
        // starting with a stale position.
        if (analytics != null) {
            analytics.release();
            analyticsCallback = null;
            analytics = null;
            playheadSeconds = 0;
        }
    }

    /**
     * Sends the session initiation command to the AMS
     */
    public void startSession() {
        if (analytics != null) {
            analytics.setPluginVersion("KalturaPlayerPlugin-1.2.1");
            analytics.setData("playerVersion", "3.7.1");
            analytics.setStreamUrl(this.sourceUrl, false);
            reportTitle();
            analytics.setData("format", mapFormat(this.fileExtension));
            // Live streams report length -1 and delivery type L; otherwise the media duration in
            // whole seconds, clamped to 0 if negative, with type O.
            if (isLiveStream()) {
                reportContentLength(-1);
                analytics.setData("deliveryType", "L");
            } else {
                contentLength = (int) getDurationSeconds();
                contentLength = contentLength < 0 ? 0 : contentLength;
                reportContentLength(contentLength);
                analytics.setData("deliveryType", "O");
            }
            // Session init is sent after all metadata above is set.
            analytics.handleSessionInit(analyticsCallback);
        }
        // Init is set even without analytics, and sessionEnded is cleared so a later background
        // and foreground cycle can resume.
        playerState = PlayerStateEnum.Init;
        sessionEnded = false;
    }

    /**
     * Sets media entry.
     *
     * @param mediaEntry the media entry
     */
    public void setMediaEntry(PKMediaConfig mediaEntry) {
        // Read by the title, live check, duration and ad offset logic, so it should be set before
        // startSession for those values to be reported.
        this.mediaEntry = mediaEntry;
    }

    /**
     * Sets config.
     *
     * @param jsonConfig the config parsed from the plugin configuration.
     */
    public void setConfig(JsonObject jsonConfig) {
        // Takes effect at the next initAnalytics; the current instance is not reconfigured.
        this.config = jsonConfig;
    }

    /**
     * Is live stream boolean.
     *
     * @return the boolean
     */
    public boolean isLiveStream() {
        // True only when every link down to the media type is present and that type is Live.
        if (mediaEntry != null && mediaEntry.getMediaEntry() != null &&
                mediaEntry.getMediaEntry().getMediaType() != null &&
                PKMediaEntry.MediaEntryType.Live == mediaEntry.getMediaEntry().getMediaType()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets media duration.
     *
     * @return the duration in seconds
     */
    public double getDurationSeconds() {
        // Integer division happens before conversion, so 90500 becomes 90.0; returns 0 when there
        // is no media entry.
        return mediaEntry == null || mediaEntry.getMediaEntry() == null ? 0 : Long.valueOf(mediaEntry.getMediaEntry().getDuration() / 1000).doubleValue();
    }

    /**
     * Gets playhead position.
     *
     * @return the playhead position
     */
    public float getPlayheadSeconds() {
        return playheadSeconds;
    }

    /**
     * The enum Player state.
     */
    public enum PlayerStateEnum {
        /**
         * Not ready player state.
         */
        NotReady,
        /**
         * Session initialised.
         */
        Init,
        /**
         * Media is playing.
         */
        Playing,
        /**
         * Playback is paused.
         */
        Pause,
        /**
         * Playback is stalled.
         */
        Rebuffer,
        /**
         * User has performed a seek operation.
         */
        Seeking,
        /**
         * Playback is stopped/completed.
         */
        SessionComplete;
    }
}
