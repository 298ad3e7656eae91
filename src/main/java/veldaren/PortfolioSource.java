package veldaren;

/**
 * A titled group of columns in a grouped table header.
 */
public class PortfolioSource extends HeaderNode {

	public PortfolioSource(String title) {
		super(title);
	}

	/** Adds a column or a nested group. */
	public void add(Object child) {
		addChild(child);
	}
}
