package jfix;

/**
 * One "tag=value" field of a message.
 */
public class FixField
{
	private final int tag;
	private final String value;

	public FixField( int tag, String value)
	{
		this.tag = tag;
		this.value = value;
	}

	/**
	 * Parses "tag=value"; text without '=' or with a tag that is not a number gives tag 0 and a
	 * null value.
	 */
	public static FixField parse( String text)
	{
		int idx = text.indexOf( '=');

		if (idx > 0)
		{
			try
			{
				return new FixField( Integer.parseInt( text.substring( 0, idx).trim()), text.substring( idx + 1));
			}
			catch (NumberFormatException e)
			{
				// falls through to the empty field
			}
		}

		return new FixField( 0, null);
	}

	public int getTag() { return tag; }

	public int tag() { return tag; }

	public String getValue() { return value; }

	public String value() { return value; }

	/** The value as an int; 0 when empty or not a number. */
	public int getInt()
	{
		try
		{
			return value == null ? 0 : Integer.parseInt( value.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** True for a value starting with 'Y' or '1'. */
	public boolean getBoolean()
	{
		return value != null  &&  value.length() > 0  &&  (value.charAt( 0) == 'Y'  ||  value.charAt( 0) == '1');
	}

	/** True when the text carries no value: null, empty, or the Double.MAX_VALUE marker. */
	public static boolean isUnsetValue( String text)
	{
		if (text == null  ||  text.trim().length() == 0)
		{
			return true;
		}

		try
		{
			return Double.parseDouble( text.trim()) == Double.MAX_VALUE;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	@Override
	public String toString() { return tag + "=" + value; }
}
