package jfix;

/**
 * The text of the open/close code of an execution (tag 77).
 */
public final class OpenCloseCodes
{
	private OpenCloseCodes() {}

	/** Open, Close, or "" for other codes. */
	public static String toText( char code)
	{
		switch (Character.toUpperCase( code))
		{
		case 'O':
			return "Open";

		case 'C':
			return "Close";

		default:
			return "";
		}
	}
}
