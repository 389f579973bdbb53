/*
 * Publishes assets from the configured home rails to the TV home screen. Each handled intent reads
 * the rails from ConfigManager and asks a RecommendationPresenter to fetch each one. The fetched
 * list comes back through onDetailsReceived, which resolves a channel id and passes the list to
 * syncPrograms. On devices matched by the isFireTv, isJioDevice(true) or pre-Oreo checks, each
 * asset gets a priority, its bitmap is loaded through Glide, and a recommendation notification is
 * posted only once that bitmap arrives. On other devices the channel's existing preview programs
 * are deleted and one preview program is inserted per asset. The same device condition appears in
 * fetchHomeRails and syncPrograms, so changing one without the other changes which rails reach
 * which path.
 */
package com.quanoza.voottv.recommendation;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.tvprovider.media.tv.PreviewProgram;
import androidx.tvprovider.media.tv.TvContractCompat;
import androidx.recommendation.app.ContentRecommendation;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.quanoza.tv.voot.R;
import com.quanoza.voottv.VootTVApplication;
import com.quanoza.voottv.splash.SplashActivity;

import app.asset.model.Asset;
import app.asset.model.AssetListResponse;
import app.util.DebugLog;
import app.util.AppUtils;
import app.util.ConfigManager;
import app.util.ImageUtils;
import app.recommendation.RecommendationCallbacks;
import app.recommendation.RecommendationPresenter;
import app.recommendation.link.DeepLinks;
import app.recommendation.link.TvChannelUtils;
import app.tv.util.MetadataFormatter;
import app.model.config.RailLink;
import app.telemetry.RemoteConfigManager;
import app.glide.helpers.GlideProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Service that fetches the home rails and publishes their assets as recommendations,
 * either as programs of a TV home screen channel or as recommendation notifications.
 */
public class UpdateRecommendationsService extends IntentService implements RecommendationCallbacks.DetailCallback {

    /**
     * Used both as the IntentService worker name and as the log tag for every message here.
     */
    public static final String TAG = "RecommendationService";
    /**
     * Sentinel kept in onDetailsReceived when no channel is created; syncPrograms skips all
     * channel work for it.
     */
    public static final long INVALID_CHANNEL_ID = -1;

    /**
     * Replaced by a new presenter on every fetchHomeRails call; it is the source of the
     * onDetailsReceived callbacks.
     */
    public RecommendationPresenter railFetcher;
    /**
     * May be set by injection in onCreate; postProgramNotification posts nothing while it is null.
     */
    public NotificationManager notificationManager;

