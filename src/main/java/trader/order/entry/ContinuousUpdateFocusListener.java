/*
 * When focus leaves, sets the ContinuousUpdate flag in the context's attributes to true exactly
 * when the context is not in manual-update mode.
 */
package trader.order.entry;

import norrivio.attribs.ContinuousUpdate;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ContinuousUpdateFocusListener extends FocusAdapter {

	@Override
	public void focusLost(final FocusEvent fe) {
		OrderEntryContext.attributesOf(owner).setFlag(ContinuousUpdate.class, !OrderEntryContext.isManualUpdate(owner));
	}
	
	final OrderEntryContext owner;
	
	ContinuousUpdateFocusListener(OrderEntryContext context) {
		owner = context;
	}
}
