package jfix;

/**
 * The text of a received account message, passed on to the configuration that applies it.
 */
public class AccountMessageText
{
	private final String text;

	public AccountMessageText( String text)
	{
		this.text = text;
	}

	public String getText() { return text; }

	/** The fields of the text. */
	public FixMessageFields getFields() { return new FixMessageFields( text); }

	@Override
	public String toString() { return text; }
}
