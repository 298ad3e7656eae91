/*
 * On each spinner change, while the quantity field is enabled, writes the spinner's integer into
 * the field, leaving it blank for zero or less (5 shows "5", 0 shows nothing). onQuantityChanged
 * is called either way.
 */
package trader.order.entry;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class QuantityChangeListener implements ChangeListener {

	final OrderLegsPanel owner;

	QuantityChangeListener(OrderLegsPanel owner) {
		this.owner = owner;
	}

	public void stateChanged(final ChangeEvent e) {
		if (OrderLegsPanel.getQuantityField( owner ).isEnabled()) {
			int quantity = OrderLegsPanel.getQuantitySpinner( owner ).getIntValue();
			OrderLegsPanel.getQuantityField( owner ).setText( quantity > 0 ? ""+quantity : "" );
		}
		OrderLegsPanel.onQuantityChanged( owner );
	}

}
