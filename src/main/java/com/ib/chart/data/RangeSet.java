/*
 * Keeps closed ranges in a TreeSet ordered by lower bound, as disjoint ranges that never touch.
 * add merges an incoming range with each stored range it meets. remove cuts a range out and
 * re-adds the leftover pieces through add. The queries scan the sorted ranges in order, and
 * complementWithin walks them to find the gaps inside a base range.
 */
package com.ib.chart.data;

import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.jfree.data.Range;

/**
 * A set of ranges, sorted by range minimum. Not thread safe.
 */
public class RangeSet implements Iterable<Range> {

	public static final RangeSet EMPTY = new EmptyRangeSet();

	/**
	 * Equal lower bounds compare as equal, so the TreeSet holds one range per lower bound; the
	 * merging in add keeps this from losing ranges.
	 */
	private static final Comparator<Range> ORDER = new RangeLowerBoundComparator();

	private final SortedSet<Range> ranges = new TreeSet<>(ORDER);

	/**
	 * Example: with {[0,2],[5,7]}, adding [1,6] absorbs [0,2] into [0,6], then absorbs [5,7] into
	 * [0,7], and only [0,7] is stored.
	 */
	public void add(Range range) {
		Range placed = range;
		if (ranges.isEmpty()) {
			ranges.add(range);
		} else {
			for (Iterator<Range> it = ranges.iterator(); it.hasNext();) {
				final Range r = it.next();
				final Range m = combine(placed, r);
				if (m != null) {
					it.remove(); // m includes r
					placed = m;
				}
			}
			ranges.add(placed);
		}
	}

	/**
	 * Bounds are closed, so each piece keeps r's endpoint: {[0,10]} minus [3,5] gives
	 * {[0,3],[5,10]}. Removing a single interior point changes nothing, as the two touching pieces
	 * merge again in add.
	 */
	public void remove(Range r) {
		if (!ranges.isEmpty()) {
			Set<Range> newRanges = new HashSet<>();
			for (Iterator<Range> it = ranges.iterator(); it.hasNext();) {
				Range s = it.next();
				if (s.getUpperBound() < r.getLowerBound()) { // smaller
					continue;
				}
				// Stored ranges are sorted by lower bound, so no later one can meet r either.
				if (r.getUpperBound() < s.getLowerBound()) { // greater
					break;
				}

				final boolean minContained = r.contains(s.getLowerBound());
				final boolean maxContained = r.contains(s.getUpperBound());
				if (minContained || maxContained) {
					it.remove();
					if (!maxContained) {
						newRanges.add(new Range(r.getUpperBound(), s.getUpperBound()));
					} else if (!minContained) {
						newRanges.add(new Range(s.getLowerBound(), r.getLowerBound()));
					}
				} else if (Ranges.contains(s, r)) {
					it.remove(); // s contains r: keep the parts on either side of r
					newRanges.add(new Range(s.getLowerBound(), r.getLowerBound()));
					newRanges.add(new Range(r.getUpperBound(), s.getUpperBound()));
				}
			}
			// Pieces are re-added after the scan so the TreeSet is not changed during iteration.
			for (Iterator<Range> it = newRanges.iterator(); it.hasNext();) {
				add(it.next());
			}
		}
	}

	public void clear() {
		ranges.clear();
	}

	/** @return whether one range of this set contains r */
	public boolean overlaps(Range r) {
		for (Range s : ranges) {
			if (Ranges.contains(s, r)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each given range must fit inside one stored range; gaps between stored ranges are never
	 * bridged. Empty input gives true.
	 */
	public boolean containsAll(Collection<Range> rs) {
		return this.containsAll(rs.toArray(new Range[0]));
	}

	public boolean containsAll(Range... rs) {
		for (Range r : rs) {
			if (!overlaps(r)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Bounds are inclusive, and stored ranges never touch, so at most one range matches.
	 */
	public Range rangeAt(double x) {
		for (Range r : ranges) {
			if (r.contains(x)) {
				return r;
			}
		}
		return null;
	}

	/**
	 * On an empty set minimum exceeds maximum, so Math.min or Math.max with either value leaves
	 * the other operand unchanged.
	 */
	public double minimum() {
		return ranges.isEmpty() ? Double.MAX_VALUE : ranges.first().getLowerBound();
	}

	public double maximum() {
		return ranges.isEmpty() ? -Double.MAX_VALUE : ranges.last().getUpperBound();
	}

	public int size() {
		return ranges.size();
	}

	public boolean isEmpty3() {
		return ranges.isEmpty();
	}

	@Override
	public Iterator<Range> iterator() {
		return ranges.iterator();
	}

	public Range first() {
		return ranges.first();
	}

	public Range last() {
		return ranges.last();
	}

	@Override
	public String toString() {
		return ranges.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (obj == null || !(obj instanceof RangeSet)) {
			return false;
		} else {
			boolean b = ((RangeSet) obj).containsAll(ranges);
			b = b && this.containsAll(((RangeSet) obj).ranges);
			return b;
		}
	}

	/** @return a copy of this */
	public RangeSet copy() {
		RangeSet result = new RangeSet();
		for (Range r : ranges) {
			// No merging is needed because the source ranges are already disjoint.
			result.ranges.add(r);
		}
		return result;
	}

	/** @param range which is the base
	 * @return a new RangeSet which, together with this set, comprises range. */
	public RangeSet complementWithin(Range range) {
		RangeSet complement = new RangeSet();

		// collect the bounds of all ranges of this set
		SortedSet<Double> lowBounds = new TreeSet<>();
		SortedSet<Double> upBounds = new TreeSet<>();
		for (Range r : this) {
			lowBounds.add(r.getLowerBound());
			upBounds.add(r.getUpperBound());
		}

		double start = range.getLowerBound();
		// Lower and upper bounds pair up in order because stored ranges are disjoint. Example:
		// {[2,4],[6,8]} within [0,10] gives gaps [0,2] and [4,6], then the tail [8,10] below.
		for (Iterator<Double> lowIt = lowBounds.iterator(), upIt = upBounds.iterator(); lowIt.hasNext() && upIt.hasNext();) {
			final double lowBound = lowIt.next();
			if (range.getUpperBound() < lowBound) {
				break;
			}

			if (start < lowBound) {
				complement.add(new Range(start, lowBound));
			}
			start = Math.max(start, upIt.next());
		}

		if (start < range.getUpperBound()) {
			complement.add(new Range(start, range.getUpperBound()));
		}

		return complement;
	}

	/**
	 * @param bigger bigger range
	 * @param smaller smaller range
	 * @return combined range if one contains the other or mutually overlap, else null */
	private static Range combine(final Range bigger, final Range smaller) {
		// Touching ranges such as [1,2] and [2,3] do not count as apart, so add merges them.
		if (bigger.getLowerBound() > smaller.getUpperBound() || smaller.getLowerBound() > bigger.getUpperBound()) {
			return null;
		}
		return Ranges.contains(bigger, smaller) ? bigger : Ranges.contains(smaller, bigger) ? smaller : Range.combine(bigger, smaller);
	}
}
