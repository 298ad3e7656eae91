package jconnection;

import jfix.SessionFixMessage;

/**
 * Receives the account and user messages (35=U) of the types it subscribes to. The connection
 * asks isSubscribed, then calls handle. Implementations name these steps differently: each default
 * here passes on to the next name (isSubscribed, accepts, isAllowed; handle, onMessage), so a
 * listener overrides the pair it uses.
 */
public interface AccountMessageListener
{
	default boolean isSubscribed( int messageType)
	{
		return accepts( messageType);
	}

	default boolean accepts( int messageType)
	{
		return isAllowed( messageType);
	}

	/** False: a listener that names no test takes no messages. */
	default boolean isAllowed( int messageType)
	{
		return false;
	}

	default void handle( int messageType, SessionFixMessage message)
	{
		onMessage( messageType, message);
	}

	/** A listener that names no handler ignores the message. */
	default void onMessage( int messageType, SessionFixMessage message)
	{
	}
}
