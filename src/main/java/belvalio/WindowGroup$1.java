/*
 * Comparator that orders WindowGroups by descending count taken from a map of AtomicInteger
 * values, treating a group absent from the map as zero.
 */
package belvalio;

import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class WindowGroup$1 implements Comparator<WindowGroup> {

	final Map winGroupQtyMap;

	WindowGroup$1(Map map) {
		winGroupQtyMap = map;
	}

	@Override
	public int compare(WindowGroup x, WindowGroup y) {
		// The lookups are crossed (xVal from y, yVal from x), so the result is count(y) minus
		// count(x), which sorts larger counts first.
		AtomicInteger xVal = (AtomicInteger) winGroupQtyMap.get(y);
		AtomicInteger yVal = (AtomicInteger) winGroupQtyMap.get(x);
		int xInt = xVal == null ? 0 : xVal.get();
		int yInt = yVal == null ? 0 : yVal.get();
		// Example: x has 3 and y has 5, so the result is 5 - 3 = 2, which is positive, and y sorts
		// before x.
		return xInt - yInt;
	}
}
