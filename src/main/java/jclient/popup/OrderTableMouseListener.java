package jclient.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands the order table's mouse presses and releases to its menu, which shows the popup for the
 * platform's popup trigger.
 */
class OrderTableMouseListener extends MouseAdapter {
	final OrderTableMenu menu;

	OrderTableMouseListener(OrderTableMenu menu) {
		this.menu = menu;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		menu.showPopupFor(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		menu.showPopupFor(e);
	}
}
