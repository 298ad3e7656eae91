package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Start button of the order ticket: an algo order is sent and starts working. A done order is refused.
 */
class StartListener implements ActionListener {

	final OrderActionPanel panel;

	StartListener(OrderActionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (OrderActionPanel.checkOrder(panel)) {
			OrderActionPanel.submitAction(panel, OrderDialog.Action.TRANSMIT);
		}
	}
}
