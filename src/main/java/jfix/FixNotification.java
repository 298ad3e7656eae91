package jfix;

/**
 * A notice of the message layer to its observers: its kind and the message it came with. It is
 * the layer's event with no account of its own, so observers of any FixEvent are told it too.
 */
public class FixNotification extends FixEvent
{
	private final String kind;

	public FixNotification( String kind, SessionFixMessage message)
	{
		super(null, message);
		this.kind = kind;
	}

	public String getKind() { return kind; }
}
