package jclient;

/**
 * Waits for the model price of an option quote: onPrice gets the price when the model has one,
 * onFailure tells that it has none, and whether the model service is healthy.
 */
public abstract class ModelState
{
	private final OptionQuote quote;

	protected ModelState(OptionQuote quote) {
		this.quote = quote;
	}

	/**
	 * The quote whose price is awaited.
	 */
	public OptionQuote getQuote() {
		return quote;
	}

	public abstract void onPrice(double value, jclient.record.PriceRecord record);

	public abstract void onFailure(boolean healthy);
}
