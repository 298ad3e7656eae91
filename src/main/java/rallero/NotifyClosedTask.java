package rallero;

/**
 * Tells one listener of a service that the service closed.
 */
class NotifyClosedTask implements Runnable
{
	final ServiceListeners owner;
	private final ServiceConnectionListener listener;

	NotifyClosedTask(ServiceListeners owner, ServiceConnectionListener listener)
	{
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.onClosed();
	}
}
