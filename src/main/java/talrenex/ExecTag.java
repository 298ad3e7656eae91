/*
 * Tag description paired with a fixed integer index; converting it to a string yields the
 * description text.
 */
package talrenex;

import trader.common.tag.TagDescription;

/**
 * A <code>TagDescription</code> that carries an index.
 */

final class ExecTag extends TagDescription {
	
	private final int index;
	
	@Override public String toString() { return getDescription(); }

	public int getIndex() {
		return index;
	}

	public ExecTag(String string, int index) {
		super(string);
		this.index = index;
	}
	
}
