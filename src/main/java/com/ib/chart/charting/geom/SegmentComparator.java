package com.ib.chart.charting.geom;

import java.util.Comparator;

class SegmentComparator implements Comparator<LayoutSegment> {

	/** flags whether to order by exact position instead of by overlap. */
	private final boolean compareTop;
	/** flags whether touching segments count as overlapping. */
	private final boolean inclusive;

	public SegmentComparator(boolean compareTop, boolean inclusive) {
		this.compareTop = compareTop;
		this.inclusive = inclusive;
	}

	@Override
	public int compare(LayoutSegment o1, LayoutSegment o2) {
		
		if (o1 == o2) return 0;

		if (o1 == null) return -1;
		
		if (o2 == null) return 1;

		if (compareTop) {
			
			double comp = o1.edgeLine.getY1() - o2.edgeLine.getY1();
			if (comp == 0.0) {
		
				comp = o1.edgeLine.getY2() - o2.edgeLine.getY2();
	
				if (comp == 0.0) {

					comp = o1.order - o2.order;
					
				}
			}

			return (int) Math.signum(comp);
			
		}
		
		// positive if the vertical ranges overlap, zero if they touch, negative if they are apart
		double c = Math.min(o1.edgeLine.getY2() - o2.edgeLine.getY1(), o2.edgeLine.getY2() - o1.edgeLine.getY1());
		
		// Never positive. Example: [0,10] and [10,20] give c=0, so 0 (overlap) when inclusive and
		// -1 otherwise. NaN coordinates give 0, counting as overlap, in both modes.
		if (inclusive) return Math.min(0, (int) Math.signum(c));

		return Math.min(0, (int) Math.signum(Math.signum(c) - 0.5));
		
	}
}
