package jfix;

/**
 * Reads the action (side) of a combo leg.
 */
public final class FixActions
{
	private FixActions() {}

	/** The FIX side code (tag 54) of an action text such as BUY or SELL; the default side for other text. */
	public static char parse( String action)
	{
		OrderFormatter side = OrderFormatter.fromText( action);

		return (side == OrderFormatter.NONE ? OrderFormatter.DEFAULT : side).getCode();
	}
}
