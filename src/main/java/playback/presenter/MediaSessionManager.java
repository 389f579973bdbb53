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

import i.h2.i_2;
import i.h2.t.f0;

import l.c.a.c_2;
import l.c.a.d_2;

public final class MediaSessionManager {
    public static MediaSessionCompat mediaSession;
    public static MediaControllerCompat mediaController;
    public static final String TAG = "VTMediaSessionManager";
    public static int playbackState;
    public static final MediaSessionManager INSTANCE = new MediaSessionManager();

    private MediaSessionManager() {
    }

    @i_2
    public static void activate() {
        if (mediaSession != null) {
            mediaSession.setActive(true);
        }
    }

    @i_2
    public static void deactivate() {
        if (mediaSession != null) {
            mediaSession.setActive(false);
        }
    }

    // Action mask offered to the session: one set while playing (state 3), another otherwise
    private final long actionsFor(int state) {
        long result = state == 3 ? 3963L : 3965L;
        DebugLog.debugTagged(TAG, "Available Actions::" + result);
        return result;
    }

    @i_2
    public static int getPlaybackState() {
        return playbackState;
    }

    @i_2
    public static void startSession(@c_2 Activity activity, @c_2 MediaSessionCompat.Callback mediaSessionCallback, @c_2 Asset assetItem) {
        f0.q(activity, "activity");
        f0.q(mediaSessionCallback, "mediaSessionCallback");
        f0.q(assetItem, "assetItem");
        mediaSession = new MediaSessionCompat(activity, TAG);
        mediaSession.setFlags(3);
        mediaSession.setMediaButtonReceiver(null);
        mediaSession.setCallback(mediaSessionCallback);
        updatePlaybackState(3, assetItem.getPosition() * 1000);
        mediaController = new MediaControllerCompat(activity, mediaSession);
        MediaControllerCompat.setMediaController(activity, mediaController);
        mediaController.registerCallback(new MediaControllerCompat.Callback() {
            @Override
            public void onPlaybackStateChanged(@c_2 PlaybackStateCompat state) {
                f0.q(state, "state");
                DebugLog.debugTagged(TAG, "mediaController playbackState " + state);
            }

            @Override
            public void onMetadataChanged(@c_2 MediaMetadataCompat metadata) {
                f0.q(metadata, "metadata");
                StringBuilder builder = new StringBuilder();
                builder.append("mediacontroller metadata ");
                f0.h(metadata.getDescription(), "metadata.description");
                builder.append(metadata.getDescription().getDescription());
                DebugLog.debugTagged(TAG, builder.toString());
            }
        });
        activate();
        updateAssetMetadata(assetItem);
    }

    @i_2
    public static void release() {
        if (mediaSession != null) {
            mediaSession.release();
        }
    }

    @i_2
    public static void updatePlaybackState(int state, long position) {
        DebugLog.debugTagged(TAG, "setMediaPlaybackState position::" + position);
        if (mediaSession != null) {
            PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
            if (state == 3) {
                builder.setActions(MediaSessionManager.INSTANCE.actionsFor(state));
            } else if (state == 2) {
                builder.setActions(MediaSessionManager.INSTANCE.actionsFor(state));
            }
            playbackState = state;
            builder.setState(state, position, 0f);
            MediaSessionCompat session = mediaSession;
            if (session != null) {
                session.setPlaybackState(builder.build());
            }
        }
    }

    @i_2
    public static void updateAssetMetadata(@d_2 Asset asset) {
        if (mediaSession != null && asset != null) {
            DebugLog.debugTagged(TAG, "updateAssetMetadata started::");
            MediaMetadataCompat.Builder mediaMetadata = new MediaMetadataCompat.Builder();
            mediaMetadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, MetadataFormatter.getTitleLine(asset));
            mediaMetadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, asset.getFullSynopsis());
            mediaMetadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, MetadataFormatter.getTitleLine(asset));
            mediaMetadata.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, asset.getDuration() * 1000);
            mediaMetadata.putString(MediaMetadataCompat.METADATA_KEY_GENRE, asset.getDefaultGenre());
            mediaMetadata.putString(MediaMetadataCompat.METADATA_KEY_DATE, DateUtils.formatCompactDate(asset.getTelecastDate()));
            mediaMetadata.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, asset.getImageURL());
            MediaMetadataCompat mediaMetadataCompat = mediaMetadata.build();
            f0.h(mediaMetadataCompat, "mediaMetadata.build()");

            mediaSession.setMetadata(mediaMetadataCompat);
            DebugLog.debugTagged(TAG, "updateAssetMetadata ended::");
        }
    }
}
