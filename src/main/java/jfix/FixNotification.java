package jfix;

/**
 * A notice of the message layer to its observers: its kind and the message it came with.
 */
public class FixNotification
{
	private final String kind;
	private final FixMessage2 message;

	public FixNotification( String kind, FixMessage2 message)
	{
		this.kind = kind;
		this.message = message;
	}

	public String getKind() { return kind; }

	public FixMessage2 getMessage() { return message; }
}
