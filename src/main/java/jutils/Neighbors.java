package jutils;

/** The nearest values below and above a searched one; either may be null. */
public class Neighbors<T> {

	private final T lower;
	private final T upper;

	public Neighbors(T lower, T upper) {
		this.lower = lower;
		this.upper = upper;
	}

	public T getLower() { return lower; }
	public T getUpper() { return upper; }
}
