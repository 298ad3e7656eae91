package jbasket;

/**
 * The trade modes a basket tab is created in.
 */
public final class BasketTradeModes
{
	private BasketTradeModes() {}

	public static BasketTradeMode getDefaultMode() { return BasketTradeMode.BASKET; }

	public static BasketTradeMode getIndexMode() { return BasketTradeMode.INDEX; }
}
