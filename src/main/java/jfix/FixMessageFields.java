package jfix;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.StringTokenizer;

import jutils.ArString;

/**
 * The fields of one FIX message or group entry, by tag number. A tag may repeat: put adds a
 * value, and the single-value getters read the first one.
 */
public class FixMessageFields
{
	private final Map<Integer, ArString> values = new LinkedHashMap<Integer, ArString>();
	private String text;

	public FixMessageFields() {}

	/**
	 * Parses "tag=value" fields separated by SOH; all values of a repeated tag are kept.
	 */
	public FixMessageFields( String text)
	{
		this( null, text);
	}

	/**
	 * Parses the text; only the tags in repeating keep every value, other tags keep the last one.
	 * A null repeating list keeps every value of every tag.
	 */
	private FixMessageFields( Collection<Integer> repeating, String text)
	{
		this.text = text;

		if (text == null)
		{
			return;
		}

		StringTokenizer st = new StringTokenizer( text, FixMessageBase.DELIMITERS);

		while (st.hasMoreTokens())
		{
			String field = st.nextToken();
			int idx = field.indexOf( '=');

			if (idx <= 0)
			{
				continue;
			}

			int tag;

			try
			{
				tag = Integer.parseInt( field.substring( 0, idx).trim());
			}
			catch (NumberFormatException e)
			{
				continue;
			}

			String value = field.substring( idx + 1);

			if (repeating != null  &&  !repeating.contains( tag))
			{
				values.remove( tag);
			}

			put( tag, value);
		}

		this.text = text;
	}

	public static FixMessageFields parse( Collection<Integer> repeatingTags, String text)
	{
		return new FixMessageFields( repeatingTags, text);
	}

	public static FixMessageFields parse( String text)
	{
		return new FixMessageFields( text);
	}

	/** The text this was parsed from, or the fields written as FIX when built or changed with put. */
	public String getText()
	{
		return text != null ? text : toFix();
	}

	public void put( int tag, String value)
	{
		ArString list = values.get( tag);

		if (list == null)
		{
			list = new ArString();
			values.put( tag, list);
		}

		list.add( value);
		text = null;
	}

	public void put( Integer tag, String value)
	{
		put( tag.intValue(), value);
	}

	/** Replaces every value of the tag with the one given. */
	public void set( int tag, String value)
	{
		values.remove( tag);
		text = null;
		put( tag, value);
	}

	public boolean containsKey( int tag)
	{
		return values.containsKey( tag);
	}

	public int size()
	{
		return values.size();
	}

	public void clear()
	{
		values.clear();
		text = null;
	}

	/** The first value of the tag, or null. */
	public String get( int tag)
	{
		return getString( tag, 0);
	}

	public String getString( int tag)
	{
		return getString( tag, 0);
	}

	/** The value of the given occurrence of the tag, or null. */
	public String getString( int tag, int index)
	{
		ArString list = values.get( tag);

		if (list == null  ||  index < 0  ||  index >= list.size())
		{
			return null;
		}

		return list.getString( index);
	}

	/** The first character of the first value (a one-letter code), or 0 when absent or empty. */
	public char getToken( int tag)
	{
		String value = get( tag);

		return value == null  ||  value.trim().length() == 0 ? 0 : value.trim().charAt( 0);
	}

	/** Every value of the tag, or null when it is absent. */
	public ArString getStrings( int tag)
	{
		return values.get( tag);
	}

	/** The first value as an int; 0 when absent or not a number. */
	public int getInt( int tag)
	{
		return getInt( tag, 0);
	}

	public int getInt( int tag, int index)
	{
		String value = getString( tag, index);

		if (value == null)
		{
			return 0;
		}

		try
		{
			return Integer.parseInt( value.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/** The first value as a double; Double.MAX_VALUE when absent or not a number. */
	public double getDouble( int tag)
	{
		return getDouble( tag, 0);
	}

	/** The value of the given occurrence as a double; Double.MAX_VALUE when absent. */
	public double getDouble( int tag, int index)
	{
		String value = getString( tag, index);

		if (value == null  ||  value.trim().length() == 0)
		{
			return Double.MAX_VALUE;
		}

		try
		{
			return Double.parseDouble( value.trim());
		}
		catch (NumberFormatException e)
		{
			return Double.MAX_VALUE;
		}
	}

	/** Writes every value back as FIX text. */
	public String toFix()
	{
		StringBuffer sb = new StringBuffer();

		for (Map.Entry<Integer, ArString> entry : values.entrySet())
		{
			for (int i = 0; i < entry.getValue().size(); i++)
			{
				FixWriter.appendTag( sb, entry.getKey(), entry.getValue().getString( i));
			}
		}

		return sb.toString();
	}

	@Override
	public String toString()
	{
		return getText();
	}
}
