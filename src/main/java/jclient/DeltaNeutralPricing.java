package jclient;

/**
 * What prices the delta neutral part of a combo order: the option price it is priced from, the
 * stock price of the hedge and the hedge's quantity (delta in shares). Prices are
 * OptionQuote.UNSET until given.
 */
public class DeltaNeutralPricing
{
	private volatile double optionPrice = OptionQuote.UNSET;
	private volatile double stockPrice = OptionQuote.UNSET;
	private volatile int quantity;

	public double getOptionPrice() {
		return optionPrice;
	}

	public void setOptionPrice(double optionPrice) {
		this.optionPrice = optionPrice;
	}

	public double getStockPrice() {
		return stockPrice;
	}

	public void setStockPrice(double stockPrice) {
		this.stockPrice = stockPrice;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	// (phk3) what the price modification hotkeys ask of an order's pricing
	/**
	 * Whether the order's price may be moved on its own: no delta neutral hedge prices it (its
	 * hedge quantity is 0).
	 */
	public boolean supports(OpenOrder order) {
		return quantity == 0;
	}

	/** Whether a delta neutral hedge prices the order: an option price and a hedge quantity are given. */
	public boolean isEnabled() {
		return quantity != 0 && OptionQuote.isValid(optionPrice);
	}
}
