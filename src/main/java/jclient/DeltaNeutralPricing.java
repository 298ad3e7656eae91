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
}
