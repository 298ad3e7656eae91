package jutils.pattern;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

/** Lazily made single instances. */
public final class Singletons {

	private Singletons() {
	}

	/** The held instance; the first caller makes it with the factory, and racing callers all get that one. */
	public static <T> T getOrCreate(AtomicReference<T> holder, Supplier<? extends T> factory) {
		T t = holder.get();
		if (t == null) {
			holder.compareAndSet(null, factory.get());
			t = holder.get();
		}
		return t;
	}
}
