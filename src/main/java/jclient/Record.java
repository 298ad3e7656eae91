package jclient;

/**
 * A market data record of an instrument; PriceUsage names what a price read from it is for.
 */
public final class Record
{
	/**
	 * What a requested price is used for: to price an order, to show in a quote, to show as it
	 * came, or to value a position.
	 */
	public enum PriceUsage
	{
		PRICE_ORDER,
		SHOW_QUOTE,
		SHOW_AS_IS,
		VALUE_POSITION
	}

	private Record() {
	}
}
