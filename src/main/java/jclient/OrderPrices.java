package jclient;

/**
 * The price an order is valued at: its limit price where it has one, else the last price of its
 * instrument, else the close; OptionQuote.UNSET when none is known.
 */
public final class OrderPrices
{
	private OrderPrices() {
	}

	public static double getPrice(Order order) {
		if (order instanceof OpenOrder) {
			double limit = ((OpenOrder) order).getLimitPrice();
			if (OptionQuote.isValid(limit)) {
				return limit;
			}
		}
		Instrument2 contract = order.getContract();
		if (contract == null) {
			return OptionQuote.UNSET;
		}
		OptionQuote quote = contract.quote();
		if (OptionQuote.isValid(quote.getLastPrice())) {
			return quote.getLastPrice();
		}
		return OptionQuote.isValid(quote.closePrice()) ? quote.closePrice() : OptionQuote.UNSET;
	}
}
