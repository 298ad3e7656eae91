package jfix;

/**
 * A message with the id of the session it was received on, so that work started for it can be
 * dropped after a reconnection.
 */
public class SessionMessage
{
	private final int sessionId;
	private final SessionFixMessage message;

	public SessionMessage( int sessionId, SessionFixMessage message)
	{
		this.sessionId = sessionId;
		this.message = message;
	}

	/** The message with the session it came in on. */
	public SessionMessage( SessionFixMessage message)
	{
		this( message.getSessionId(), message);
	}

	public int getSessionId() { return sessionId; }

	public SessionFixMessage getMessage() { return message; }
}
