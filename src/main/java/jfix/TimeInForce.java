package jfix;

/**
 * Reads a time in force as the order panels show it.
 */
public final class TimeInForce
{
	/** The time in force of an order without one: DAY. */
	public static final char DEFAULT = '0';

	private TimeInForce() {}

	/** The FIX code (tag 59) of a label or name, e.g. "GTC"; DAY for blank or unknown text. */
	public static char fromString( String text)
	{
		char code = TimeInForceCodes.fromLabel( text);

		return code == 0 ? DEFAULT : code;
	}
}
