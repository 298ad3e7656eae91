package jfix;

/**
 * The market note of a trade: a short text for the column, and its description for the label.
 */
public class TradeState
{
	private final String text;
	private final String description;

	public TradeState( String text, String description)
	{
		this.text = text == null ? "" : text;
		this.description = description == null ? this.text : description;
	}

	public String getText() { return text; }

	public String getDescription() { return description; }

	@Override
	public String toString()
	{
		return text;
	}
}
