package rallero;

/**
 * Tells one listener of a service that the service closed.
 */
class QuoteSnapshot implements Runnable
{
	final ServiceListeners owner;
	private final PositionModel listener;

	QuoteSnapshot(ServiceListeners owner, PositionModel listener)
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
