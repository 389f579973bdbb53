// Stand-in for Kaltura PlayKit's PlayerEvent (library not served here): the player events the
// stand-in Player fires, with the payloads the app reads.
package com.kaltura.playkit;

import com.kaltura.playkit.player.PKTracks;
import com.kaltura.playkit.player.PlaybackInfo;

public class PlayerEvent implements PKEvent {

    /**
     * Only a subset of PlayKit's event types is defined here.
     */
    public enum Type {
        STATE_CHANGED, CAN_PLAY, DURATION_CHANGE, ENDED, ERROR, LOADED_METADATA, PAUSE, PLAY, PLAYING,
        SEEKED, SEEKING, TRACKS_AVAILABLE, STOPPED, PLAYHEAD_UPDATED, SOURCE_SELECTED, PLAYBACK_INFO_UPDATED
    }

    public final Type type;

    public PlayerEvent(Type type) {
        this.type = type;
    }

    @Override
    public Enum eventType() {
        return type;
    }

    public static class TracksAvailable extends PlayerEvent {
        public final PKTracks tracksInfo;

        public TracksAvailable(PKTracks tracksInfo) {
            super(Type.TRACKS_AVAILABLE);
            this.tracksInfo = tracksInfo;
        }
    }

    public static class StateChanged extends PlayerEvent {
        public final PlayerState newState;
        public final PlayerState oldState;

        public StateChanged(PlayerState newState, PlayerState oldState) {
            super(Type.STATE_CHANGED);
            this.newState = newState;
            this.oldState = oldState;
        }
    }

    public static class Error extends PlayerEvent {
        public final PKError error;

        public Error(PKError error) {
            super(Type.ERROR);
            this.error = error;
        }
    }

    public static class DurationChanged extends PlayerEvent {
        public final long duration;

        public DurationChanged(long duration) {
            super(Type.DURATION_CHANGE);
            this.duration = duration;
        }
    }

    public static class SourceSelected extends PlayerEvent {
        public final PKMediaSource source;

        public SourceSelected(PKMediaSource source) {
            super(Type.SOURCE_SELECTED);
            this.source = source;
        }
    }

    /**
     * The stub Player never sends this event or PlaybackInfoUpdated, unlike PlayKit's player,
     * which reports the playhead while playing.
     */
    public static class PlayheadUpdated extends PlayerEvent {
        public final long position;
        public final long duration;

        public PlayheadUpdated(long position, long duration) {
            super(Type.PLAYHEAD_UPDATED);
            this.position = position;
            this.duration = duration;
        }
    }

    public static class PlaybackInfoUpdated extends PlayerEvent {
        public final PlaybackInfo playbackInfo;

        public PlaybackInfoUpdated(PlaybackInfo playbackInfo) {
            super(Type.PLAYBACK_INFO_UPDATED);
            this.playbackInfo = playbackInfo;
        }
    }
}
