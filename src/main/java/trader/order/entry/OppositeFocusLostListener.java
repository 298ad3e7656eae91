/*
 * Tells the owning size panel that focus left it, unless focus moved to a component the host's
 * focus tracker contains.
 */
package trader.order.entry;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class OppositeFocusLostListener extends FocusAdapter {
	@Override
	public void focusLost(FocusEvent focusevent) {
		if(owner.getHost().getFocusTracker().contains(focusevent.getOppositeComponent()))
			return;
		owner.onFocusLeft((Component)owner);
	}

	final OrderSizePanel owner;

	OppositeFocusLostListener(OrderSizePanel panel) {
		owner = panel;
	}
}
