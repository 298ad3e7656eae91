package jfix;

import java.util.EventObject;

/**
 * Carries a received message to the listener of the request it answers.
 */
public class FixMessageEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	public FixMessageEvent( SessionFixMessage message)
	{
		super( message);
	}

	public SessionFixMessage getMessage()
	{
		return (SessionFixMessage)getSource();
	}
}
