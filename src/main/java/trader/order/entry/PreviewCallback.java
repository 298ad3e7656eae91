package trader.order.entry;

import jclient.OpenOrder;

/**
 * Told when the preview of an order is closed: the ticket's Preview button can be used again.
 */
class PreviewCallback implements Runnable {

	final OrderActionPanel panel;
	final OpenOrder order;

	PreviewCallback(OrderActionPanel panel, OpenOrder order) {
		this.panel = panel;
		this.order = order;
	}

	@Override
	public void run() {
		OrderActionPanel.previewButtonOf(panel).setEnabled(true);
	}
}
