package jfix;

/**
 * The label a combo position shows: the name the user or the strategy gave it.
 */
public final class ComboLabel
{
	private final String text;

	public ComboLabel( String text)
	{
		this.text = text == null ? "" : text;
	}

	public String getText() { return text; }

	@Override
	public boolean equals( Object other)
	{
		return other instanceof ComboLabel  &&  text.equals( ((ComboLabel)other).text);
	}

	@Override
	public int hashCode()
	{
		return text.hashCode();
	}

	@Override
	public String toString()
	{
		return text;
	}
}
