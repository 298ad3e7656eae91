/*
 * Commits the size panel's value when focus leaves, unless the panel reports it is already
 * updating.
 */
package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostCommitListener extends FocusAdapter {
	@Override
	public void focusLost(FocusEvent focusevent) {
		if(!OrderSizePanel.isUpdating(owner))
			OrderSizePanel.commitSize(owner);
	}
	
	final OrderSizePanel owner;
	
	FocusLostCommitListener(OrderSizePanel panel) {
		owner = panel;
	}
}
