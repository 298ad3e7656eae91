package jutils;

/** Holds a value that is set later; get() gives null until then. */
public class LazyHolderBase<T> {

	private volatile T value;

	public T get() {
		return value;
	}

	public void set(T t) {
		value = t;
	}
}
