package feature.configure.data_holders.layout;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Draws the shown columns again when a setting changes.
 */
class ShowColorsListener implements PropertyChangeListener {
	private final ColumnConfigPanel panel;

	ShowColorsListener(ColumnConfigPanel panel) {
		this.panel = panel;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		ColumnConfigPanel.showColors(panel);
	}
}
