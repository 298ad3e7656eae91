package rallero;

/**
 * Tells one listener of a service that the service connected.
 */
class ThemeUtil implements Runnable
{
	final ServiceListeners owner;
	private final PositionModel listener;

	ThemeUtil(ServiceListeners owner, PositionModel listener)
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
