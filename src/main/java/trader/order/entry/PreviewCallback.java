package trader.order.entry;

import feature.selector.menu.MenuSelection;

import jclient.OpenOrder;

/**
 * Told when the preview of an order is closed, whatever the answer: the ticket's Preview button
 * can be used again.
 */
class PreviewCallback implements MenuSelection {

	final OrderActionPanel panel;
	final OpenOrder order;

	PreviewCallback(OrderActionPanel panel, OpenOrder order) {
		this.panel = panel;
		this.order = order;
	}

	@Override
	public void onOK() {
		OrderActionPanel.previewButtonOf(panel).setEnabled(true);
	}

	@Override
	public void onCancel() {
		OrderActionPanel.previewButtonOf(panel).setEnabled(true);
	}
}
