package jfix;

import java.util.EventObject;

/**
 * Carries a received message to the listener of the request it answers.
 */
public class FixMessageEvent extends EventObject
{
	private static final long serialVersionUID = 1L;

	public FixMessageEvent( FixMessage2 message)
	{
		super( message);
	}

	public FixMessage2 getMessage()
	{
		return (FixMessage2)getSource();
	}
}
