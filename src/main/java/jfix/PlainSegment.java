/*
 * Segment whose output comes from FixWriter.appendTag applied to its tag.
 */
package jfix;

class PlainSegment extends Segment {
	public PlainSegment(int tag) {
		super(tag);
	}

	@Override
	void appendTo(StringBuffer sb) {
		FixWriter.appendTag(sb, getTag());
	}
}
