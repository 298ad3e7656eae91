package feature.details.order.composite;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import norrivio.attribs.holder.AttachedHedgingOrderHolder;

/**
 * Hears the entries of the field of whether an attached hedging order is sent: its node tells its listeners that the value
 * changed.
 */
class HedgingOrderFieldListener implements ActionListener {
	final AttachedHedgingOrder order;

	HedgingOrderFieldListener(final AttachedHedgingOrder order) {
		this.order = order;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		order.lookupByAttribute(AttachedHedgingOrderHolder.KEY).fireChanged();
	}
}
