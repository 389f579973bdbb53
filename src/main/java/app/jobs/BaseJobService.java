package app.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;

import org.jetbrains.annotations.NotNull;

public abstract class BaseJobService<T extends JobTask> extends JobService {

    public T task;

    @NotNull
    public abstract T createTask(@NotNull JobParameters jobParams);

    public final void finishJob(@NotNull JobParameters jobParams) {
        task = null;
        jobFinished(jobParams, false);
    }

    @Override
    public boolean onStartJob(@NotNull JobParameters jobParams) {
        task = createTask(jobParams);
        if (task != null) {
            task.execute();
        }
        // Return true to indicate that the job will be handled asynchronously.
        return true;
    }

    @Override
    public boolean onStopJob(@NotNull JobParameters jobParams) {
        if (task != null) {
            task.cancel(true);
        }
        task = null;
        // Ask the JobManager to retry the job when the circumstances are right.
        return true;
    }
}
