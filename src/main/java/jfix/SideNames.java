package jfix;

/**
 * The names of the order sides.
 */
public final class SideNames
{
	public static final String BUY = "BUY";
	public static final String SELL = "SELL";

	private SideNames() {}
}
