package feature.details.order.composite;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import norrivio.attribs.hedging.FxHedgingContract;

/**
 * Hears the entries of the field of the FX hedging contract: its node tells its listeners that the value
 * changed.
 */
class FxContractListener implements ActionListener {
	final AttachedHedgingOrder order;

	FxContractListener(final AttachedHedgingOrder order) {
		this.order = order;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		order.lookupByAttribute(FxHedgingContract.KEY).fireChanged();
	}
}
