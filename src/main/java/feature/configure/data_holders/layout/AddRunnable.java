package feature.configure.data_holders.layout;

import java.util.List;

/**
 * Processes the items selected when the user asked to add them.
 */
class AddRunnable implements Runnable {
	private final GroupedItemListPanel panel;
	private final List items;

	AddRunnable(GroupedItemListPanel panel, List items) {
		this.panel = panel;
		this.items = items;
	}

	@Override
	public void run() {
		panel.processItems(items, null);
	}
}
