package jutils;

import java.util.Iterator;
import java.util.TreeSet;

/** Time spans in order, with overlapping or touching spans merged. */
public class TimeRangeSet implements Iterable<TimeRange> {

	private final TreeSet<TimeRange> ranges = new TreeSet<TimeRange>();

	/** Adds the span, merging it with the spans it overlaps or touches; empty spans add nothing. */
	public void add(TimeRange r) {
		if (r == null || r.isEmpty()) {
			return;
		}
		long s = r.getStart();
		long e = r.getEnd();
		for (Iterator<TimeRange> it = ranges.iterator(); it.hasNext();) {
			TimeRange x = it.next();
			if (x.getEnd() >= s && x.getStart() <= e) {
				s = Math.min(s, x.getStart());
				e = Math.max(e, x.getEnd());
				it.remove();
			}
		}
		ranges.add(new TimeRange(s, e));
	}

	/** The parts of these spans inside the given span. */
	public TimeRangeSet intersect(TimeRange r) {
		TimeRangeSet out = new TimeRangeSet();
		for (TimeRange x : ranges) {
			out.add(x.intersect(r));
		}
		return out;
	}

	public boolean isEmpty() { return ranges.isEmpty(); }

	/** Start of the first span; Long.MAX_VALUE when there is none. */
	public long getStart() { return ranges.isEmpty() ? Long.MAX_VALUE : ranges.first().getStart(); }

	@Override
	public Iterator<TimeRange> iterator() { return ranges.iterator(); }

	public Iterator<TimeRange> descendingIterator() { return ranges.descendingIterator(); }
}
