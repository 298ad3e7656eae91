package feature.configure.data_holders.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lists the items again when the user switches between the sorted and the grouped list.
 */
class ModeChangeListener implements ActionListener {
	private final GroupedItemListPanel panel;

	ModeChangeListener(GroupedItemListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onSort();
	}
}
