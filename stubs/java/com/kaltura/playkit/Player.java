// Stand-in for Kaltura PlayKit's Player (library not served here). A renderer without decoding:
// it loads the media entry it is given, keeps a playhead that advances with the clock while
// playing, reports position/duration/state, and fires the PlayerEvents the app listens to
// (LOADED_METADATA, DURATION_CHANGE, TRACKS_AVAILABLE once the manifest's tracks are read, CAN_PLAY, PLAY, PLAYING, PAUSE, SEEKING,
// SEEKED, ENDED, STOPPED, STATE_CHANGED, ERROR when no playable source is given) on its MessageBus.
// Plug-ins registered with PlayKitManager and given a config are loaded with the player.
package com.kaltura.playkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.kaltura.playkit.player.AudioTrack;
import com.kaltura.playkit.player.PKPlayerErrorType;
import com.kaltura.playkit.player.PKTracks;
import com.kaltura.playkit.player.PlayerSettings;
import com.kaltura.playkit.player.SubtitleStyleSettings;
import com.kaltura.playkit.player.TextTrack;
import com.kaltura.playkit.player.VideoTrack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Player {

    private final PlayerView view;
    private final PKPluginConfigs pluginConfigs;
    private final PlayerSettings settings = new PlayerSettings();
    private final MessageBus messageBus = new MessageBus();
    private final Map<String, PKPlugin> plugins = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endRunnable = this::checkEnded;

    private PKMediaConfig mediaConfig;
    private PKTracks tracks;
    private String selectedVideoTrack;
    private String selectedAudioTrack;
    private String selectedTextTrack;
    private SubtitleStyleSettings subtitleStyle;
    private PlayerState state = PlayerState.IDLE;
    private boolean playing;
    private boolean ended;
    private long duration;
    private long positionAtMark;
    private long markTime;

    Player(Context context, PKPluginConfigs pluginConfigs) {
        this.view = new PlayerView(context);
        this.pluginConfigs = pluginConfigs != null ? pluginConfigs : new PKPluginConfigs();
        for (Map.Entry<String, Object> entry : this.pluginConfigs.getConfigs().entrySet()) {
            PKPlugin.Factory factory = PlayKitManager.getFactory(entry.getKey());
            if (factory != null) {
                PKPlugin plugin = factory.newInstance();
                plugins.put(entry.getKey(), plugin);
                plugin.onLoad(this, entry.getValue(), messageBus, context);
            }
        }
    }

    public PlayerSettings getSettings() {
        return settings;
    }

    public PlayerView getView() {
        return view;
    }

    public void updatePluginConfig(String pluginName, Object pluginConfig) {
        pluginConfigs.setPluginConfig(pluginName, pluginConfig);
        PKPlugin plugin = plugins.get(pluginName);
        if (plugin != null) {
            plugin.onUpdateConfig(pluginConfig);
        }
    }

    public void updateSubtitleStyle(SubtitleStyleSettings subtitleStyleSettings) {
        this.subtitleStyle = subtitleStyleSettings;
    }

    public SubtitleStyleSettings getSubtitleStyle() {
        return subtitleStyle != null ? subtitleStyle : settings.getSubtitleStyleSettings();
    }

    public PKMediaEntry getMediaEntry() {
        return mediaConfig != null ? mediaConfig.getMediaEntry() : null;
    }

    public void addEventListener(PKEvent.Listener listener, Enum... eventTypes) {
        messageBus.listen(listener, eventTypes);
    }

    public void removeEventListener(PKEvent.Listener listener) {
        messageBus.remove(listener);
    }

    public void prepare(PKMediaConfig config) {
        stopClock();
        this.mediaConfig = config;
        this.ended = false;
        for (PKPlugin plugin : plugins.values()) {
            plugin.onUpdateMedia(config);
        }
        PKMediaEntry entry = config != null ? config.getMediaEntry() : null;
        // Only the first source is used here; PlayKit's player chooses among the entry's sources
        // by preferred format.
        PKMediaSource source = entry != null && entry.getSources() != null && !entry.getSources().isEmpty()
                ? entry.getSources().get(0) : null;
        changeState(PlayerState.LOADING);
        if (source == null || source.getUrl() == null || source.getUrl().isEmpty()) {
            changeState(PlayerState.IDLE);
            send(new PlayerEvent.Error(new PKError(PKPlayerErrorType.SOURCE_ERROR, PKError.Severity.Fatal,
                    "No playable source in the media entry", new IllegalArgumentException("empty source"))));
            return;
        }
        // Duration comes from the media entry, not from the stream as in PlayKit; with a duration
        // of 0 no end is scheduled and ENDED never fires.
        duration = Math.max(0, entry.getDuration());
        Long start = config.getStartPosition();
        positionAtMark = start != null && start > 0 ? Math.min(start * 1000L, duration) : 0;
        markTime = SystemClock.elapsedRealtime();
        send(new PlayerEvent.SourceSelected(source));
        send(new PlayerEvent(PlayerEvent.Type.LOADED_METADATA));
        send(new PlayerEvent.DurationChanged(duration));
        loadTracks(config, source.getUrl());
        changeState(PlayerState.READY);
        send(new PlayerEvent(PlayerEvent.Type.CAN_PLAY));
    }

    /** Reads the manifest in the background (as the real player does) and reports its tracks on the main thread. */
    private void loadTracks(PKMediaConfig config, String url) {
        new Thread(() -> {
            String manifest = "";
            try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
                manifest = in.useDelimiter("\\A").hasNext() ? in.next() : "";
            } catch (Exception e) {
                // unreadable manifest: only the adaptive video track
            }
            String text = manifest;
            handler.post(() -> {
                if (mediaConfig == config) {
                    tracks = buildTracks(text);
                    send(new PlayerEvent.TracksAvailable(tracks));
                }
            });
        }).start();
    }

    /** Tracks from a DASH manifest (Representation, audio/text AdaptationSet) or an HLS one (EXT-X-MEDIA). */
    private PKTracks buildTracks(String manifest) {
        List<VideoTrack> video = new ArrayList<>();
        video.add(new VideoTrack("Video:0,0,adaptive", 0, 0, 0, true));
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(
                "<Representation [^>]*bandwidth=\"(\\d+)\" width=\"(\\d+)\" height=\"(\\d+)\"").matcher(manifest);
        while (m.find()) {
            video.add(new VideoTrack("Video:0,0," + (video.size() - 1), Long.parseLong(m.group(1)),
                    Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), false));
        }
        selectedVideoTrack = video.get(0).getUniqueId();
        List<AudioTrack> audio = new ArrayList<>();
        List<TextTrack> text = new ArrayList<>();
        m = java.util.regex.Pattern.compile("mimeType=\"(audio|text)/[^\"]*\" lang=\"([^\"]*)\" label=\"([^\"]*)\""
                + "|TYPE=(AUDIO|SUBTITLES),LANGUAGE=\"([^\"]*)\",NAME=\"([^\"]*)\"").matcher(manifest);
        while (m.find()) {
            boolean isAudio = "audio".equals(m.group(1)) || "AUDIO".equals(m.group(4));
            String lang = m.group(2) != null ? m.group(2) : m.group(5);
            String label = m.group(3) != null ? m.group(3) : m.group(6);
            if (isAudio) {
                audio.add(new AudioTrack("Audio:1," + audio.size() + ",0", lang, label, 0, 2, "mp4a", false));
            } else {
                if (text.isEmpty()) {
                    text.add(new TextTrack("Text:2,0,-1", "none", "none", null));
                }
                text.add(new TextTrack("Text:2," + text.size() + ",0", lang, label, "text/vtt"));
            }
        }
        selectedAudioTrack = audio.isEmpty() ? null : audio.get(0).getUniqueId();
        selectedTextTrack = text.isEmpty() ? null : text.get(0).getUniqueId();
        return new PKTracks(video, audio, text, 0, 0, 0);
    }

    public void play() {
        if (mediaConfig == null || playing || state == PlayerState.IDLE) {
            return;
        }
        if (ended) {
            positionAtMark = 0;
            ended = false;
        }
        markTime = SystemClock.elapsedRealtime();
        playing = true;
        send(new PlayerEvent(PlayerEvent.Type.PLAY));
        send(new PlayerEvent(PlayerEvent.Type.PLAYING));
        scheduleEnd();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        positionAtMark = getCurrentPosition();
        markTime = SystemClock.elapsedRealtime();
        playing = false;
        stopClock();
        send(new PlayerEvent(PlayerEvent.Type.PAUSE));
    }

    public void stop() {
        boolean wasLoaded = mediaConfig != null;
        playing = false;
        stopClock();
        positionAtMark = 0;
        if (wasLoaded) {
            send(new PlayerEvent(PlayerEvent.Type.STOPPED));
        }
    }

    public void seekTo(long position) {
        if (mediaConfig == null) {
            return;
        }
        send(new PlayerEvent(PlayerEvent.Type.SEEKING));
        positionAtMark = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        markTime = SystemClock.elapsedRealtime();
        ended = false;
        send(new PlayerEvent(PlayerEvent.Type.SEEKED));
        if (playing) {
            scheduleEnd();
        }
    }

    /**
     * The playhead is the clock time since the last mark, so it moves with no media decoded;
     * PlayKit takes it from the underlying media player.
     */
    public long getCurrentPosition() {
        if (mediaConfig == null) {
            return 0;
        }
        long position = positionAtMark;
        if (playing) {
            position += SystemClock.elapsedRealtime() - markTime;
        }
        return duration > 0 ? Math.min(position, duration) : position;
    }

    /**
     * Gives the playhead itself, whereas PlayKit reports how far media is buffered ahead of it.
     */
    public long getBufferedPosition() {
        return getCurrentPosition();
    }

    public long getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Only stores the ID, without checking it against the loaded tracks or firing the
     * track-changed events PlayKit's player sends.
     */
    public void changeTrack(String uniqueId) {
        if (uniqueId == null) {
            return;
        }
        if (uniqueId.startsWith("Video:")) {
            selectedVideoTrack = uniqueId;
        } else if (uniqueId.startsWith("Audio:")) {
            selectedAudioTrack = uniqueId;
        } else if (uniqueId.startsWith("Text:")) {
            selectedTextTrack = uniqueId;
        }
    }

    public String getSelectedTrack(String kindPrefix) {
        if ("Video:".equals(kindPrefix)) return selectedVideoTrack;
        if ("Audio:".equals(kindPrefix)) return selectedAudioTrack;
        if ("Text:".equals(kindPrefix)) return selectedTextTrack;
        return null;
    }

    public void onApplicationPaused() {
        pause();
        for (PKPlugin plugin : plugins.values()) {
            plugin.onApplicationPaused();
        }
    }

    public void onApplicationResumed() {
        for (PKPlugin plugin : plugins.values()) {
            plugin.onApplicationResumed();
        }
    }

    public void destroy() {
        stop();
        for (PKPlugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
        plugins.clear();
        mediaConfig = null;
        tracks = null;
        changeState(PlayerState.IDLE);
    }

    private void checkEnded() {
        if (playing && duration > 0 && getCurrentPosition() >= duration) {
            positionAtMark = duration;
            playing = false;
            ended = true;
            send(new PlayerEvent(PlayerEvent.Type.ENDED));
        } else if (playing) {
            scheduleEnd();
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endRunnable);
        if (duration > 0) {
            handler.postDelayed(endRunnable, Math.max(0, duration - getCurrentPosition()));
        }
    }

    private void stopClock() {
        handler.removeCallbacks(endRunnable);
    }

    /**
     * The state never becomes BUFFERING here, whereas PlayKit's player enters it while waiting for
     * media.
     */
    private void changeState(PlayerState newState) {
        PlayerState old = state;
        state = newState;
        if (old != newState) {
            send(new PlayerEvent.StateChanged(newState, old));
        }
    }

    private void send(PKEvent event) {
        messageBus.post(event);
    }
}
