package ia.jalvatra;

/**
 * The categories of the prices that a contract has in the risk views: a contract without prices
 * (NONE) cannot be priced, the others can.
 */
public final class PriceCategories
{
	/** no price at all */
	public static final int NONE = 0;
	/** live prices */
	public static final int REALTIME = 1;
	/** delayed prices */
	public static final int DELAYED = 2;
	/** the last prices, while the market is closed */
	public static final int FROZEN = 3;

	private PriceCategories()
	{
	}

	/** @return true for a known category that has prices */
	public static boolean isValid(Integer category)
	{
		return category != null && category.intValue() > NONE && category.intValue() <= FROZEN;
	}
}
