/*
 * Base for one tag to write; writeIfAbsent calls appendTo only when the buffer lacks that tag.
 */
package jfix;

abstract class Segment {
	private final int tag;

	protected int getTag() {
		return tag;
	}

	public Segment(int tag) {
		this.tag = tag;
	}

	public final void writeIfAbsent(StringBuffer sb) {
		if (!FieldBuilder.containsTag(sb, getTag())) {
			appendTo(sb);
		}
	}

	abstract void appendTo(StringBuffer sb);
}
