package jclient;

/**
 * Text for the market and product codes of a market data request, as its toString() shows them.
 */
public final class MarketCodes
{
	private MarketCodes() {
	}

	/**
	 * The codes as "market/product".
	 */
	public static String describe(int marketCode, int productCode) {
		return marketCode + "/" + productCode;
	}
}
