/*
 * Job that WatchNextJobScheduler.scheduleAddJob schedules: reads the asset and playback position from
 * the job's extras and adds or updates the asset in the launcher's Watch Next row.
 */
package com.quanoza.voottv.playnext;

import android.app.job.JobParameters;

import org.jetbrains.annotations.NotNull;

import app.jobs.BaseJobService;
import kotlin.Unit;
import watchnext.facade.WatchNextHelper;
import watchnext.facade.WatchNextPositionJob;

public final class AddToWatchNextContinueJobService extends BaseJobService<WatchNextPositionJob> {

    public AddToWatchNextContinueJobService() {
    }

    @Override
    @NotNull
    public WatchNextPositionJob createTask(@NotNull JobParameters jobParameters) {
        return new WatchNextPositionJob(this, jobParameters, (context, asset, position) -> {
            WatchNextHelper.INSTANCE.addToWatchNext(context, asset, position);
            return Unit.INSTANCE;
        });
    }
}
