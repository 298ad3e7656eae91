package feature.configure.data_holders.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows or hides the disabled columns in the available list.
 */
class ShowDisabledHandler implements ActionListener {
	private final ColumnConfigPanel panel;

	ShowDisabledHandler(ColumnConfigPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onShowDisabled();
	}
}
