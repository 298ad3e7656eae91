package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Comprehensive view button of the order ticket.
 */
class ComprehensiveViewListener implements ActionListener {

	final OrderActionPanel panel;

	ComprehensiveViewListener(OrderActionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		OrderActionPanel.dialogOf(panel).setView("old");
	}
}
