package jfix;

/**
 * A message with the id of the session it was received on, so that work started for it can be
 * dropped after a reconnection.
 */
public class SessionMessage
{
	private final int sessionId;
	private final FixMessage2 message;

	public SessionMessage( int sessionId, FixMessage2 message)
	{
		this.sessionId = sessionId;
		this.message = message;
	}

	/** The message with the session it came in on. */
	public SessionMessage( FixMessage2 message)
	{
		this( message.getSessionId(), message);
	}

	public int getSessionId() { return sessionId; }

	public FixMessage2 getMessage() { return message; }
}
