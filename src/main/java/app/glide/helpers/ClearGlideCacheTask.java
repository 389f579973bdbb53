/*
 * Runs as an AsyncTask, so doInBackground executes on a worker thread instead of the calling
 * thread. It obtains the request manager from GlideProvider for the application instance and calls
 * clearDiskCache() on it. The result is true when that call returns normally, and false after any exception has
 * been logged under TAG.
 */
package app.glide.helpers;

import android.os.AsyncTask;

import com.quanoza.voottv.VootTVApplication;

import app.util.DebugLog;

// Clears the Glide cache in the background and reports whether it succeeded.
public class ClearGlideCacheTask extends AsyncTask<Void, Void, Boolean> {

    /**
     * The simple class name is used as the log tag.
     */
    public final static String TAG = ClearGlideCacheTask.class.getSimpleName();

    @Override
    public Boolean doInBackground(Void... voids) {

        try {
            // Must run inside doInBackground so that this call stays off the thread that started
            // the task.
            GlideProvider.getRequestManager(VootTVApplication.getInstance ()).clearDiskCache ();
            return true;
        }catch (Exception e){
            // Catches any Exception, including a failure while fetching the application instance
            // or the request manager, and logs it with the throwable before falling through to
            // false.
            DebugLog.errorTaggedWithThrowable(TAG,"VTClearGlideCache",e);
        }

        return false;
    }
}
