package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Compact view button of the order ticket.
 */
class CompactViewListener implements ActionListener {

	final OrderActionPanel panel;

	CompactViewListener(OrderActionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		OrderActionPanel.dialogOf(panel).setView("compact");
	}
}
