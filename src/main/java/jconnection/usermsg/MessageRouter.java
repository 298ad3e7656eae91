package jconnection.usermsg;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jconnection.AccountMessageListener;
import jfix.SessionFixMessage;

/**
 * Passes each message to the listener registered for its type. It answers under the names that a
 * wrapping listener (jutils.health.EventThrottle) passes on to: isAllowed and onMessage.
 */
public class MessageRouter implements AccountMessageListener
{
	private final Map<Integer, AccountMessageListener> listeners = new ConcurrentHashMap<Integer, AccountMessageListener>();

	public void setHandler( int messageType, MessageHandler handler)
	{
		setListener( messageType, handler);
	}

	protected void setListener( int messageType, AccountMessageListener listener)
	{
		if (listener == null)
		{
			listeners.remove( messageType);
		}
		else
		{
			listeners.put( messageType, listener);
		}
	}

	public AccountMessageListener getListener( int messageType)
	{
		return listeners.get( messageType);
	}

	@Override
	public boolean isAllowed( int messageType)
	{
		AccountMessageListener listener = listeners.get( messageType);

		return listener != null  &&  listener.isSubscribed( messageType);
	}

	@Override
	public void onMessage( int messageType, SessionFixMessage message)
	{
		AccountMessageListener listener = listeners.get( messageType);

		if (listener != null)
		{
			listener.handle( messageType, message);
		}
	}
}
