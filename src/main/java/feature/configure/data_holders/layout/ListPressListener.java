package feature.configure.data_holders.layout;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Clears the selection when the list is pressed below its last row.
 */
class ListPressListener extends MouseAdapter {
	private final GroupedItemListPanel panel;

	ListPressListener(GroupedItemListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (panel.indexAtPoint(panel.list, e.getPoint()) < 0) {
			panel.list.clearSelection();
		}
	}
}
