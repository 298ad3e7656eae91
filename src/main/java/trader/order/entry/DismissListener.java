package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Dismiss buttons of the order ticket: the changes are dropped and the ticket closes.
 */
class DismissListener implements ActionListener {

	final OrderActionPanel panel;

	DismissListener(OrderActionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		OrderActionPanel.submitAction(panel, OrderDialog.Action.CANCEL);
	}
}
