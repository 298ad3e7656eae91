package rallero;

/**
 * Tells one listener of a service that the service connected.
 */
class NotifyConnectedTask implements Runnable
{
	final ServiceListeners owner;
	private final ServiceConnectionListener listener;

	NotifyConnectedTask(ServiceListeners owner, ServiceConnectionListener listener)
	{
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.onConnected();
	}
}
