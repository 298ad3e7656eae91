package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Preview buttons of the order ticket: shows what the order would do. A done order is
 * refused.
 */
class PreviewListener implements ActionListener {

	final OrderActionPanel panel;

	PreviewListener(OrderActionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (OrderActionPanel.checkOrder(panel)) {
			OrderActionPanel.showPreview(panel);
		}
	}
}
