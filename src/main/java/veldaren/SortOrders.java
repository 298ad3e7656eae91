package veldaren;

import java.util.Comparator;

/**
 * Shared sort orders for lists of items.
 */
public final class SortOrders {

	/** By the items' text, ignoring case; null items last. */
	public static final Comparator<Object> ALPHABETICAL = (a, b) -> {
		if (a == null || b == null) {
			return a == b ? 0 : a == null ? 1 : -1;
		}
		return String.CASE_INSENSITIVE_ORDER.compare(a.toString(), b.toString());
	};

	private SortOrders() {
	}
}
