package rallero;

import twslaunch.jconnection.DisconnectReason;

/**
 * Tells one listener of a service that the service disconnected, and why.
 */
class Addable implements Runnable
{
	final ServiceListeners owner;
	private final PositionModel listener;
	private final DisconnectReason reason;

	Addable(ServiceListeners owner, PositionModel listener, DisconnectReason reason)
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
