package jfix;

/**
 * Writes "tag=value" fields, each closed by the SOH separator, into a message being built; a
 * request that writes its own fields (a model transfer) is one.
 */
public abstract class FixWriter extends FixRequest
{
	protected FixWriter() {}

	private static void put( StringBuffer sb, int tag, String value)
	{
		sb.append( tag).append( '=').append( value).append( FixMessageBase.SOH);
	}

	/** Writes the tag with an empty value. */
	public static void appendTag( StringBuffer sb, int tag)
	{
		put( sb, tag, "");
	}

	/** Writes the field; a null value writes nothing. */
	public static void appendTag( StringBuffer sb, int tag, String value)
	{
		if (value != null)
		{
			put( sb, tag, value);
		}
	}

	public static void appendInt( StringBuffer sb, int tag, int value)
	{
		put( sb, tag, Integer.toString( value));
	}

	public static void appendIntTag( StringBuffer sb, int tag, int value)
	{
		appendInt( sb, tag, value);
	}

	/** Writes a flag as 1 or 0. */
	public static void appendBoolTag( StringBuffer sb, int tag, boolean value)
	{
		put( sb, tag, value ? "1" : "0");
	}

	public static void appendField( StringBuffer sb, int tag, int value)
	{
		appendInt( sb, tag, value);
	}

	public static void appendField( StringBuffer sb, int tag, String value)
	{
		appendTag( sb, tag, value);
	}

	/** Writes the field; a null value writes nothing. */
	public static void appendField( StringBuilder sb, int tag, String value)
	{
		if (value != null)
		{
			sb.append( tag).append( '=').append( value).append( FixMessageBase.SOH);
		}
	}

	public static void setField( StringBuffer sb, int tag, String value)
	{
		appendTag( sb, tag, value);
	}

	public static void setBooleanField( StringBuffer sb, int tag, boolean value)
	{
		appendBoolTag( sb, tag, value);
	}

	public static void write( StringBuffer sb, int tag)
	{
		appendTag( sb, tag);
	}

	public static void write( StringBuffer sb, int tag, String value)
	{
		appendTag( sb, tag, value);
	}

	public static void write( StringBuffer sb, int tag, int value)
	{
		appendInt( sb, tag, value);
	}

	public static void write( StringBuffer sb, int tag, double value)
	{
		put( sb, tag, Double.toString( value));
	}
}
