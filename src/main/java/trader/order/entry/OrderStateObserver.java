package trader.order.entry;

import java.util.Observable;
import java.util.Observer;

import javax.swing.SwingUtilities;

/**
 * Watches the state of the ticket's order and enables the ticket's buttons for the new state, on
 * the event thread.
 */
class OrderStateObserver implements Observer, Runnable {

	final OrderActionPanel panel;

	OrderStateObserver(OrderActionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void update(Observable order, Object state) {
		SwingUtilities.invokeLater(this);
	}

	@Override
	public void run() {
		OrderActionPanel.refreshButtonStates(panel);
	}
}
