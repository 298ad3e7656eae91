package feature.details.order.composite;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hears the attached hedging order's holder: a changed hedge is checked again before the order is
 * sent, so the detail is no longer ready.
 */
class HedgingOrderListener implements ChangeListener {
	final AttachedHedgingOrder order;

	HedgingOrderListener(final AttachedHedgingOrder order) {
		this.order = order;
	}

	@Override
	public void stateChanged(final ChangeEvent e) {
		order.setReady(false);
	}
}
