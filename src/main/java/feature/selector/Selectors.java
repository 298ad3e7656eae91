package feature.selector;

/**
 * The selectors of the portfolio columns.
 */
public final class Selectors {
	/** The columns that show a position's value as a share of the portfolio. */
	public static final Selector POSITION_VALUE = new Selector("POSITION_VALUE", 2001, "Position value", true);

	private Selectors() {
	}
}
