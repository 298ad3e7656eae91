package trader.order.entry;

import feature.selector.menu.MenuSelection;

import jclient.OpenOrder;

/**
 * Told when the preview of an order is closed: OK transmits the order, either answer lets the
 * ticket's Preview button be used again (OrderDialogButtonListener).
 */
class PreviewCallback extends OrderDialogButtonListener implements MenuSelection {

	PreviewCallback(OrderActionPanel panel, OpenOrder order) {
		super(panel, order);
	}
}
