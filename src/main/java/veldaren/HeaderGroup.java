package veldaren;

/**
 * A titled group of columns in a grouped table header.
 */
public class HeaderGroup extends HeaderNode {

	public HeaderGroup(String title) {
		super(title);
	}

	/** Adds a column or a nested group. */
	public void add(Object child) {
		addChild(child);
	}
}
