/*
 * Works like WatchNextJob but also reads a playback position, then passes the context, asset and
 * position to a three-argument action. The asset JSON is parsed once in the constructor, and the
 * position is fixed there too because the field is final.
 */
package watchnext.facade;

import android.annotation.SuppressLint;
import android.app.job.JobParameters;
import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.asset.model.Asset;
import app.jobs.BaseJobService;
import app.jobs.JobTask;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class WatchNextPositionJob extends JobTask {
    public final Function3<Context, Asset, Integer, Unit> action;

    @SuppressLint("StaticFieldLeak")
    public final Context appContext;

    @NotNull
    public Asset asset;

    @Nullable
    public String assetJson;

    @NotNull
    public Gson gson;
    public final int playbackPosition;

    public WatchNextPositionJob(@NotNull BaseJobService<?> jobService, @NotNull JobParameters jobParameters,
                                @NotNull Function3<? super Context, ? super Asset, ? super Integer, Unit> action) {
        super(jobService, jobParameters);
        this.action = (Function3<Context, Asset, Integer, Unit>) action;
        Context applicationContext = jobService.getApplicationContext();
        this.appContext = applicationContext;
        this.gson = new Gson();
        this.assetJson = jobParameters.getExtras().getString("asset");
        Object fromJson = this.gson.fromJson(assetJson, Asset.class);
        this.asset = (Asset) fromJson;
        // When scheduleJob was given a negative position, it stores no playback_position key, and
        // getInt then returns its default of 0. For example, a position of -1 reaches the action
        // as 0.
        this.playbackPosition = jobParameters.getExtras().getInt("playback_position");
    }

    @NotNull
    public final Asset getAsset() {
        return asset;
    }

    @NotNull
    public final Gson getGson() {
        return gson;
    }

    @Nullable
    public final String getAssetJson() {
        return assetJson;
    }

    public final void setAsset(@NotNull Asset asset) {
        this.asset = asset;
    }

    public final void setGson(@NotNull Gson gson) {
        this.gson = gson;
    }

    public final void setAssetJson(@Nullable String str) {
        this.assetJson = str;
    }

    @Override
    public void runInBackground() {
        // The int position is boxed to Integer for the Function3 call.
        action.invoke(appContext, asset, playbackPosition);
    }
}
