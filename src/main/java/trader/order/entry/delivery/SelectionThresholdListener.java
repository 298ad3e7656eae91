/*
 * Action listener on the quantity control that resets its tracker's threshold to the size of the
 * stored confirmation entry each time the control fires.
 */
package trader.order.entry.delivery;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.order.confirm.SizeEntry;

class SelectionThresholdListener implements ActionListener
{
	final DeliveryTracker owner;

	SelectionThresholdListener(final DeliveryTracker owner)
	{
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent actionEvent)
	{
		final int flags = DeliveryTracker.getFlags();
		final SizeEntry c = DeliveryTracker.getState(this.owner).getSizeConfirmation()
				.getEntry();
		final DeliveryTracker owner = this.owner;
		int threshold;
		// With nonzero flags a missing entry gives a threshold of 0.
		if (flags != 0 && c == null)
		{
			threshold = 0;
		}
		else
		{
			threshold = c.getSize();
		}
		DeliveryTracker.setThreshold(owner, threshold);
	}
}
