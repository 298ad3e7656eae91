/*
 * Records, for each rectangle, the set of rectangles it overlaps, plus a running total of all set
 * entries. addOverlaps writes each pair in both directions through putOverlaps. So addOverlaps(A,
 * B) on an empty map gives A to {B}, B to {A} and a count of 2.
 */
package com.ib.chart.charting.geom;

import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A mapping of overlapping rectangles, in which each rectangle has an assemblage of the other rectangles it is overlapping.
 */
public class OverlapMap {

	private Map<Rectangle2D, Set<Rectangle2D>> overlapsByRect = new HashMap<Rectangle2D, Set<Rectangle2D>>();
	private int overlapCount;

	public void addOverlaps(Rectangle2D rectangle, Rectangle2D... overlaps) {
		
		putOverlaps(rectangle, overlaps);
		for (Rectangle2D r2 : overlaps) {
			putOverlaps(r2, rectangle);
		}
		
	}

	public void addOverlaps(Rectangle2D rectangle, Collection<Rectangle2D> overlaps) {
		addOverlaps(rectangle, overlaps.toArray(new Rectangle2D[overlaps.size()]));
	}

	public void putOverlaps(Rectangle2D rectangle, Rectangle2D... overlaps) {
		
		Set<Rectangle2D> set = overlapsByRect.get(rectangle);
		
		if (set == null) set = new HashSet<Rectangle2D>();
		
		// Subtracting the old size and adding the new one counts only entries that are really new:
		// with {A, B} and overlaps B, C the count drops by 2 and rises by 3, a net gain of 1.
		overlapCount -= set.size();
		set.addAll(Arrays.asList(overlaps));
		overlapCount += set.size();

		// Needed when the set was just created; with no overlaps given, the rectangle is still
		// stored with an empty set, which size and isEmpty then count.
		overlapsByRect.put(rectangle, set);
		
	}

	public Set<Rectangle2D> getOverlaps(Rectangle2D entity) {
		// Null for a rectangle never added; otherwise the map's own set, so changes made through
		// it do not update getOverlapCount.
		return overlapsByRect.get(entity);
	}

	public boolean isEmpty() {
		return overlapsByRect.isEmpty();
	}

	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString()).append('\n');
		
		for (Map.Entry<Rectangle2D, Set<Rectangle2D>> e : overlapsByRect.entrySet()) {
			
			sb.append(e.getKey().toString()).append(" overlaps: \n");
			sb.append(e.getValue()).append('\n');
			
		}
		
		sb.append("\n");

		return sb.toString();
		
	}

	public int size() {
		return overlapsByRect.size();
	}

	public int getOverlapCount() {
		return overlapCount;
	}
}
