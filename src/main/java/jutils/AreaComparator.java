package jutils;

import java.util.Comparator;

/** Orders chart debug areas by name. */
final class AreaComparator implements Comparator<ChartLogWriter.DebugArea> {

	@Override
	public int compare(ChartLogWriter.DebugArea a, ChartLogWriter.DebugArea b) {
		return a.name().compareTo(b.name());
	}
}
