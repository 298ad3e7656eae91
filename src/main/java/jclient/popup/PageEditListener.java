package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The page edit item of a completed orders page removes the finished orders.
 */
class PageEditListener implements ActionListener {
	final TradingPopupMenu menu;

	PageEditListener(TradingPopupMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		TradingPopupMenu.runRemoveFinishedOrders(menu);
	}
}
