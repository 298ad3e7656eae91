package feature.configure.data_holders.layout;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the mirror option combo enabled only while the mirror puts box is selected.
 */
class ChangeHandler implements ChangeListener {
	private final ColumnConfigPanel panel;

	ChangeHandler(ColumnConfigPanel panel) {
		this.panel = panel;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		ColumnConfigPanel.refreshComboEnabled(panel);
	}
}
