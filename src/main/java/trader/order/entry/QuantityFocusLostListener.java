/*
 * When focus leaves, parses the quantity field's text as a double and stores it in the order
 * details. A disabled field is ignored; for example "100" stores 100.0, while "abc" keeps the
 * previous quantity.
 */
package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class QuantityFocusLostListener extends FocusAdapter {
	@Override
	public void focusLost(FocusEvent focusevent) {
		try {
			if(!OrderEntryContext.quantityFieldOf(owner).isEnabled())
				return;
			owner.getOrder().getDetails().setQuantity(Double.parseDouble(OrderEntryContext.quantityFieldOf(owner).getText()));
		} catch(NumberFormatException numberformatexception) {
			// text that is not a number is left unapplied
		}
	}	

	final OrderEntryContext owner;

	QuantityFocusLostListener(OrderEntryContext context) {
		owner = context;
	}
}
