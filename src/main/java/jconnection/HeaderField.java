package jconnection;

/**
 * One "tag=value" token of a stream header, e.g. "8=FIX.4.1" or "9=120".
 */
public class HeaderField
{
	private final String value;

	public HeaderField( String token)
	{
		int idx = token.indexOf( '=');
		value = idx < 0 ? token : token.substring( idx + 1);
	}

	/** The text after the '='. */
	public String value() { return value; }

	/** The value as an int; throws NumberFormatException when it is not a number. */
	public int intValue() { return Integer.parseInt( value.trim()); }

	@Override
	public String toString() { return value; }
}
