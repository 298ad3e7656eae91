package feature.company.fundamentals.data.consensus;

/**
 * A note of a consensus report: its type (such as General Note) and text.
 */
public class Note
{
	private final String type;
	private final String text;

	public Note(String type, String text)
	{
		this.type = type;
		this.text = text;
	}

	public String type()
	{
		return type;
	}

	public String text()
	{
		return text;
	}
}
