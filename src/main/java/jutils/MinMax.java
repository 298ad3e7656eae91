package jutils;

/** The largest and smallest of some values; null when there were none. */
public class MinMax<T> {

	private final T max;
	private final T min;

	public MinMax(T max, T min) {
		this.max = max;
		this.min = min;
	}

	public T getMax() { return max; }
	public T getMin() { return min; }
}
