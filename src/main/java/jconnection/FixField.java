package jconnection;

/**
 * One "tag=value" field as read off the stream; the tag stays text.
 */
public class FixField
{
	private final String tag;
	private final String value;

	/** Text without '=' gives the whole text as tag and a null value. */
	public FixField( String text)
	{
		int idx = text.indexOf( '=');

		if (idx < 0)
		{
			tag = text;
			value = null;
		}
		else
		{
			tag = text.substring( 0, idx);
			value = text.substring( idx + 1);
		}
	}

	public String getTag() { return tag; }

	public String getValue() { return value; }

	@Override
	public String toString() { return tag + "=" + value; }
}
