/*
 * Builds the short text lines shown for Asset items, such as duration, language, genre, year or
 * telecast date and age, by joining pieces with appendIfNotEmpty, which drops empty pieces and
 * puts the delimiter only between kept ones. It also maps media type names to tracking and
 * playback strings, tests Tray fields against fixed strings, checks a name against the configured
 * playable list and shows or hides a badge TextView. All methods are static and keep no state;
 * most builders return an empty string for a null asset.
 */
package app.tv.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quanoza.tv.voot.R;
import com.quanoza.voottv.base.model.VTBadgeType;
import com.quanoza.voottv.base.model.VTMediaType;

import app.asset.model.Asset;
import app.asset.model.Tray;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.DateUtils;

import java.util.List;

public class MetadataFormatter {

    /**
     * Adds the delimiter only when builder already holds text, and skips a null builder or a null,
     * empty or whitespace-only elt. Example: on an empty builder, "45 Mins" then "Hindi" with " |
     * " give "45 Mins | Hindi", and a following "  " adds nothing.
     */
    public static void appendIfNotEmpty(StringBuilder builder,
                                        String elt,
                                        String delimiter) {
        if (builder != null && !TextUtils.isEmpty(elt) && elt.trim().length() > 0) {
            if (builder.length() > 0) builder.append(delimiter);
            builder.append(elt);
        }
    }

    /**
     * Return tracking media type from asset
     *
     * @param asset {@link Asset}
     * @return Media Type
     */
    public static String getTrackingMediaType(Asset asset) {
        String mediaType = null;

        if (asset != null) {
            mediaType = toTrackingType(asset.getMediaType());
        }

        return mediaType;
    }

    /**
     * Show, series, episode and CAC become "show", movie "movie", the three channel kinds
     * "channel" and JIO_CHANNEL "jiochannel"; an empty name, a null result from fromName or any
     * unlisted type returns null.
     */
    public static String toTrackingType(String avodMediaType) {
        if (!TextUtils.isEmpty(avodMediaType)) {
            VTMediaType type = VTMediaType.fromName(avodMediaType);


            if (type != null)
                switch (type) {
                    case SHOW:
                    case SERIES:
                    case EPISODE:
                    case CAC:
                        return "show";
                    case MOVIE:
                        return "movie";
                    case PCCHANNEL:
                    case LIVE_CHANNEL:
                    case CHANNEL:
                        return "channel";
                    case JIO_CHANNEL:
                        return "jiochannel";
                }

        }

        return null;
    }

    /**
     * Duration, then the release year for movies or the compact telecast date for every other
     * type; a 2700-second movie with no release year gives "45 Mins".
     */
    public static String getMetaLine(Asset asset) {
        StringBuilder sb = new StringBuilder();

        if (asset != null) {

            appendIfNotEmpty(sb, formatDuration(asset.getDuration()), " | ");

            if (asset.isMovieAsset())
                appendIfNotEmpty(sb, asset.getReleaseYear(), " | ");
            else
                appendIfNotEmpty(sb, DateUtils.formatCompactDate(asset.getTelecastDate()), " | ");
        }


        return sb.toString();
    }

    /**
     * Order is duration, language, genre, then for non-live assets the release year (movies) or
     * compact telecast date (others), then age.
     */
    public static String getDetailMeta(Asset asset) {
        StringBuilder sb = new StringBuilder();

        if (asset != null) {
            appendIfNotEmpty(sb, formatDuration(asset.getDuration()), " | ");
            appendIfNotEmpty(sb, asset.getDefaultLanguage(), " | ");
            appendIfNotEmpty(sb, asset.getDefaultGenre(), " | ");
            if (!asset.isLive()) {
                if (asset.isMovieAsset())
                    appendIfNotEmpty(sb, asset.getReleaseYear(), " | ");
                else
                    appendIfNotEmpty(sb, DateUtils.formatCompactDate(asset.getTelecastDate()), " | ");
            }

            appendIfNotEmpty(sb, asset.getAge(), " | ");
        }

        return sb.toString();
    }

    /**
     * Episode and CAC assets are prefixed with their show name, so show "X" and title "Y" give "X
     * | Y"; other types get the full title alone.
     */
    public static String getTitleLine(Asset asset) {
        StringBuilder sb = new StringBuilder();

        if (asset != null) {
            if (asset.isEpisodeAsset() || asset.isCACAsset())
                appendIfNotEmpty(sb, asset.getShowName(), " | ");

            appendIfNotEmpty(sb, asset.getFullTitle(), " | ");
        }

        return sb.toString();
    }


