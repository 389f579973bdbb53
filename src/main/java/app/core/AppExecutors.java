/*
 * Lazily creates one process-wide set of three executors: a single-thread executor for disk work,
 * a fixed pool of THREAD_COUNT threads for network work, and one that posts to the Android main
 * thread. Because the disk executor has one thread, disk tasks run one at a time in the order they
 * were submitted.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * app executors
 */
public class AppExecutors {
    public static final int THREAD_COUNT = 3;
    public static volatile AppExecutors instance;
    public final Executor diskIO;
    public final Executor mainThread;
    public final Executor networkIO;

    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public static AppExecutors getInstance() {
        // Double-checked locking on the volatile field means the lock is taken only until the
        // first instance exists, and getInstance builds only one set.
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors(Executors.newSingleThreadExecutor(),
                            Executors.newFixedThreadPool(THREAD_COUNT),
                            new MainThreadExecutor());
                }
            }
        }
        return instance;
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }

    public Executor getNetworkIO() {
        return networkIO;
    }

    public static class MainThreadExecutor implements Executor {

        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            // The command is queued on the main looper and runs later, never inline, even when
            // posted from the main thread.
            handler.post(command);
        }
    }
}
