package jutils.data;

/** Two values handed on together. */
public class ValuePair<A, B> {

	private final A first;
	private final B second;

	public ValuePair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	public A getFirst() { return first; }
	public B getSecond() { return second; }
}
