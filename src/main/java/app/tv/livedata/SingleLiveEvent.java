package app.tv.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import androidx.annotation.MainThread;
import androidx.lifecycle.MutableLiveData;

import app.util.DebugLog;

import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Live data that hands each new value to its observers only once: the first
 * notification after a value is set consumes it. Only one observer will be
 * notified of changes.
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    public static String TAG = "SingleLiveEvent";

    public final AtomicBoolean pending = new AtomicBoolean(false);

    public static final Companion companion = new Companion();

    /**
     * Registers the observer wrapped so that it only sees values not yet delivered.
     *
     * @param owner    lifecycle owner of the observer
     * @param observer observer to notify
     */
    @MainThread
    @Override
    public void observe(@NotNull LifecycleOwner owner, @NotNull final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            DebugLog.debugTagged(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T value) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        pending.set(true);
        super.setValue(value);
    }

    /**
     * Sets a null value.
     */
    @MainThread
    public final void clearValue() {
        setValue(null);
    }


    public static final class Companion {

        public Companion() {
        }

    }


}
