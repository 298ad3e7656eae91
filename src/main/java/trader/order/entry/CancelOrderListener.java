package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.common.TraderException;

/**
 * The Cancel Order button of the order ticket: the server is asked to cancel the working order. A done order is refused.
 */
class CancelOrderListener implements ActionListener {

	final OrderActionPanel panel;

	CancelOrderListener(OrderActionPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!OrderActionPanel.checkOrder(panel))
			return;
		try {
			OrderActionPanel.dialogOf(panel).requestCancel();
		}
		catch (TraderException ex) {
			ex.show(OrderActionPanel.dialogOf(panel));
		}
	}
}
