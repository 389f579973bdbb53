/*
 * Background job task that restores an asset from the job's extras and hands it, with the
 * application context, to an action supplied by the caller. The constructor parses the JSON under
 * the asset key once with Gson, and runInBackground invokes the action with that parsed asset.
 * Replacing assetJson later does not re-parse asset unless setAsset is also called.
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
import kotlin.jvm.functions.Function2;

public final class WatchNextJob extends JobTask {
    public final Function2<Context, Asset, Unit> action;

    @SuppressLint("StaticFieldLeak")
    public final Context appContext;

    @NotNull
    public Asset asset;

    @Nullable
    public String assetJson;

    @NotNull
    public Gson gson;

    public WatchNextJob(@NotNull BaseJobService<?> jobService, @NotNull JobParameters jobParameters,
                        @NotNull Function2<? super Context, ? super Asset, Unit> action) {
        super(jobService, jobParameters);
        // Unchecked cast from the wildcard type; the action is only ever invoked with a Context
        // and a Asset, which the wildcards accept.
        this.action = (Function2<Context, Asset, Unit>) action;
        // The application context is kept rather than the service, so the held reference does not
        // depend on the service's lifetime.
        Context applicationContext = jobService.getApplicationContext();
        this.appContext = applicationContext;
        this.gson = new Gson();
        this.assetJson = jobParameters.getExtras().getString("asset");
        Object fromJson = this.gson.fromJson(assetJson, Asset.class);
        this.asset = (Asset) fromJson;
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
        action.invoke(appContext, asset);
    }
}
