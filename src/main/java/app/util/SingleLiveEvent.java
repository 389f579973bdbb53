package app.util;

import java.util.concurrent.atomic.AtomicBoolean;

import l.c.a.d_2;

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * <p>
 * The observer is only called once for each value set through {@link #p(Object)} or {@link #call()};
 * only one registered observer will be notified.
 */
public final class SingleLiveEvent<T> extends c.t.t<T> {

	public static String TAG = "SingleLiveEvent";
	public static final SingleLiveEvent.Companion Companion = new SingleLiveEvent.Companion();

	public final AtomicBoolean pending = new AtomicBoolean(false);

	@Override
	@c.b.d0
	public void i(@l.c.a.c_2 c.t.n owner, @l.c.a.c_2 c.t.u<? super T> observer) {
		if (g()) {
			DebugLog.logWithTag(TAG, "Multiple observers registered but only one will be notified of changes.");
		}
		super.i(owner, new c.t.u<T>() {
			@Override
			public void a(@d_2 T value) {
				if (pending.compareAndSet(true, false)) {
					observer.a(value);
				}
			}
		});
	}

	@Override
	@c.b.d0
	public void p(@d_2 T t) {
		pending.set(true);
		super.p(t);
	}

	@c.b.d0
	public final void call() {
		this.p(null);
	}

	static {
		TAG = "SingleLiveEvent";
	}

	public static final class Companion {
		public Companion() {
		}
	}
}
