package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A new adjusted order type was chosen: the fields the type uses are enabled, the others cleared. */
class OrderTypeListener implements ActionListener {

	final TrailingStopAdjustPanel owner;

	OrderTypeListener(TrailingStopAdjustPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		TrailingStopAdjustPanel.handleOrderTypeChanged(owner);
	}
}
