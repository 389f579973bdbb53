/*
 * Builds app-link URIs for assets, channels and search under one base URI, and parses such URIs
 * back into DeepLinkParams, a Parcelable record of where the app should navigate. The string
 * constants serve twice: as path segments when building and as the type values set while parsing.
 * The build methods choose a playback or details path from the media type or asset flags.
 * parseDeepLink reads the first path segment as the route and fills fields from the following
 * segments and the src query parameter.
 */
package app.recommendation.link;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quanoza.voottv.base.model.VTMediaType;

import app.asset.model.Asset;
import app.asset.model.ParcelableBase;
import app.tv.util.MetadataFormatter;
import app.util.AppUtils;
import app.util.DebugLog;

import java.util.List;

public class DeepLinks {

    public static final String LOG_TAG = "a";
    public static final String HOME = "home";
    public static final String PROGRAM_INFO = "program_info";
    public static final String PLAYER = "player";
    public static final String SIGN_IN = "signin";
    public static final String TAB = "tab";
    public static final String DETAILS = "details";
    public static final String SEASON = "season";
    public static final String EPISODE = "episode";
    public static final String CHANNEL = "channel";
    public static final String QUERY = "query";
    public static final String PLAYBACK = "playback";
    public static final String TARGET = "target";
    public static final String ONBOARDING = "onboarding";
    public static final String SRC = "src";

    /**
     * Every field except handleBackNavigation is a nullable string.
     */
    public static class DeepLinkParams extends ParcelableBase {
        public static final Parcelable.Creator<DeepLinkParams> CREATOR = new Parcelable.Creator<DeepLinkParams>() {
            @Override
            public DeepLinkParams createFromParcel(Parcel source) {
                return new DeepLinkParams(source);
            }

            @Override
            public DeepLinkParams[] newArray(int size) {
                return new DeepLinkParams[size];
            }
        };
        @DeepLinkType
        public String type;
        public String id;
        public String seasonId;
        public String title;
        public String showId;
        public String query;
        public boolean handleBackNavigation;
        public String source;

