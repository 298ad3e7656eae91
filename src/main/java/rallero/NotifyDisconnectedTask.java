package rallero;

import twslaunch.jconnection.DisconnectReason;

/**
 * Tells one listener of a service that the service disconnected, and why.
 */
class NotifyDisconnectedTask implements Runnable
{
	final ServiceListeners owner;
	private final ServiceConnectionListener listener;
	private final DisconnectReason reason;

	NotifyDisconnectedTask(ServiceListeners owner, ServiceConnectionListener listener, DisconnectReason reason)
	{
		this.owner = owner;
		this.listener = listener;
		this.reason = reason;
	}

	@Override
	public void run()
	{
		listener.onDisconnected(reason);
	}
}
