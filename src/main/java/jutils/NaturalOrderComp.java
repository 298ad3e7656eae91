package jutils;

import java.util.Comparator;

/** Natural order; null sorts first. */
public class NaturalOrderComp<T extends Comparable<? super T>> implements Comparator<T> {

	@Override
	public int compare(T a, T b) {
		if (a == b) {
			return 0;
		}
		if (a == null) {
			return -1;
		}
		return b == null ? 1 : a.compareTo(b);
	}
}
