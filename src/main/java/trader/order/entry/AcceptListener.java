package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Accept buttons of the order ticket: the order is validated and kept, not transmitted. A done order is refused.
 */
class AcceptListener implements ActionListener {

	final OrderActionPanel panel;

	AcceptListener(OrderActionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (OrderActionPanel.checkOrder(panel)) {
			OrderActionPanel.submitAction(panel, OrderDialog.Action.ACCEPT);
		}
	}
}
