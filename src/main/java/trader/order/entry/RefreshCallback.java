package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.common.TraderException;

/**
 * The Stop button of the order ticket: a working algo order is stopped, which cancels it at the server. A done order is refused.
 */
class RefreshCallback implements ActionListener {

	final OrderActionPanel panel;

	RefreshCallback(OrderActionPanel panel) {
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
