package jfix;

/**
 * A value tagged with the security type it was found under, as listed in the sections of a
 * message. Ordered by type, then by value.
 */
public class FixTag implements Comparable<FixTag>
{
	private final SecurityType type;
	private final String value;

	public FixTag( SecurityType type, String value)
	{
		this.type = type;
		this.value = value == null ? "" : value;
	}

	public SecurityType getType() { return type; }

	public String getValue() { return value; }

	/** The title of a category of tags: the type's display name. */
	public static String describe( SecurityType type)
	{
		return type == null ? "" : type.getDisplayName();
	}

	/** True for a non-blank symbol without blanks inside. */
	public static boolean isValid( String symbol)
	{
		return symbol != null  &&  symbol.trim().length() > 0  &&  symbol.trim().indexOf( ' ') < 0;
	}

	@Override
	public int compareTo( FixTag other)
	{
		int result = type.compareTo( other.type);

		return result != 0 ? result : value.compareTo( other.value);
	}

	@Override
	public boolean equals( Object obj)
	{
		if (!(obj instanceof FixTag))
		{
			return false;
		}

		FixTag other = (FixTag)obj;

		return type == other.type  &&  value.equals( other.value);
	}

	@Override
	public int hashCode()
	{
		return 31 * type.hashCode() + value.hashCode();
	}

	@Override
	public String toString()
	{
		return type + ":" + value;
	}
}
