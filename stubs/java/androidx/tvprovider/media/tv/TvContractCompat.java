// Stand-in for androidx.tvprovider's TvContractCompat (library not served here): the TV provider's
// URIs and constants, taken from the platform's android.media.tv.TvContract.
package androidx.tvprovider.media.tv;

import android.content.Context;
import android.media.tv.TvContract;
import android.net.Uri;

/**
 * Each constant is copied from the platform's TvContract and each method call is forwarded to it,
 * so the URI builders and CONTENT_URI fields need a platform whose TvContract has them, while the
 * compat library declares its own values.
 */
public final class TvContractCompat {

    public static final String ACTION_WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED =
            TvContract.ACTION_WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED;
    public static final String ACTION_PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT =
            TvContract.ACTION_PREVIEW_PROGRAM_ADDED_TO_WATCH_NEXT;
    public static final String EXTRA_WATCH_NEXT_PROGRAM_ID = TvContract.EXTRA_WATCH_NEXT_PROGRAM_ID;
    public static final String EXTRA_PREVIEW_PROGRAM_ID = TvContract.EXTRA_PREVIEW_PROGRAM_ID;

    private TvContractCompat() {
    }

    public static Uri buildChannelUri(long channelId) {
        return TvContract.buildChannelUri(channelId);
    }

    public static Uri buildChannelLogoUri(long channelId) {
        return TvContract.buildChannelLogoUri(channelId);
    }

    public static Uri buildProgramsUriForChannel(long channelId) {
        return TvContract.buildProgramsUriForChannel(channelId);
    }

    public static Uri buildPreviewProgramUri(long previewProgramId) {
        return TvContract.buildPreviewProgramUri(previewProgramId);
    }

    public static Uri buildPreviewProgramsUriForChannel(long channelId) {
        return TvContract.buildPreviewProgramsUriForChannel(channelId);
    }

    public static Uri buildWatchNextProgramUri(long watchNextProgramId) {
        return TvContract.buildWatchNextProgramUri(watchNextProgramId);
    }

    public static void requestChannelBrowsable(Context context, long channelId) {
        TvContract.requestChannelBrowsable(context, channelId);
    }

    public static final class Channels {
        public static final Uri CONTENT_URI = TvContract.Channels.CONTENT_URI;
        public static final String TYPE_PREVIEW = TvContract.Channels.TYPE_PREVIEW;

        private Channels() {
        }
    }

    public static final class PreviewPrograms {
        public static final String _ID = TvContract.PreviewPrograms._ID;
        public static final Uri CONTENT_URI = TvContract.PreviewPrograms.CONTENT_URI;
        public static final int TYPE_MOVIE = TvContract.PreviewPrograms.TYPE_MOVIE;
        public static final int TYPE_TV_SERIES = TvContract.PreviewPrograms.TYPE_TV_SERIES;
        public static final int TYPE_TV_SEASON = TvContract.PreviewPrograms.TYPE_TV_SEASON;
        public static final int TYPE_TV_EPISODE = TvContract.PreviewPrograms.TYPE_TV_EPISODE;
        public static final int TYPE_CLIP = TvContract.PreviewPrograms.TYPE_CLIP;

        private PreviewPrograms() {
        }
    }

    public static final class WatchNextPrograms {
        public static final Uri CONTENT_URI = TvContract.WatchNextPrograms.CONTENT_URI;
        public static final int WATCH_NEXT_TYPE_CONTINUE = TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE;
        public static final int WATCH_NEXT_TYPE_NEXT = TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_NEXT;
        public static final int WATCH_NEXT_TYPE_NEW = TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_NEW;
        public static final int WATCH_NEXT_TYPE_WATCHLIST = TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_WATCHLIST;

        private WatchNextPrograms() {
        }
    }
}
