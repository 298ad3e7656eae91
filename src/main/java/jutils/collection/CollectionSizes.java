package jutils.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Null-safe sizes and conversions of arrays and collections: null counts as empty. */
public final class CollectionSizes {

	private CollectionSizes() {
	}

	public static int size(Collection<?> c) { return c == null ? 0 : c.size(); }
	public static int sizeOf(Collection<?> c) { return size(c); }
	public static <T> int length(T[] a) { return a == null ? 0 : a.length; }

	@SafeVarargs
	public static <T> List<T> asList(T... a) { return a == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(a)); }

	@SafeVarargs
	public static <E> List<E> toList(E... a) { return asList(a); }

	@SafeVarargs
	public static <E> Set<E> toSet(E... a) { return a == null ? new LinkedHashSet<E>() : new LinkedHashSet<E>(Arrays.asList(a)); }

	/** The collection, or an empty one for null, to iterate without a null check. */
	public static <T> Iterable<T> safeIterable(Collection<T> c) { return c == null ? Collections.<T>emptyList() : c; }

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Iterable nonNull(Iterable it) { return it == null ? Collections.emptyList() : it; }

	/** Fills reverse with every value of forward mapped back to its key. */
	public static <K, V> void fillReverse(Map<K, V> forward, Map<V, K> reverse) {
		for (Map.Entry<K, V> e : forward.entrySet()) {
			reverse.put(e.getValue(), e.getKey());
		}
	}
}
