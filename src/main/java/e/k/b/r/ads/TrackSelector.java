/*
 * Turns an asset and a playback URL into a player request object, and picks a track id for a
 * chosen video quality. createPlaybackRequest wraps one media source, with optional DRM params, in
 * a PKMediaEntry whose type follows the asset's live and DVR flags, then passes the asset's
 * position to the result. selectTrackId either takes the first track flagged by isAdaptive() for AUTO, or
 * asks BitrateProfiles for a range and uses findTrackInRange to take the highest getBitrate() value inside
 * it. Missing inputs yield null or an empty string.
 */
package e.k.b.r.ads;

import com.kaltura.playkit.PKDrmParams;
import com.kaltura.playkit.PKMediaEntry;
import com.kaltura.playkit.PKMediaFormat;
import com.quanoza.voottv.player.model.VTVideoQualityType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.asset.model.Asset;
import app.model.config.BitRateRange;
import app.util.AppUtils;
import app.util.DebugLog;
import app.player.bitrate.BitrateProfiles;
import app.player.model.DrmInfo;

import com.kaltura.playkit.PKMediaConfig;
import com.kaltura.playkit.PKMediaSource;
import com.kaltura.playkit.player.VideoTrack;

import kotlin.jvm.JvmField;
import kotlin.jvm.JvmStatic;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds playback requests and selects video tracks by quality.
 */
public final class TrackSelector {

    @JvmField static public boolean drmEnabled;

    // True while an ad break holds the content (between CONTENT_PAUSE_REQUESTED and
    // CONTENT_RESUME_REQUESTED); the player screen keeps its own error and skip UI hidden meanwhile.
    @JvmField static public boolean isAdPlaying;

    @NotNull
    public final static String PLAYER_ERROR_TITLE = "Player Error";

    @NotNull
    public final static String NO_POSITION = "-1";

    @NotNull
    public final static String NETWORK_CLIENT_TAG = "okhttp";

    @NotNull
    public static final String SUBSCRIPTION_REQUIRED_MSG = "Please subscribe to play the premium content";

    @NotNull
    public static final String EMPTY_URL_MSG = "Empty playback url";

    public static final class DrmConstants {

        @NotNull
        public static final String CRYPTO_KEY_MISSING_MSG = "Crypto key not available";

        public static final DrmConstants INSTANCE = new DrmConstants();

    }


    /**
     * Returns the track with the largest getBitrate() among those that AppUtils.isInRange accepts for the
     * range, or null when none match or the list is empty. Because the comparison is a strict <,
     * ties keep the earlier track. Example: values 400, 900 and 1500 with a range of 500 to 1000
     * give the 900 track.
     */
    private VideoTrack findTrackInRange(List<? extends VideoTrack> trackInfoList, long rangeFrom, long rangeTo) {

        VideoTrack highestAvailablePlayableAsset = null;

        for (VideoTrack track : trackInfoList) {

            if (AppUtils.isInRange(track.getBitrate(), rangeFrom, rangeTo)) {

                if (highestAvailablePlayableAsset == null) {

                    highestAvailablePlayableAsset = track;
                }
                else if (highestAvailablePlayableAsset.getBitrate() < track.getBitrate()) {

                    highestAvailablePlayableAsset = track;
                }
            }
        }

        return highestAvailablePlayableAsset;
    }


    public static final TrackSelector INSTANCE = new TrackSelector();

    @JvmStatic
    @Nullable
    public static final PKMediaConfig createPlaybackRequest(@Nullable Asset assets, @NotNull String playbackUrl, @Nullable DrmInfo drmInfo) {

        if (assets == null) {

            return null;
        }

        DebugLog.debug("playback URL: " + playbackUrl);

        List<PKDrmParams> drmParams = new ArrayList();
        // Without DRM info the list stays empty; with it, the list holds one Widevine CENC entry
        // that uses the license URI.
        if (drmInfo != null) {

            DebugLog.debug("playback DRM LicenseUri: " + drmInfo.getLicenseUri());
            drmParams.add(new PKDrmParams(drmInfo.getLicenseUri(), PKDrmParams.Scheme.WidevineCENC));
        }

        List<PKMediaSource> mediaSourceList = new ArrayList();
        PKMediaSource sourceConfigUrlOneLowBitrate = new PKMediaSource();

        sourceConfigUrlOneLowBitrate.setId(assets.getFileId());
        sourceConfigUrlOneLowBitrate.setMediaFormat(PKMediaFormat.valueOfUrl(assets.getProfileUrl()));
        sourceConfigUrlOneLowBitrate.setDrmData(drmParams);
        sourceConfigUrlOneLowBitrate.setUrl(playbackUrl);
        mediaSourceList.add(sourceConfigUrlOneLowBitrate);

        PKMediaEntry mediaEntry = new PKMediaEntry();

        // Live assets pass Live to p() and then DvrLive when DVR is enabled; non-live assets pass
        // Vod.
        if (assets.isLive()) {

            mediaEntry.setMediaType(PKMediaEntry.MediaEntryType.Live);
            if (assets.isDVREnabled()) {

                mediaEntry.setMediaType(PKMediaEntry.MediaEntryType.DvrLive);
            }
        }
        else {
            mediaEntry.setMediaType(PKMediaEntry.MediaEntryType.Vod);
        }

        mediaEntry.setId(assets.getId());
        // Asset durations are in seconds; the media entry takes milliseconds.
        mediaEntry.setDuration(assets.getDuration() * 1000L);
        mediaEntry.setSources(mediaSourceList);

        PKMediaConfig result = new PKMediaConfig();
        result.setMediaEntry(mediaEntry);
        result.setStartPosition(assets.getPosition());

        return result;
    }

    @JvmStatic
    @Nullable
    public static final String selectTrackId(@Nullable VTVideoQualityType selectedQuality, @Nullable List<? extends VideoTrack> trackList, @Nullable Asset asset) {

        // Any missing input returns an empty string, which is also the result when no track is
        // chosen.
        if ((selectedQuality == null) || (trackList == null) || (asset == null)) {

            return "";
        }

        VideoTrack selectedTrack = null;

        try {

            // AUTO takes the first track whose isAdaptive() is true, in list order. Other qualities look up
            // a range keyed by subscriber status, the asset's old, live and format flags, and the
            // quality key.
            if (selectedQuality == VTVideoQualityType.AUTO) {

                for (VideoTrack track : trackList) {

                    if (track.isAdaptive()) {

                        selectedTrack = track;
                        break;
                    }
                }
            }
            else {

                BitRateRange bitRateRange = BitrateProfiles.instance.getBitRateRange(AppUtils.isSubscriber(), asset.isOldAsset(), asset.isLive(), asset.getMediaFormat(), VTVideoQualityType.getBitrateRangeQualityKey(selectedQuality));
                // A null range leaves no track selected, so the method ends by returning an empty
                // string.
                if (bitRateRange != null) {

                    selectedTrack = TrackSelector.INSTANCE.findTrackInRange(trackList, bitRateRange.getFrom(), bitRateRange.getTo());
                }
            }

            if (selectedTrack != null) {

                StringBuilder builder = new StringBuilder();
                builder.append("playback Quality : ").append(selectedQuality.getName()).append(" ");
                builder.append("BitRate Selected => ").append(selectedTrack.getBitrate()).append(" ");
                builder.append("Track ID => ").append(selectedTrack.getUniqueId());
                DebugLog.debug(builder.toString());

                return selectedTrack.getUniqueId();
            }

        }
        catch (Exception exc) {

            DebugLog.error(exc.getMessage(), exc);
        }

        return "";
    }
}
