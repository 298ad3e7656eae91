package trader.order.entry.delivery;

/**
 * Checks the quantity of the tracker against its threshold, asking for confirmation when the
 * quantity went above it.
 */
class SyncTask implements Runnable
{
	final DeliveryTracker owner;

	SyncTask(final DeliveryTracker owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		DeliveryTracker.refreshFrom(this.owner);
	}
}
