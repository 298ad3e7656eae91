package feature.configure.data_holders.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the configuration of the selected shown column.
 */
class ConfigureHandler implements ActionListener {
	private final ColumnConfigPanel panel;

	ConfigureHandler(ColumnConfigPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		panel.onConfigure();
	}
}
