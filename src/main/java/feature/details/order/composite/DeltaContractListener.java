package feature.details.order.composite;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import norrivio.attribs.hedging.DeltaHedgingContract;

/**
 * Hears the entries of the field of the delta hedging contract: its node tells its listeners that the value
 * changed.
 */
class DeltaContractListener implements ActionListener {
	final AttachedHedgingOrder order;

	DeltaContractListener(final AttachedHedgingOrder order) {
		this.order = order;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		order.lookupByAttribute(DeltaHedgingContract.KEY).fireChanged();
	}
}
