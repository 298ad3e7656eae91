/*
 * Runnable used as DeliveryTracker's fireTask: it copies the spinner's current integer value into
 * the tracker's threshold, accepting that size.
 */
package trader.order.entry.delivery;

class ThresholdResetTask implements Runnable
{
	final DeliveryTracker owner;

	ThresholdResetTask(final DeliveryTracker owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		DeliveryTracker.setThreshold(this.owner, DeliveryTracker.getModel(this.owner).getSpinner()
				.getIntValue());
	}
}