    public UpdateRecommendationsService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((VootTVApplication) getApplication()).getAppComponent().inject(this);
        // Only falls back to the system service when injection left the field unset, so an
        // injected manager is kept.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

    }

    @Override
    public void onHandleIntent(Intent intent) {
        DebugLog.debugTagged(TAG, "UpdateRecommendationsService onHandleIntent");

        // onHandleIntent ignores the intent's contents, so any intent delivered to this service
        // triggers the same full refresh.
        fetchHomeRails();

    }

    private void fetchHomeRails() {

        // Built before the config lookup, so the field is replaced even when no rails are
        // configured.
        railFetcher = new RecommendationPresenter(this);

        // The map is a HashMap, so the order in which rails are requested is not defined.
        HashMap<String, RailLink> homeRails = ConfigManager.getInstance().getTvHomeRails();
        if (homeRails == null)
            return;

        for (Map.Entry<String, RailLink> homeRailEntry : homeRails.entrySet()) {
            if (homeRailEntry == null)
                continue;

            DebugLog.debugTagged(TAG, "Home Rail Map " + homeRailEntry.getKey() + " = " + homeRailEntry.getValue());

            String railCategory = homeRailEntry.getKey();
            RailLink rail = homeRailEntry.getValue();
            // Only the default rail is fetched on devices that use recommendation notifications.
            if (!"default".equalsIgnoreCase(railCategory)
                    && (AppUtils.isFireTv() || AppUtils.isJioDevice(true) || !AppUtils.isAndroidOreoOrAbove())) {
                DebugLog.debugTagged(TAG, "Skipping API call for rail::" + homeRailEntry.getKey());
                continue;
            }

            // A rail entry with a null value is skipped without any request.
            if (rail != null) {
                railFetcher.requestDetails(railCategory, rail.getUrl());
            }
        }
    }

    @Override
    public void onDetailsReceived(final String category, AssetListResponse assetListResponse) {
        DebugLog.debugTagged(TAG, "onRecommendedTraysResponse");
        // A null response or an empty list publishes nothing and leaves any existing channel
        // programs in place.
        if (null != assetListResponse && AppUtils.isListNotEmpty(assetListResponse.getAssetList())) {
            DebugLog.debugTagged(TAG, "onRecommendedTraysResponse asset list size :: " + assetListResponse.getAssetList().size());


            long channelId = INVALID_CHANNEL_ID;
            // Without the TV input framework nothing is published on either path.
            if (TvChannelUtils.hasTvInputFramework(this)) {
                if (AppUtils.isAndroidOreoOrAbove()) {
                    // Below Oreo channelId stays INVALID_CHANNEL_ID, which is only acceptable
                    // because syncPrograms takes the notification path there.
                    channelId = TvChannelUtils.createOrGetChannel(this, category);
                }
                syncPrograms(channelId, category, assetListResponse.getAssetList());
            }
        }

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void onRetryClicked() {

    }

    /**
     * Publishes the assets of a rail, either as recommendation notifications or as programs
     * of the given channel.
     */
    private void syncPrograms(long channelId, String railName, List<Asset> assetList) {
        DebugLog.debugTagged(TAG, "Sync programs for channel: " + channelId);

        // Notification path. Priorities start at 1 and the loop stops once the priority equals the
        // remote recommendation count. With a count of 5 and 8 assets, assets 1 to 5 get images
        // and 6 to 8 are dropped. A count of 0 is never matched, so all assets are loaded.
        if (AppUtils.isFireTv() || AppUtils.isJioDevice(true) || !AppUtils.isAndroidOreoOrAbove()) {
            long priority = 0;
            for (Asset asset : assetList) {
                priority++;
                // The priority set here is read later by postProgramNotification for the sort key
                // and rank, after the image load completes.
                asset.setPriority(priority);
                loadProgramImage(asset);
                if (priority == RemoteConfigManager.getInstance().getHomeRecommendationCount()) {
                    break;
                }
            }
            return;
        }

        // This cursor only tests whether the channel already has programs; deletePrograms opens
        // its own query to remove them.
        Cursor cursor = null;
        if (channelId != INVALID_CHANNEL_ID) {

            try {
                Uri allProgramInChannel = TvContractCompat.buildPreviewProgramsUriForChannel(channelId);
                cursor = getContentResolver().query(allProgramInChannel, null, null, null, null);
                // Old programs are removed before inserting, so repeated refreshes do not pile up
                // duplicates in the channel.
                if (null != cursor && cursor.moveToNext()) {
                    deletePrograms(channelId);
                }
                insertPrograms(channelId, railName, assetList);

            } catch (Exception ex) {
                DebugLog.errorTaggedWithThrowable(TAG, ex.getMessage(), ex);
            } finally {
                if (null != cursor)
                    cursor.close();
            }
        }
    }


    /**
     * Inserts a list of {@link Asset} into a channel on TV home screen.
     *
     * @param channelId The channel to insert programs into.
     * @param assetList The programs to insert.
     */
    private void insertPrograms(long channelId, String railName, List<Asset> assetList) {
        try {
            // Each asset is inserted separately; an asset whose program cannot be built is skipped
            // and the rest still go in.
            if (AppUtils.isListNotEmpty(assetList)) {
                PreviewProgram previewProgram;
                Uri programUri;
                for (Asset asset : assetList) {
                    previewProgram = buildProgram(channelId, railName, asset);
                    if (null != previewProgram) {
                        programUri = getContentResolver().insert(TvContractCompat.PreviewPrograms.CONTENT_URI,
                                previewProgram.toContentValues());
                        if (null != programUri) {
                            // The new row id is parsed only for logging; it is not stored
                            // anywhere.
                            long programId = ContentUris.parseId(programUri);
                            DebugLog.debugTagged(TAG, "Inserted new program: " + programId);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            DebugLog.errorTaggedWithThrowable(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Builds a {@link PreviewProgram} object based on the {@link Asset} object.
     *
     * @param channelId The channel ID that these programs belong to.
     */
    private PreviewProgram buildProgram(long channelId, String railName, Asset asset) {
        if (null != asset) {

            try {
                // Points to a bundled drawable used as poster art when the asset has no image URL.
                String placeHolderIcon = "android.resource://" + getApplicationContext().getPackageName() +
                        "/drawable/placeholder_16x9_large";
                Uri imageUri = Uri.parse(asset.getImageURL() != null ? asset.getImageURL() : placeHolderIcon);
                // If the deep link cannot be built, the method falls through and returns null, so
                // insertPrograms skips the asset.
                Uri openIntentUri = DeepLinks.buildAssetUri(false, asset);
                String railTitle = TvChannelUtils.getChannelDisplayName(railName);
                DebugLog.debugTagged(TAG, "Inside buildProgram :: railHeading::" + railTitle);
                // The rail's display name is added to the link only when it is non-empty.
                if (!TextUtils.isEmpty(railTitle)) {
                    openIntentUri = DeepLinks.appendSourceParam(openIntentUri, railTitle);
                }
                if (null != openIntentUri) {
                    PreviewProgram.Builder builder = new PreviewProgram.Builder();
                    builder.setChannelId(channelId)
                            .setTitle(MetadataFormatter.getTitleLine(asset))
                            .setDescription(asset.getFullSynopsis())
                            .setGenre(asset.getDefaultGenre())
                            .setReleaseDate(asset.getReleaseYear())
                            .setPosterArtUri(imageUri)
                            .setLive(asset.isLive())
                            .setIntentUri(openIntentUri);
                    // The type passed to setType is chosen by the first matching check: movie,
                    // then CAC, then episode, then the default. Durations are converted from
                    // seconds to milliseconds, for example 1800 s becomes 1,800,000 ms.
                    if (asset.isMovieAsset()) {
                        builder.setType(0);
                        builder.setDurationMillis((int) (asset.getDuration() * 1000L));
                    } else if (asset.isCACAsset()) {
                        builder.setType(4);
                    } else if (asset.isEpisodeAsset()) {
                        builder.setType(3);
                        if (!TextUtils.isEmpty(asset.getEpisode())) {
                            // A non-numeric episode or season string throws NumberFormatException
                            // inside parseInt. The outer catch then logs it and the asset gets no
                            // program.
                            builder.setEpisodeNumber(Integer.parseInt(asset.getEpisode()));
                        }
                        if (!TextUtils.isEmpty(asset.getSeason())) {
                            builder.setSeasonNumber(Integer.parseInt(asset.getSeason()));
                        }
                        builder.setDurationMillis((int) (asset.getDuration() * 1000L));
                        builder.setLastPlaybackPositionMillis((int) asset.getPosition() * 1000);
                    } else {
                        builder.setType(1);
                    }

                    if (AppUtils.isListNotEmpty(asset.getLanguageList())) {
                        // The sized array lets toArray fill it directly and return it as a
                        // String[].
                        String[] languageList = new String[asset.getLanguageList().size()];
                        builder.setAudioLanguages(asset.getLanguageList().toArray(languageList));
                    }

                    return builder.build();
                }

            } catch (Exception ex) {
                DebugLog.errorTaggedWithThrowable(TAG, ex.getMessage(), ex);
            }

        }
        return null;
    }


    /**
     * Deletes existing programs, once for each program found in the provided channel.
     *
     * @param channelId The channel to query programs from.
     */
    private void deletePrograms(long channelId) {
        Cursor cursor = null;
        try {
            int count = 0;
            DebugLog.debugTagged(TAG, "deletePrograms called ");
            // Re-queries the channel and deletes each program through its own program URI, summing
            // the rows each delete reports.
            cursor = getContentResolver().query(TvContractCompat.buildPreviewProgramsUriForChannel(channelId),
                    null, null, null, null);
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    long programId = cursor.getLong(cursor.getColumnIndex(TvContractCompat.PreviewPrograms._ID));
                    // The column index is looked up on every row; if the _ID column were absent,
                    // getColumnIndex would return -1 and the outer catch would handle the failure.
                    count += getContentResolver().delete(TvContractCompat.buildPreviewProgramUri(programId), null, null);

                }
            }
            // The count is the sum of the per-row delete results, not the number of rows read.
            DebugLog.debugTagged(TAG, "Deleted " + count + " programs for " + " channel " + channelId);
        } catch (Exception ex) {
            DebugLog.errorTaggedWithThrowable(TAG, ex.getMessage(), ex);
        } finally {
            if (null != cursor)
                cursor.close();
        }
    }

    /**
     * Loads the {@link Bitmap} used as image of the recommendation notification.
     *
     * @param asset {@link Asset} contains information about the program to load the image for.
     */
    private void loadProgramImage(Asset asset) {

        // The signature keys the cache entry by the value from getCurrentDateTime, so a changed
        // value makes Glide load the image again instead of reusing a cached decode.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .signature(new ObjectKey(AppUtils.getCurrentDateTime()));

        // Assets without an id or image URL get no notification at all, because notifications are
        // only posted from onResourceReady.
        if (asset != null && !TextUtils.isEmpty(asset.getId())) {
            if (!TextUtils.isEmpty(asset.getImageURL())) {
                // The load is asynchronous via submit(), so this method returns before any
                // notification exists.
                GlideProvider.withContext(getApplicationContext())
                        .asBitmap()
                        .load(new GlideUrl(asset.getImageURL() + "?imformat=chrome", ImageUtils.HEADERS))
                        .apply(options)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                // Returning false lets Glide continue its normal failure handling;
                                // no notification is posted for this asset.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                if (!TextUtils.isEmpty(asset.getId())) {
                                    try {
                                        // The id's hash is the notification id, so refreshing the
                                        // same asset reuses its id and NotificationManager
                                        // replaces the earlier notification.
                                        int requestCode = asset.getId().trim().hashCode();
                                        notifyProgramImageLoaded(UpdateRecommendationsService.this, resource, asset, requestCode);
                                    } catch (NumberFormatException er) {
                                        DebugLog.debugTagged(TAG, er.getMessage());
                                    }
                                }
                                // Returning false lets Glide also deliver the bitmap to its target
                                // as usual.
                                return false;
                            }
                        }).submit();
            }
        }
    }

    /***
     *
     *display Notification
     *
     ***/
    private void postProgramNotification(@NonNull Bitmap bitmap, Asset asset, int requestId) {

        Notification notification;
        double sortOrder = 0D;
        try {
            // Higher-priority assets get larger keys. With a count of 10, priority 1 gives 0.9 and
            // priority 10 gives 0.0. On failure the key stays 0.
            sortOrder = 1.0d - ((double) asset.getPriority() / (double) RemoteConfigManager.getInstance().getHomeRecommendationCount());

            DebugLog.debugTagged(TAG, "asset ID : " + asset.getId() + "::sortOrder::" + sortOrder);

        } catch (Exception ex) {
            DebugLog.errorTaggedWithThrowable(TAG, ex.getMessage(), ex);
        }

        if (asset != null) {
            try {
                notification = new ContentRecommendation.Builder().setBackgroundImageUri(asset.getImageURL())
                        .setContentImage(bitmap)
                        .setContentIntentData(1, buildDetailIntent(asset), requestId, null)
                        .setTitle(MetadataFormatter.getTitleLine(asset))
                        .setText(asset.getFullSynopsis())
                        .setBadgeIcon(R.drawable.ic_logo)
                        .setGenres(new String[]{asset.getDefaultGenre()})
                        .setSortKey(String.valueOf(sortOrder))
                        .setRunningTime((asset.isMovieAsset() || asset.isEpisodeAsset()) ? asset.getDuration() : 0)
                        .build()
                        .getNotificationObject(getApplicationContext());

                if (null != notification) {
                    // Amazon-specific notification extras
                    notification.extras.putString("com.amazon.extra.DISPLAY_NAME", "VOOT");
                    notification.extras.putString("com.amazon.extra.MATURITY_RATING", "G");
                    notification.extras.putString("com.amazon.extra.CONTENT_ID", asset.getId());
                    notification.extras.putString("com.amazon.extra.LONG_DESCRIPTION", asset.getFullSynopsis());
                    notification.extras.putInt("com.amazon.extra.RANK", (int) asset.getPriority());

                    // A single-entry action list is attached under the vendor actions key.
                    ArrayList<Integer> actions = new ArrayList<Integer>();
                    actions.add(1);
                    notification.extras.putIntegerArrayList("com.amazon.extra.ACTIONS", actions);

                    if (null != notificationManager) {
                        notificationManager.notify(requestId, notification);
                    }
                }
            } catch (Exception ex) {
                DebugLog.errorTaggedWithThrowable(TAG, ex.getMessage(), ex);
            }

        }
    }


    @NonNull
    private Intent buildDetailIntent(Asset asset) {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("asset", asset);
        return intent;
    }

    /**
     * Static bridge that lets the anonymous Glide listener call the private posting method on the
     * service instance passed in.
     */
    public static void notifyProgramImageLoaded(UpdateRecommendationsService updateRecommendationsService, Bitmap bitmap, Asset asset, int requestId) {
        updateRecommendationsService.postProgramNotification(bitmap, asset, requestId);
    }

}
