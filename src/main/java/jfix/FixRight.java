package jfix;

/**
 * The text of an option right in exercise requests.
 */
public final class FixRight
{
	private FixRight() {}

	/** Put, Call, or "" for other codes. */
	public static String toText( char right)
	{
		OptionRight r = OptionRight.fromCode( right);

		return r == OptionRight.PUT ? "Put" : r == OptionRight.CALL ? "Call" : "";
	}
}
