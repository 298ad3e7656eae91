package jbasket;

/**
 * How a basket tab trades: as a plain basket, or as an index trader. Each mode keeps its own
 * window settings, under its key.
 */
public enum BasketTradeMode
{
	BASKET( "basket"),
	INDEX( "indexTrader");

	private final String key;

	BasketTradeMode( String key)
	{
		this.key = key;
	}

	public String getKey() { return key; }
}
