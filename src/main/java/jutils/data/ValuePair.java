package jutils.data;

/** Two values handed on together. */
public class ValuePair<A, B> extends Pair<A, B> {

	public ValuePair(A first, B second) {
		super(first, second);
	}
}
