/*
 * Holds one process-wide media session and its controller in static fields, and publishes the
 * player's state and the asset's metadata to it. startSession must run first: updatePlaybackState,
 * updateAssetMetadata, activate and deactivate all do nothing while no session exists. The last
 * state passed to updatePlaybackState is kept for getPlaybackState. INSTANCE exists only so the
 * static methods can reach the private actionsFor helper.
 */
package playback.presenter;

import android.app.Activity;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.tv.util.MetadataFormatter;
import app.asset.model.Asset;
import app.util.DebugLog;
import app.util.DateUtils;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MediaSessionManager {
    public static MediaSessionCompat mediaSession;
    public static MediaControllerCompat mediaController;
    public static final String TAG = "VTMediaSessionManager";
    /**
     * Last state published through updatePlaybackState. It stays 0 until a session exists and a
     * state is set.
     */
    public static int playbackState;
    public static final MediaSessionManager INSTANCE = new MediaSessionManager();

    private MediaSessionManager() {
    }

    @JvmStatic
    public static void activate() {
        if (mediaSession != null) {
            mediaSession.setActive(true);
        }
    }

    @JvmStatic
    public static void deactivate() {
        if (mediaSession != null) {
            mediaSession.setActive(false);
        }
    }

    // Action mask offered to the session: one set while playing (state 3), another otherwise
    private final long actionsFor(int state) {
        // Any state other than 3 gets the second mask, although updatePlaybackState only asks for
        // states 3 and 2.
        long result = state == 3 ? 3963L : 3965L;
        DebugLog.debugTagged(TAG, "Available Actions::" + result);
        return result;
    }

    @JvmStatic
    public static int getPlaybackState() {
        return playbackState;
    }

    @JvmStatic
    public static void startSession(@NotNull Activity activity, @NotNull MediaSessionCompat.Callback mediaSessionCallback, @NotNull Asset assetItem) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(mediaSessionCallback, "mediaSessionCallback");
        Intrinsics.checkNotNullParameter(assetItem, "assetItem");
        // Each call builds a new session and replaces the static reference. The previous session
        // is not released here.
        mediaSession = new MediaSessionCompat(activity, TAG);
        mediaSession.setFlags(3);
        // No media button receiver is set, so media button events reach this session only through
        // its callback while it is active.
        mediaSession.setMediaButtonReceiver(null);
        mediaSession.setCallback(mediaSessionCallback);
        // Publishes state 3 (PlaybackStateCompat.STATE_PLAYING) at the asset's saved position
        // scaled by 1000. For example, 90 becomes a reported position of 90000.
        updatePlaybackState(3, assetItem.getPosition() * 1000);
        mediaController = new MediaControllerCompat(activity, mediaSession);
        // Attaching the controller to the activity lets the activity's media key handling act on
        // this session.
        MediaControllerCompat.setMediaController(activity, mediaController);
        // The registered callback only logs state and metadata changes and drives nothing.
        mediaController.registerCallback(new MediaControllerCompat.Callback() {
            @Override
            public void onPlaybackStateChanged(@NotNull PlaybackStateCompat state) {
                Intrinsics.checkNotNullParameter(state, "state");
                DebugLog.debugTagged(TAG, "mediaController playbackState " + state);
            }

            @Override
            public void onMetadataChanged(@NotNull MediaMetadataCompat metadata) {
                Intrinsics.checkNotNullParameter(metadata, "metadata");
                StringBuilder builder = new StringBuilder();
                builder.append("mediacontroller metadata ");
                Intrinsics.checkNotNullExpressionValue(metadata.getDescription(), "metadata.description");
                builder.append(metadata.getDescription().getDescription());
                DebugLog.debugTagged(TAG, builder.toString());
            }
        });
        activate();
        updateAssetMetadata(assetItem);
    }

    @JvmStatic
    public static void release() {
        if (mediaSession != null) {
            mediaSession.release();
        }
    }

    @JvmStatic
    public static void updatePlaybackState(int state, long position) {
        DebugLog.debugTagged(TAG, "setMediaPlaybackState position::" + position);
        if (mediaSession != null) {
            PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
            // Only PlaybackStateCompat.STATE_PLAYING (3) and STATE_PAUSED (2) get an action mask.
            // Any other state is published with no actions set.
            if (state == 3) {
                builder.setActions(MediaSessionManager.INSTANCE.actionsFor(state));
            } else if (state == 2) {
                builder.setActions(MediaSessionManager.INSTANCE.actionsFor(state));
            }
            playbackState = state;
            // Speed 1 while playing and 0 in every other state, so controllers see the position
            // advancing only during playback.
            builder.setState(state, position, state == 3 ? 1f : 0f);
            MediaSessionCompat session = mediaSession;
            if (session != null) {
                session.setPlaybackState(builder.build());
            }
        }
    }

    @JvmStatic
    public static void updateAssetMetadata(@Nullable Asset asset) {
        if (mediaSession != null && asset != null) {
            DebugLog.debugTagged(TAG, "updateAssetMetadata started::");
            MediaMetadataCompat.Builder mediaMetadata = new MediaMetadataCompat.Builder();
            // Title and display title both come from the same formatter line.
            mediaMetadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, MetadataFormatter.getTitleLine(asset));
            mediaMetadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, asset.getFullSynopsis());
            mediaMetadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, MetadataFormatter.getTitleLine(asset));
            // Scaled by 1000 because the duration key is read in milliseconds. For example, 1800
            // becomes 1800000.
            mediaMetadata.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, asset.getDuration() * 1000);
            mediaMetadata.putString(MediaMetadataCompat.METADATA_KEY_GENRE, asset.getDefaultGenre());
            mediaMetadata.putString(MediaMetadataCompat.METADATA_KEY_DATE, DateUtils.formatCompactDate(asset.getTelecastDate()));
            mediaMetadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, asset.getImageURL());
            MediaMetadataCompat mediaMetadataCompat = mediaMetadata.build();
            Intrinsics.checkNotNullExpressionValue(mediaMetadataCompat, "mediaMetadata.build()");

            mediaSession.setMetadata(mediaMetadataCompat);
            DebugLog.debugTagged(TAG, "updateAssetMetadata ended::");
        }
    }
}
