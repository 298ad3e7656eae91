package jfix;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A sent request whose answer others wait for: the callbacks registered on it run when the answer
 * arrives.
 */
public class TrackedRequest
{
	private final FixRequest request;
	private final List<ResponseCallback> callbacks = new CopyOnWriteArrayList<ResponseCallback>();

	public TrackedRequest( FixRequest request)
	{
		this.request = request;
	}

	public FixRequest getRequest() { return request; }

	public int getRequestId() { return request.getRequestId(); }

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
