package jclient;

/**
 * Tells whether a row's market data is subscribed and whether its quote has data yet.
 */
public final class SubscriptionHelper
{
	private SubscriptionHelper() {
	}

	/**
	 * SUBSCRIBED while the row takes the data of the instrument; NOT_SUBSCRIBED otherwise.
	 */
	public static DataNotAvailableRenderer.SubscriptionPossibility getSubscriptionPossibility(RowBase row, Instrument2 instrument) {
		return row.isReady() && Instrument2.isSame(row.getInstrument(), instrument)
				? DataNotAvailableRenderer.SubscriptionPossibility.SUBSCRIBED
				: DataNotAvailableRenderer.SubscriptionPossibility.NOT_SUBSCRIBED;
	}

	/**
	 * Whether the instrument's quote holds a bid, ask or last price.
	 */
	public static boolean hasData(Instrument2 instrument, OptionQuote quote) {
		if (quote == null || Instrument2.isEmpty(instrument)) {
			return false;
		}
		return OptionQuote.isValid(quote.getBid()) || OptionQuote.isValid(quote.getAsk()) || OptionQuote.isValid(quote.getLastPrice());
	}
}
