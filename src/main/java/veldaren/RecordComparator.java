package veldaren;

import java.util.Comparator;

/** Orders record keys by name, ignoring case; keys without a name come last. */
class RecordComparator implements Comparator<RecordKey> {

	@Override
	public int compare(final RecordKey a, final RecordKey b) {
		if (a.getName() == null || b.getName() == null) {
			return a.getName() == null ? (b.getName() == null ? 0 : 1) : -1;
		}
		return String.CASE_INSENSITIVE_ORDER.compare(a.getName(), b.getName());
	}
}
