/*
 * Segment whose output comes from FixWriter.appendInt with its tag and 0.
 */
package jfix;

class PaddedSegment extends Segment {
	public PaddedSegment(int tag) {
		super(tag);
	}

	@Override
	void appendTo(StringBuffer sb) {
		FixWriter.appendInt(sb, getTag(), 0);
	}
}
