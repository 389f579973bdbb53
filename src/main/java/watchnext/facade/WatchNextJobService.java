/*
 * Abstract job service that builds one WatchNextJob for each incoming JobParameters, sharing the
 * Context and asset action that a subclass supplies through the constructor.
 */
package watchnext.facade;

import android.app.job.JobParameters;
import android.content.Context;

import org.jetbrains.annotations.NotNull;

import app.asset.model.Asset;
import app.jobs.BaseJobService;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class WatchNextJobService extends BaseJobService<WatchNextJob> {
    public final Function2<Context, Asset, Unit> action;

    @Override
    @NotNull
    public WatchNextJob createTask(@NotNull JobParameters jobParameters) {
        // Each call creates a new task; only the action is shared across tasks.
        return new WatchNextJob(this, jobParameters, action);
    }

    public WatchNextJobService(@NotNull Function2<? super Context, ? super Asset, Unit> action) {
        this.action = (Function2<Context, Asset, Unit>) action;
    }
}
