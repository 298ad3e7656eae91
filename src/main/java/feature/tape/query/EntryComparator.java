package feature.tape.query;

import java.util.Comparator;

/**
 * Orders VWAP points by time.
 */
class EntryComparator implements Comparator<VwapPoint> {
	@Override
	public int compare(VwapPoint a, VwapPoint b) {
		return Long.compare(a.getTime(), b.getTime());
	}
}
