/*
 * Action listener attached to the delivery button by DeliveryController.installListener; it asks
 * the controller for a refresh with filled set to false.
 */
package trader.order.entry.delivery;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener
{
	final DeliveryController controller;

	ApplyActionListener(final DeliveryController controller)
	{
		this.controller = controller;
	}

	@Override
	public void actionPerformed(final ActionEvent actionEvent)
	{
		final int flags = DeliveryTracker.getFlags();
		// With nonzero flags a refresh happens only while the delivery button is selected; with
		// zero flags every action refreshes.
		check:
		{
			if (flags != 0)
			{
				if (!DeliveryController
						.getPanel(this.controller)
						.getDeliveryButton().isSelected())
				{
					break check;
				}
			}
			this.controller.refresh(false);
		}
	}
}