        public DeepLinkParams() {
            // Empty constructor
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; adding or reordering a
         * field means changing both together, or later fields read the wrong values.
         */
        public DeepLinkParams(Parcel in) {
            type = in.readString();
            id = in.readString();
            seasonId = in.readString();
            title = in.readString();
            showId = in.readString();
            query = in.readString();
            handleBackNavigation = in.readByte() != 0;
            source = in.readString();
        }

        public String getShowId() {
            return showId;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getQuery() {
            return query;
        }

        public String getSource() {
            return source;
        }

        public String getId() {
            return id;
        }

        public String getSeasonId() {
            return seasonId;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(type);
            dest.writeString(id);
            dest.writeString(seasonId);
            dest.writeString(title);
            dest.writeString(showId);
            dest.writeString(query);
            // The boolean is stored as one byte, 1 for true and 0 for false.
            dest.writeByte(handleBackNavigation ? (byte) 1 : (byte) 0);
            dest.writeString(source);
        }

        public boolean isHandleBackNavigation() {
            return handleBackNavigation;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setHandleBackNavigation(boolean handleBackNavigation) {
            this.handleBackNavigation = handleBackNavigation;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSeasonId(String seasonId) {
            this.seasonId = seasonId;
        }
    }

    public @interface DeepLinkType {
    }

    /**
     * Every URI this class builds starts from this base; the details, playback and channel
     * constants are the base plus one segment.
     */
    public static final String BASE_URI = "sampletv://app.example/";
    public static final String DETAILS_URI = "sampletv://app.example/details";
    public static final String PLAYBACK_URI = "sampletv://app.example/playback";
    public static final String CHANNEL_URI = "sampletv://app.example/channel";
    public static final String SEARCH = "search";

    /**
     * Adds src as a query parameter, which parseDeepLink reads back into DeepLinkParams.source; a
     * null uri returns null.
     */
    public static Uri appendSourceParam(Uri uri, String sourcID) {
        if (null != uri) {
            return uri.buildUpon().appendQueryParameter(SRC, sourcID).build();
        }
        return null;
    }

    /**
     * A null id gives null. A media type matching the movie type's name ignoring case, or one
     * MetadataFormatter.isInList accepts, yields playback/{id}. Anything else yields
     * details/{trackingType}/{id}, with the tracking segment dropped when toTrackingType gives an
     * empty value. For example, id 42 with an unlisted type whose tracking type is t becomes
     * details/t/42.
     */
    public static Uri buildMediaUri(String id, String mediaType) {
        Uri.Builder mediaUri = null;
        Uri builtUri = null;
        if (null != id) {
            if (!TextUtils.isEmpty(mediaType) &&
                    (VTMediaType.MOVIE.getName().equalsIgnoreCase(mediaType)
                            || MetadataFormatter.isInList(mediaType))) {
                mediaUri = Uri.parse(PLAYBACK_URI).buildUpon();
            } else {
                mediaUri = Uri.parse(DETAILS_URI).buildUpon();
                String trackingType = MetadataFormatter.toTrackingType(mediaType);
                if (!TextUtils.isEmpty(trackingType)) {
                    mediaUri.appendPath(trackingType);
                }
            }

            if (null != mediaUri) {
                // The id is appended last, and Uri.Builder encodes it as a single segment.
                mediaUri.appendPath(id);
                builtUri = mediaUri.build();
            }
            DebugLog.debug("buildAppLinkUri :" + builtUri);
        }

        return builtUri;
    }

    /**
     * Uses the same path rules as buildMediaUri but driven by the asset. Playable assets always go
     * to playback, and movie assets go there only when preferPlayback is set. The rest go to
     * details with the asset's tracking type. A null asset gives null.
     */
    public static Uri buildAssetUri(boolean preferPlayback, Asset itemAsset) {
        Uri builtUri = null;
        if (itemAsset != null) {
            Uri.Builder mediaUri;
            if (itemAsset.isPlayable() || (preferPlayback && itemAsset.isMovieAsset())) {
                mediaUri = Uri.parse(PLAYBACK_URI).buildUpon();
            } else {
                mediaUri = Uri.parse(DETAILS_URI).buildUpon();
                String trackingType =
                        MetadataFormatter.getTrackingMediaType(itemAsset);
                if (!TextUtils.isEmpty(trackingType)) {
                    mediaUri.appendPath(trackingType);
                }
            }
            if (null != mediaUri) {
                mediaUri.appendPath(String.valueOf(itemAsset.getId()));
                builtUri = mediaUri.build();
            }
            DebugLog.debug("buildAppLinkUri :" + builtUri);
        }
        return builtUri;
    }

    /**
     * The special channel id Sample Recommends, matched ignoring case, maps to the home path
     * instead of channel/{id}; TvChannelUtils uses it as the app link of the channels it creates.
     */
    public static Uri buildChannelUri(String channelId) {
        Uri uri;
        if ("Sample Recommends".equalsIgnoreCase(channelId)) {
            uri = Uri.parse(BASE_URI).buildUpon().appendPath(HOME).build();
        } else {
            uri = Uri.parse(CHANNEL_URI).buildUpon().appendPath(channelId).build();
        }
        DebugLog.debug("buildChannelUri :" + uri);
        return uri;
    }

    /**
     * A non-empty query gives tab/search/query/{query}, which parseDeepLink turns into type home,
     * id search and that query; an empty or null query gives just tab/search.
     */
    public static Uri buildSearchUri(String query) {
        Uri uri;
        if (!TextUtils.isEmpty(query)) {
            uri = Uri.parse(BASE_URI).buildUpon().appendPath(TAB).appendPath(SEARCH).appendPath(QUERY).appendPath(query).build();
        } else {
            uri = Uri.parse(BASE_URI).buildUpon().appendPath(TAB).appendPath(SEARCH).build();
        }
        DebugLog.debug("buildSearchUri :" + uri);
        return uri;
    }

    /**
     * An asset's own deeplink URL, when non-empty, is parsed as is. Otherwise the URI is built
     * with preferPlayback false, so a non-playable movie still links to details.
     */
    public static Uri buildDeepLink(Asset asset) {
        if (asset != null) {
            return !TextUtils.isEmpty(asset.getDeeplinkUrl()) ? Uri
                    .parse(asset.getDeeplinkUrl())
                    : buildAssetUri(false, asset);
        }
        return null;
    }

    /**
     * Parses an app link path into {@link DeepLinkParams}:
     * tab/{id}[/query/{query}], details/{type}/{id}[/season|episode/{id}],
     * playback/{id} and target/onboarding.
     **/

    public static DeepLinkParams parseDeepLink(Uri uri) {
        DeepLinkParams deepLinkParams;
        try {
            if (uri != null) {
                final List<String> pathSegments = uri.getPathSegments();
                // A null uri or an empty first segment returns null. Any other first segment, even
                // an unknown one, returns params, possibly with only the source set.
                if (AppUtils.isListNotEmpty(pathSegments) && !TextUtils.isEmpty(pathSegments.get(0))) {
                    deepLinkParams = new DeepLinkParams();
                    String type = pathSegments.get(0);
                    String id;
                    if (pathSegments.size() > 1 && !TextUtils.isEmpty(pathSegments.get(1))) {
                        id = pathSegments.get(1);
                    } else {
                        id = null;
                    }
                    // The src parameter is read before routing, so it is kept for every route.
                    String src = uri.getQueryParameter(SRC);
                    if (!TextUtils.isEmpty(src)) {
                        deepLinkParams.setSource(src);
                    }

                    switch (type) {
                        case TAB:
                            if (!TextUtils.isEmpty(id)) {
                                // tab/{id} becomes type home with that id; the fourth segment is
                                // taken as the query only when the third is exactly query.
                                deepLinkParams.setType(HOME);
                                deepLinkParams.setId(id);
                                if (pathSegments.size() > 2 && !TextUtils.isEmpty(pathSegments
                                        .get(2)) && QUERY.equals(pathSegments.get(2)) && pathSegments.size() > 3 && !TextUtils.isEmpty(pathSegments.get(3))) {
                                    id = pathSegments.get(3);
                                    deepLinkParams.setQuery(id);
                                }

                            }
                            break;
                        case DETAILS:
                            // Needs at least three segments: segment one goes to showId and
                            // segment two to id, with type program_info. For example,
                            // details/12/34 gives show 12 and id 34.
                            if (!TextUtils.isEmpty(id) && pathSegments.size() > 2 && !TextUtils
                                    .isEmpty(pathSegments.get(2))) {
                                String detailsId = pathSegments.get(2);

                                deepLinkParams.setType(PROGRAM_INFO);
                                deepLinkParams.setShowId(id);
                                deepLinkParams.setId(detailsId);

                                if (pathSegments.size() > 3 && !TextUtils.isEmpty(pathSegments
                                        .get(3))) {
                                    type = pathSegments.get(3);
                                    if (pathSegments.size() > 4 && !TextUtils.isEmpty(pathSegments
                                            .get(4))) {
                                        id = pathSegments.get(4);
                                        // details/12/34/season/5 keeps program_info and adds
                                        // season 5. details/12/34/episode/56 switches to player
                                        // with id 56, keeps show 12 and sets handleBackNavigation.
                                        // Other fourth segments are ignored.
                                        if (SEASON.equals(type)) {
                                            deepLinkParams.setSeasonId(id);
                                        } else if (EPISODE.equals(type)) {
                                            deepLinkParams.setType(PLAYER);
                                            deepLinkParams.setId(id);
                                            deepLinkParams.setHandleBackNavigation(true);
                                        }
                                    }
                                }
                            }
                            break;
                        case PLAYBACK:
                            if (!TextUtils.isEmpty(id)) {
                                deepLinkParams.setType(PLAYER);
                                deepLinkParams.setId(id);
                            }
                            break;
                        case TARGET:
                            // Only target/onboarding, ignoring case, sets sign-in; it carries no
                            // id.
                            if (!TextUtils.isEmpty(id) && ONBOARDING.equalsIgnoreCase(id)) {
                                deepLinkParams.setType(SIGN_IN);
                            }
                            break;
                        default:
                            break;
                    }
                    return deepLinkParams;
                }
            }
        } catch (Exception lE) {
            // Any exception while parsing is logged under LOG_TAG and the method returns null, the
            // same as for an empty path.
            DebugLog.errorTaggedWithThrowable(LOG_TAG, lE.getMessage(), lE);
        }
        return null;
    }
}
