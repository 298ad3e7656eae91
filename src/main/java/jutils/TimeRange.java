package jutils;

/** A span of time from start (inclusive) to end (exclusive), in milliseconds. */
public class TimeRange implements Comparable<TimeRange>, ContractRef {

	private final long start;
	private final long end;

	public TimeRange(long start, long end) {
		this.start = start;
		this.end = Math.max(start, end);
	}

	public long getStart() { return start; }
	public long getEnd() { return end; }
	public long getDuration() { return end - start; }
	public boolean isEmpty() { return end <= start; }

	/** The same span moved by the offset. */
	public TimeRange shift(long offset) { return new TimeRange(start + offset, end + offset); }

	/** The part both spans cover; an empty span when they don't meet. */
	public TimeRange intersect(TimeRange o) {
		long s = Math.max(start, o.start);
		long e = Math.min(end, o.end);
		return new TimeRange(s, Math.max(s, e));
	}

	@Override
	public int compareTo(TimeRange o) {
		return start != o.start ? Long.compare(start, o.start) : Long.compare(end, o.end);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TimeRange && ((TimeRange) o).start == start && ((TimeRange) o).end == end;
	}

	@Override
	public int hashCode() { return Long.hashCode(start) * 31 + Long.hashCode(end); }

	@Override
	public String toString() { return "[" + CalendarWrapper.formatDateTime(start) + " - " + CalendarWrapper.formatDateTime(end) + ")"; }
}
