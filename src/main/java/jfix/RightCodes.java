package jfix;

/**
 * The codes and names of option rights: '0' put, '1' call.
 */
public final class RightCodes
{
	private RightCodes() {}

	/** P for a put, C for a call, "" for other codes. */
	public static String toCode( char right)
	{
		OptionRight r = OptionRight.fromCode( right);

		return r == OptionRight.PUT ? "P" : r == OptionRight.CALL ? "C" : "";
	}

	/** PUT, CALL, or "" for other codes. */
	public static String toName( char right)
	{
		OptionRight r = OptionRight.fromCode( right);

		return r == null ? "" : r.name();
	}
}
