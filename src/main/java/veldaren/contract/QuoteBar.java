package veldaren.contract;

/**
 * The contract bar of a window: the quote combo in which the user enters the window's contract.
 */
public class QuoteBar {
	private QuoteElementCombo combo;

	/** The bar's combo, made on first use. */
	public synchronized QuoteElementCombo getCombo() {
		if (combo == null) {
			combo = QuoteElementCombo.create(new QuoteElementCombo.ElementSource());
		}
		return combo;
	}
}
