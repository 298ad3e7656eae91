package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Cross view button of the order ticket.
 */
class CrossViewListener implements ActionListener {

	final OrderActionPanel panel;

	CrossViewListener(OrderActionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		OrderActionPanel.dialogOf(panel).setView("bob");
	}
}
