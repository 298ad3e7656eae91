package feature.configure.data_holders.layout;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands a click on the list to the row under the mouse.
 */
class ListClickListener extends MouseAdapter {
	private final GroupedItemListPanel panel;

	ListClickListener(GroupedItemListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		panel.handleMouseClick(e);
	}
}