    /**
     * Episode "12" becomes "E12"; a null asset or empty episode gives null, which appendIfNotEmpty
     * skips.
     */
    public static String getEpisodeLabel(Asset asset) {
        String episode = null;

        if (asset != null && !TextUtils.isEmpty(asset.getEpisode())) {
            episode = "E" + asset.getEpisode();
        }

        return episode;
    }

    /**
     * Treats duration as seconds: 60 or more gives whole minutes by integer division, so 150
     * becomes "2 Mins" and the 30 leftover seconds are dropped; 1 to 59 gives e.g. "45 Secs"; zero
     * or negative gives null, which the builders skip.
     */
    public static String formatDuration(long duration) {
        final long SECONDS_IN_A_MINUTE = 60;
        String formattedDuration = null;

        if (duration >= SECONDS_IN_A_MINUTE)
            formattedDuration = duration / SECONDS_IN_A_MINUTE + " Mins";
        else if (duration > 0)
            formattedDuration = duration + " Secs";

        return formattedDuration;
    }

    /**
     * These tray checks are null-safe, case-sensitive equality tests on different fields: trayType
     * here and in isRecommendationTray, layout in the two rail checks, traySubType in isEpgTray.
     */
    public static boolean isContinueWatchingTray(Tray tray) {
        return tray != null && "continueWatching".equals(tray.getTrayType());
    }

    public static boolean isSeasonsLayoutRail(Tray tray){
        return  tray != null && "SeasonsLayoutRail".equals(tray.getLayout());
    }

    public static boolean isEpgTray(Tray tray) {
        return tray != null && "epg".equals(tray.getTraySubType());
    }

    public static boolean isContinueWatchRail(Tray tray) {
        return tray != null && "ContinueWatchRail".equals(tray.getLayout());
    }

    public static boolean isRecommendationTray(Tray tray) {
        return tray != null && "recommendation".equals(tray.getTrayType());
    }

    /**
     * Season "2" and episode "5" give "S2 E5"; CAC assets get the season label only. The asset is
     * dereferenced directly, so it must not be null.
     */
    public static String getSeasonEpisodeLabel(Asset asset) {
        StringBuilder sb = new StringBuilder();

        appendIfNotEmpty(sb, getSeasonLabel(asset), " ");

        if (!asset.isCACAsset())
            appendIfNotEmpty(sb, getEpisodeLabel(asset), " ");

        return sb.toString();
    }

    public static String getSeasonLabel(Asset asset) {
        String season = null;

        if (asset != null && !TextUtils.isEmpty(asset.getSeason())) {
            season = "S"/* Season*/ + asset.getSeason();
        }

        return season;
    }


    /**
     * Unlike getBasicMeta, it appends the release year whatever the type or live state and never a
     * telecast date.
     */
    public static String getMovieMeta(Asset asset) {
        StringBuilder sb = new StringBuilder();

        if (asset != null) {
            appendIfNotEmpty(sb, formatDuration(asset.getDuration()), " | ");
            appendIfNotEmpty(sb, asset.getDefaultLanguage(), " | ");
            appendIfNotEmpty(sb, asset.getDefaultGenre(), " | ");
            appendIfNotEmpty(sb, asset.getReleaseYear(), " | ");
        }


        return sb.toString();
    }

    /**
     * The release year is added only for movie assets; other types get no date in that slot before
     * the age.
     */
    public static String getMovieDetailMeta(Asset asset) {
        StringBuilder sb = new StringBuilder();

        if (asset != null) {
            appendIfNotEmpty(sb, formatDuration(asset.getDuration()), " | ");
            appendIfNotEmpty(sb, asset.getDefaultLanguage(), " | ");
            appendIfNotEmpty(sb, asset.getDefaultGenre(), " | ");
            if (asset.isMovieAsset())
                appendIfNotEmpty(sb, asset.getReleaseYear(), " | ");
            appendIfNotEmpty(sb, asset.getAge(), " | ");
        }

        return sb.toString();
    }

