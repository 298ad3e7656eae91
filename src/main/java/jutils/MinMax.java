package jutils;

/** The largest and smallest of some values, each with its index; null when there were none. */
public class MinMax<T> {

	private final IndexedElement<T> max;
	private final IndexedElement<T> min;

	public MinMax(IndexedElement<T> max, IndexedElement<T> min) {
		this.max = max;
		this.min = min;
	}

	public IndexedElement<T> getMax() { return max; }
	public IndexedElement<T> getMin() { return min; }
}
