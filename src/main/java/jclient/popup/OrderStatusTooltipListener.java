package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the item's check state as the order status tooltip setting.
 */
class OrderStatusTooltipListener implements ActionListener {
	final OrderStatusTooltipMenuItem item;

	OrderStatusTooltipListener(OrderStatusTooltipMenuItem item) {
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		item.setTooltipEnabled(item.isSelected());
	}
}
