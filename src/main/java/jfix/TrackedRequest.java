package jfix;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A sent request whose answer others wait for: the callbacks registered on it run when the answer
 * arrives. Every request the client sends (FixRequest) is one.
 */
public abstract class TrackedRequest
{
	private final List<ResponseCallback> callbacks = new CopyOnWriteArrayList<ResponseCallback>();

	/** The id that the answer names again. */
	public abstract int getRequestId();

	void addCallback( ResponseCallback callback)
	{
		callbacks.add( callback);
	}

	/** Hands the answer to every callback registered so far. */
	public void onResponse( FixMessageEvent event)
	{
		for (ResponseCallback callback : callbacks)
		{
			callback.onResponse( event);
		}
	}
}
