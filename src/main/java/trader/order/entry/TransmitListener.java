package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Transmit buttons of the order ticket: the order is validated and sent on to the market. A done order is refused.
 */
class TransmitListener implements ActionListener {

	final OrderActionPanel panel;

	TransmitListener(OrderActionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (OrderActionPanel.checkOrder(panel)) {
			OrderActionPanel.submitAction(panel, OrderDialog.Action.TRANSMIT);
		}
	}
}
