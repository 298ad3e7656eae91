package com.ib.chart.charting.geom;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import jutils.CollectionUtils;

import org.jfree.ui.RectangleEdge;

/**
 * Calculates the overlapping rectangles on a given collection of {@link Rectangle2D} objects by sweeping over the segments
 * built from their edges.
 */
public class RectangleOverlapper implements Runnable {

	/** rectangles to find overlaps for. */
	private final Rectangle2D[] rectangles;
	/** Segments (for each edge of each rectangle). */
	private LayoutSegment[] segments;
	/** Overlapping checked rectangles. */
	private OverlapMap overlaps;
	/** Passed on to the segment building and to the segment comparison, where it makes touching segments count as overlapping. */
	private boolean inverted;

	/** Gets all the segments created from the rectangles. */
	public LayoutSegment[] getSegments() {
		return segments;
	}

	/** Gets the flag passed on to the segment building and comparison. */
	public boolean isInverted() {
		return inverted;
	}

	/**
	 * @param testForCollisions
	 *            the flag passed on to the segment building and comparison.
	 * @param normalize
	 *            a flag to determine whether or not to normalize rectangle definitions.
	 * @param rectangles
	 *            - all the rectangles to find overlaps for.
	 */
	public RectangleOverlapper(boolean testForCollisions, boolean normalize, Rectangle2D... rectangles) {

		inverted = testForCollisions;
		
		if (normalize) this.rectangles = normalize(rectangles);
		else this.rectangles = rectangles;

	}

	/**
	 * @param testForCollisions
	 *            the flag passed on to the segment building and comparison.
	 * @param normalize
	 *            a flag to determine whether or not to normalize rectangle definitions.
	 * @param rectangles
	 *            - all the rectangles to find overlaps for.
	 */
	public RectangleOverlapper(boolean testForCollisions, boolean normalize, Collection<Rectangle2D> rectangles) {
		// The collection must not be null.
		this(testForCollisions, normalize, rectangles.toArray(new Rectangle2D[rectangles.size()]));
	}

	/** If any of the rectangle's bounds is NaN. */
	private boolean hasNaN(Rectangle2D r) {
		
		return Double.isNaN(r.getY()) || Double.isNaN(r.getX()) || Double.isNaN(r.getWidth()) || Double.isNaN(r.getHeight());
		
	}

	/** Gives all rectangles with a negative width or height a positive definition, and drops those with NaN bounds. */
	protected Rectangle2D[] normalize(Rectangle2D[] rectangles) {
		
		// Null and empty arrays are returned unchanged. Rectangles are fixed in place with
		// setRect, so the caller's objects change too.
		if (rectangles != null) {
			
			if (rectangles.length > 0) {
				
				List<Rectangle2D> l = new ArrayList<>(Arrays.asList(rectangles));
				for (Iterator<Rectangle2D> it = l.iterator(); it.hasNext();) {
					
					Rectangle2D r = it.next();
					
					if (hasNaN(r)) it.remove();	// remove any with invalid bounds definitions
					
					else {

						// Example: x=10, width=-4 becomes x=6, width=4, covering the same span.
						if (r.getWidth() < 0.0) {
	
							double x = Math.abs(r.getWidth());
							r.setRect(r.getX() - x, r.getY(), x, r.getHeight());
							
						}
						
						if (r.getHeight() < 0.0) {
							
							double y = Math.abs(r.getHeight());
							r.setRect(r.getX(), r.getY() - y, r.getWidth(), y);
							
						}
					}
				}
				
				// A new array is made only if something was dropped; otherwise the given array
				// itself is returned.
				if (rectangles.length > l.size()) rectangles = l.toArray(new Rectangle2D[l.size()]);
				
			}
		}
		
		return rectangles;
		
	}

	/** Removes the segments generated from the edges of the rectangles. */
	public void clearSegments() {
		segments = null;
	}

	/**
	 * Builds a collision mapping of all the rectangles. Left edge segments are kept sorted in a list of open segments; each
	 * one that overlaps an open segment is recorded as overlapping, and any other segment closes its open one.
	 */
	@Override
	public void run() {
		
		LayoutSegment[] segs = segments;
		
		// Segments are built once and reused by later runs; clearSegments forces a rebuild from
		// the rectangles.
		if (segs == null) segs = segments = buildSegments(rectangles);
		
		List<LayoutSegment> openSegments = new ArrayList<LayoutSegment>();

		// openSorter treats overlapping segments as equal so collisions can be found; removeSorter
		// orders exactly by Y1, Y2 and order so one segment can be placed and found again.
		Comparator<LayoutSegment> openSorter = new SegmentComparator(false, inverted);
		Comparator<LayoutSegment> removeSorter = new SegmentComparator(true, inverted);
		OverlapMap overlaps = new OverlapMap();
		for (LayoutSegment s : segs) {

			if (s.edge == RectangleEdge.LEFT) {
				
				int i = Collections.binarySearch(openSegments, s, openSorter);
				if (i >= 0) {
					
					// The sets in OverlapMap ignore duplicates, so meeting the same pair again
					// through findAllAround is harmless.
					overlaps.addOverlaps(s.rectangle, openSegments.get(i).rectangle);
					List<LayoutSegment> collisions = CollectionUtils.findAllAround(i, s, openSorter, openSegments);
					for (LayoutSegment s2 : collisions) {
						
						overlaps.addOverlaps(s.rectangle, s2.rectangle);
						
					}
					
				}
				
				// The insertion index is valid only while no open segment matches s by Y1, Y2 and
				// order; a hit would make it negative.
				i = Collections.binarySearch(openSegments, s, removeSorter);
				openSegments.add(-(i + 1), s);
				
			}
			else {
				
				// Every non-left segment must match an open segment this way, otherwise i is
				// negative and remove throws.
				int i = Collections.binarySearch(openSegments, s, removeSorter);
				openSegments.remove(i);
				
			}
		}

		// Set only after the whole sweep, so getOverlaps returns null before the first run.
		this.overlaps = overlaps;
		
	}

	/** Builds rectangle segments, where each rectangle is broken up into lines for each edge. */
	private LayoutSegment[] buildSegments(Rectangle2D... rectangles) {
		return GeometryHelper.buildSegments(inverted, rectangles);
	}

	/** Gets a collision mapping of all the overlapping rectangles. */
	public OverlapMap getOverlaps() {
		return overlaps;
	}

	/** Computes the overlaps of the given rectangles, normalizing them first. */
	public static OverlapMap computeOverlaps(boolean testForCollisions, Rectangle2D... rectangles) {
		return computeOverlaps(testForCollisions, true, rectangles);
	}

	/** Computes the overlaps of the given rectangles. */
	public static OverlapMap computeOverlaps(boolean testForCollisions, boolean normalize, Rectangle2D... rectangles) {
		RectangleOverlapper worker = new RectangleOverlapper(testForCollisions, normalize, rectangles);
		worker.run();
		return worker.getOverlaps();
	}

	/** Computes the overlaps of the given rectangles, normalizing them first. */
	public static OverlapMap computeOverlaps(boolean testForCollisions, Collection<Rectangle2D> rectangles) {
		return computeOverlaps(testForCollisions, true, rectangles);
	}

	/** Computes the overlaps of the given rectangles. */
	public static OverlapMap computeOverlaps(boolean testForCollisions, boolean normalize, Collection<Rectangle2D> rectangles) {
		return computeOverlaps(testForCollisions, normalize, rectangles.toArray(new Rectangle2D[rectangles.size()]));
	}
}
