package feature.configure.data_holders.layout;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Shows the tool tip of the row under the mouse.
 */
class ListMotionListener extends MouseMotionAdapter {
	private final GroupedItemListPanel panel;

	ListMotionListener(GroupedItemListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		int index = panel.indexAtPoint(panel.list, e.getPoint());
		ListRow row = index < 0 ? null : (ListRow) panel.list.getModel().getElementAt(index);
		panel.list.setToolTipText(row == null ? null : row.getTooltip());
	}
}
