package feature.details.order.composite;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import norrivio.attribs.hedging.HedgingType;

/**
 * Hears the entries of the field of the hedging type: its node tells its listeners that the value
 * changed.
 */
class HedgingTypeListener implements ActionListener {
	final AttachedHedgingOrder order;

	HedgingTypeListener(final AttachedHedgingOrder order) {
		this.order = order;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		order.lookupByAttribute(HedgingType.KEY).fireChanged();
	}
}
