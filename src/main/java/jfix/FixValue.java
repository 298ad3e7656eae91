package jfix;

/**
 * A key value a message carries (an order key, for one), compared by its text, so that sets of
 * keys hold each value once.
 */
public final class FixValue
{
	private final String value;

	public FixValue( String value)
	{
		this.value = value == null ? "" : value;
	}

	public String getValue() { return value; }

	@Override
	public boolean equals( Object other)
	{
		return other instanceof FixValue  &&  ((FixValue)other).value.equals( value);
	}

	@Override
	public int hashCode()
	{
		return value.hashCode();
	}

	@Override
	public String toString()
	{
		return value;
	}
}
