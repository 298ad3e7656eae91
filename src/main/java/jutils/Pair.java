package jutils;

/** Two values handed on together; equality and hash come from both (see jutils.data.Pair). */
public class Pair<A, B> extends jutils.data.Pair<A, B> {

	public Pair(A first, B second) {
		super(first, second);
	}
}
