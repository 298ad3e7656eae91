package jutils;

/** Holds one reference, shared with callbacks. */
public class ReferenceHolder<T> {

	private volatile T value;

	public T get() { return value; }
	public void set(T value) { this.value = value; }
}
