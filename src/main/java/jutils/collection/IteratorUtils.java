package jutils.collection;

import java.util.Iterator;
import java.util.List;

/** Copying from iterators. */
public final class IteratorUtils {

	private IteratorUtils() {
	}

	/** Adds to the list the items from index from (inclusive) to to (exclusive) of the iteration; returns the list. */
	public static <T> List<T> copy(Iterator<? extends T> it, List<T> out, int from, int to) {
		for (int i = 0; it.hasNext() && i < to; i++) {
			T t = it.next();
			if (i >= from) {
				out.add(t);
			}
		}
		return out;
	}
}
