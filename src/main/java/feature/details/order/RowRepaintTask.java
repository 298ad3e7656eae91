package feature.details.order;

import feature.details.order.ui.OrderAction;

/**
 * Repaints the row of an edited action in the details panel's item list.
 */
class RowRepaintTask implements Runnable {
	private final OrderDetailsPanel panel;
	private final OrderAction action;

	RowRepaintTask(OrderDetailsPanel panel, OrderAction action) {
		this.panel = panel;
		this.action = action;
	}

	@Override
	public void run() {
		OrderDetailsPanel.getItemList(panel).repaintItem(action);
	}
}
