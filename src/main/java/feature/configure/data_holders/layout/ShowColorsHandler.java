package feature.configure.data_holders.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Draws the shown columns again when their colors are switched on or off.
 */
class ShowColorsHandler implements ActionListener {
	private final ColumnConfigPanel panel;

	ShowColorsHandler(ColumnConfigPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ColumnConfigPanel.showColors(panel);
	}
}
