package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.annotation.MainThread;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * The observer is only called once for each value set through {@link #setValue(Object)} or {@link #call()};
 * only one registered observer will be notified.
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {

	public static String TAG = "SingleLiveEvent";
	public static final SingleLiveEvent.Companion Companion = new SingleLiveEvent.Companion();

	public final AtomicBoolean pending = new AtomicBoolean(false);

	@Override
	@MainThread
	public void observe(@NotNull LifecycleOwner owner, @NotNull Observer<? super T> observer) {
		if (hasActiveObservers()) {
			DebugLog.debugTagged(TAG, "Multiple observers registered but only one will be notified of changes.");
		}
		super.observe(owner, new Observer<T>() {
			@Override
			public void onChanged(@Nullable T value) {
				if (pending.compareAndSet(true, false)) {
					observer.onChanged(value);
				}
			}
		});
	}

	@Override
	@MainThread
	public void setValue(@Nullable T t) {
		pending.set(true);
		super.setValue(t);
	}

	@MainThread
	public final void call() {
		this.setValue(null);
	}

	static {
		TAG = "SingleLiveEvent";
	}

	public static final class Companion {
		public Companion() {
		}
	}
}
