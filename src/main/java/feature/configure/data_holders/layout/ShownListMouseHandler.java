package feature.configure.data_holders.layout;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a shown column opens its configuration, where the panel offers it.
 */
class ShownListMouseHandler extends MouseAdapter {
	private final ColumnConfigPanel panel;

	ShownListMouseHandler(ColumnConfigPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2 && ColumnConfigPanel.isShowMirrors(panel)) {
			panel.onConfigure();
		}
	}
}
