package trader.order.entry.delivery;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Has the quantity checked against the threshold once the spinner's change has been handled.
 */
class ThresholdChangeListener implements ChangeListener
{
	final DeliveryTracker owner;

	ThresholdChangeListener(final DeliveryTracker owner)
	{
		this.owner = owner;
	}

	@Override
	public void stateChanged(final ChangeEvent event)
	{
		SwingUtilities.invokeLater(DeliveryTracker.getSyncTask(this.owner));
	}
}