    /**
     * Unlike toTrackingType, show, series and episode give "episode" while CAC gets "cac", and
     * CHANNEL has no case, so it returns null like empty or unresolved names.
     */
    public static String toPlaybackType(String mediaType) {
        if (!TextUtils.isEmpty(mediaType)) {
            VTMediaType type = VTMediaType.fromName(mediaType);

            if (type != null) {
                switch (type) {
                    case SHOW:
                    case SERIES:
                    case EPISODE:
                        return "episode";
                    case CAC:
                        return "cac";
                    case MOVIE:
                        return "movieplayback";
                    case LIVE_CHANNEL:
                        return "live-channel";
                    case PCCHANNEL:
                        return "pcchannel";
                    case JIO_CHANNEL:
                        return "jioplayback";
                }
            }
        }

        return null;
    }

    /**
     * Same sequence as getDetailMeta without the trailing age.
     */
    public static String getBasicMeta(Asset asset) {
        StringBuilder sb = new StringBuilder();

        if (asset != null) {
            appendIfNotEmpty(sb, formatDuration(asset.getDuration()), " | ");
            appendIfNotEmpty(sb, asset.getDefaultLanguage(), " | ");
            appendIfNotEmpty(sb, asset.getDefaultGenre(), " | ");
            if (!asset.isLive()) {
                if (asset.isMovieAsset())
                    appendIfNotEmpty(sb, asset.getReleaseYear(), " | ");
                else
                    appendIfNotEmpty(sb, DateUtils.formatCompactDate(asset.getTelecastDate()), " | ");
            }

        }

        return sb.toString();
    }

    public static String getAgeMeta(Asset asset) {
        StringBuilder sb = new StringBuilder();

        if (asset != null) {
            appendIfNotEmpty(sb, asset.getAge(), " | ");
            appendIfNotEmpty(sb, asset.getContentDescriptor(), " | ");
        }


        return sb.toString();
    }
    /**
     * True only when input equals an entry of the ConfigManager playable list (case-sensitive);
     * empty input or an empty list gives false, and the loop stops at the first match.
     */
    public static boolean isInList(String input){
        boolean flag=false;
        List<String> list= ConfigManager.getInstance().getPlayable();
        if(!TextUtils.isEmpty(input) && AppUtils.isListNotEmpty(list)){
            for(String name:list){
                if(input.equals(name)){
                    flag=true;
                    break;
                }
            }
        }

        return flag;
    }

    /**
     * Shows the badge name or hides the view with GONE; only the premium badge type sets a
     * background, and nothing happens if either argument is null.
     */
    public static void bindBadge(Asset asset, TextView tvBadgeName) {
        if (asset != null && tvBadgeName != null) {
            if (!TextUtils.isEmpty(asset.getBadgeName())) {
                tvBadgeName.setVisibility(View.VISIBLE);
                tvBadgeName.setText(asset.getBadgeName());


                if (VTBadgeType.PREMIUM.getBadgeType() == asset.getBadgeType()) {

                    if(tvBadgeName.getContext()!=null && tvBadgeName.getContext().getResources()!=null) {
                        tvBadgeName.setBackgroundResource(R.drawable.premium_badge_shape);
                    }
                }
            } else {
                tvBadgeName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Live assets show language and genre. Others start with duration for movies or playable
     * assets, else the SBU label from ConfigManager; episodes then add the telecast date, CAC adds
     * nothing, and other types add genre and age. Example: a non-live movie of 5400 seconds with
     * genre "Drama" and no age gives "90 Mins | Drama".
     */
    public static String getCardSubtitle(Asset asset) {
        StringBuilder sb = new StringBuilder();

        if (asset != null) {
            if (asset.isLive()) {
                appendIfNotEmpty(sb, asset.getDefaultLanguage(), " | ");
                appendIfNotEmpty(sb, asset.getDefaultGenre(), " | ");
            } else {
                if (asset.isMovieAsset() || asset.isPlayable())
                    appendIfNotEmpty(sb, formatDuration(asset.getDuration()), " | ");
                else
                    appendIfNotEmpty(sb, ConfigManager.getInstance().getSbuLabel(asset.getSbu()), " | ");

                if (asset.isEpisodeAsset())
                    appendIfNotEmpty(sb, DateUtils.formatCompactDate(asset.getTelecastDate()), " | ");
                else if (!asset.isCACAsset()) {
                    appendIfNotEmpty(sb, asset.getDefaultGenre(), " | ");
                    appendIfNotEmpty(sb, asset.getAge(), " | ");
                }

            }

        }

        return sb.toString();
    }
}
