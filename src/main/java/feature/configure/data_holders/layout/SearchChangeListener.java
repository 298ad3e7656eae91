package feature.configure.data_holders.layout;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Scrolls the list back to its top when the search text changes, where the first match is.
 */
class SearchChangeListener implements ChangeListener {
	private final GroupedItemListPanel panel;

	SearchChangeListener(GroupedItemListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		if (panel.list.getModel().getSize() > 0) {
			panel.list.ensureIndexIsVisible(0);
		}
	}
}
