/*
 * Looks up playback tuning in the remote playback configuration. Each lookup walks
 * RemoteConfigManager to PlaybackConfig to VideoProfileConfig, picks the live or VOD VideoProfile,
 * and from that picks a StreamProfile for the media format and retry flag. A null at any step ends
 * the chain with a null result, or with zeroed bounds in computeBitrateBounds. Nothing is cached,
 * so every call reads the current remote config. The static methods reach the private helpers
 * through the shared instance field.
 */
package app.player.bitrate;

import com.quanoza.voottv.VootTVApplication;

import app.model.config.BitRateRange;
import app.model.config.PlayerBufferConfig;
import app.model.config.StreamProfile;
import app.model.config.VideoProfile;
import app.model.config.VideoProfileConfig;
import app.util.DebugLog;
import app.util.PreferenceStore;
import app.util.UserPrefs;
import app.telemetry.RemoteConfigManager;
import app.config.PlaybackConfig;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BitrateProfiles {

    public static final BitrateProfiles instance = new BitrateProfiles();

    @JvmStatic
    @Nullable
    public static final String getExoPlayerProvider() {
        // Returns null while no playback config is available, and re-reads the config on every
        // call.
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        PlaybackConfig playbackConfig = remoteConfigManager.getPlaybackConfig();
        if (playbackConfig != null) return playbackConfig.getExoPlayerProvider();
        return null;
    }

    private final VideoProfile getLiveProfile() {
        VideoProfileConfig videoProfileConfig = getVideoProfileConfig();
        if (videoProfileConfig != null) return videoProfileConfig.getLiveProfile();
        return null;
    }

    /**
     * The retry flag and media format are passed unchanged to VideoProfile.getStreamProfiles,
     * which makes the final choice of stream profile inside the live or VOD profile.
     */
    private final StreamProfile resolveStreamProfile(boolean isReattempted, boolean isLive, String mediaFormat) {
        VideoProfile profile = pickProfile(isLive);
        if (profile != null) return profile.getStreamProfiles(isReattempted, mediaFormat);
        return null;
    }

    /**
     * Returns {initial, maximum} bitrate for the given stream format and live/VOD profile;
     * both stay 0 when no stream profile is configured.
     */
    @JvmStatic
    @NotNull
    public static final long[] computeBitrateBounds(boolean isFallbackAttempt, boolean tvAdaptiveEnabled, boolean isLive, @NotNull String mediaFormat) {
        long[] bounds = new long[2];
        StreamProfile streamProfiles = instance.resolveStreamProfile(isFallbackAttempt, isLive, mediaFormat);
        // This preference flag is read on every call, even when no stream profile exists. It is
        // passed to both the initial and the maximum lookups along with hardware DRM support.
        boolean cryptokeyError = PreferenceStore.getBoolean(VootTVApplication.getInstance(), "cryptokey_error");
        if (streamProfiles != null) {
            // Index 0 gets the initial bitrate and index 1 the maximum. Only the maximum also
            // depends on tvAdaptiveEnabled.
            bounds[0] = streamProfiles.getInitialBitrate(UserPrefs.isHardwareDrmSupported(), cryptokeyError);
            bounds[1] = streamProfiles.getMaximumBitrate(UserPrefs.isHardwareDrmSupported(), tvAdaptiveEnabled, cryptokeyError);
            DebugLog.debug("minBitrate::" + bounds[0]);
            DebugLog.debug("maxBitrate::" + bounds[1]);
        }
        return bounds;
    }

    @JvmStatic
    @Nullable
    public static final PlayerBufferConfig getBufferConfig(boolean isLive) {
        // Follows the same live/VOD choice as the bitrate lookups, so buffering and bitrates
        // always come from the same VideoProfile.
        VideoProfile videoProfile = instance.pickProfile(isLive);
        if (videoProfile != null) return videoProfile.getPlayerBufferConfig();
        return null;
    }

    private final VideoProfile getVodProfile() {
        VideoProfileConfig videoProfileConfig = getVideoProfileConfig();
        if (videoProfileConfig != null) return videoProfileConfig.getVodProfile();
        return null;
    }

    private final VideoProfile pickProfile(boolean isLive) {
        return isLive ? getLiveProfile() : getVodProfile();
    }

    private final VideoProfileConfig getVideoProfileConfig() {
        // This local variable hides the static instance field inside this method only. Here it
        // holds the RemoteConfigManager singleton.
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        PlaybackConfig playbackConfig = instance.getPlaybackConfig();
        if (playbackConfig != null) return playbackConfig.getVideoProfileConfig();
        return null;
    }

    @Nullable
    public final BitRateRange getBitRateRange(boolean requestSubtitles, boolean requestThumbnails, boolean p4BookmarkId, @NotNull String mediaFormat, @Nullable String mimeType) {
        // The first argument goes in as the retry flag and the third as the live flag. The second
        // argument is forwarded as the middle argument of StreamProfile.getBitRateRange, next to
        // hardware DRM support and the mime type.
        StreamProfile resolveStreamProfile = resolveStreamProfile(requestSubtitles, p4BookmarkId, mediaFormat);
        if (resolveStreamProfile != null) return resolveStreamProfile.getBitRateRange(UserPrefs.isHardwareDrmSupported(), requestThumbnails, mimeType);
        return null;
    }
}
