/*
 * Wraps a job's work in an AsyncTask: runInBackground runs on a worker thread, then onPostExecute
 * has the owning BaseJobService finish the job, which clears its task and asks for no reschedule.
 */
package app.jobs;

import android.app.job.JobParameters;
import android.os.AsyncTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JobTask extends AsyncTask<Void, Void, Void> {
    public final BaseJobService<?> jobService;
    public final JobParameters jobParameters;

    public JobTask(@NotNull BaseJobService<?> jobService, @NotNull JobParameters jobParameters) {
        super();
        this.jobService = jobService;
        this.jobParameters = jobParameters;
    }

    @Override
    @Nullable
    public Void doInBackground(@NotNull Void... voids) {
        runInBackground();
        return null;
    }

    public abstract void runInBackground();

    @Override
    public void onPostExecute(@Nullable Void result) {
        super.onPostExecute(result);
        // Runs on the main thread once the background work returns.
        jobService.finishJob(jobParameters);
    }
}
