/*
 * Triggers a market-data snapshot for the delivery panel's instrument, passing the panel's
 * auto-refresh setting along.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pelbetec.SnapshotMDAction;

class SnapshotActionListener implements ActionListener {

    final DeliveryPanel owner;

    SnapshotActionListener(DeliveryPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
    	final boolean isAutoRefresh = DeliveryPanel.isAutoRefresh( owner );

		SnapshotMDAction.trigger( owner.getInstrument( ), isAutoRefresh );
	}

}
