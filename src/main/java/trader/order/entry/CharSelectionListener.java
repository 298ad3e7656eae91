/*
 * Copies the panel's current order side into the legs panel when an action fires, calling
 * onSideChanged only when the side actually differs, so an event with the same side does nothing.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CharSelectionListener implements ActionListener {

	final OrderLegsPanel owner;

	CharSelectionListener(OrderLegsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		char slot = owner.getPanel().getOrderSide();
		if (slot != OrderLegsPanel.getSide( owner )) {
			OrderLegsPanel.setSide( owner, slot );
			OrderLegsPanel.onSideChanged( owner );
		}
	}

}
