package feature.configure.panels.generic;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import feature.configure.ConfigException;

import jclient.ClientApp;

import jcolumn.Column;
import jcolumn.ColumnSettings;

import jutils.Log;

/**
 * A column menu item that opens one setting field (a color setting) in a small dialog: the field
 * shows the current value, and OK stores the one chosen. It is shown for the clicked columns while
 * the table follows the layout's colors; custom column colors take the place of the setting.
 */
public class ColorSettingMenuItem extends JMenuItem {

	private final ConfigFieldPanel field;
	private final ColumnSettings settings;

	public ColorSettingMenuItem(ConfigFieldPanel field, ColumnSettings settings) {
		super(field.getName());
		this.field = field;
		this.settings = settings;
		addActionListener(e -> edit());
	}

	/** Shown when a column was clicked and the table's columns follow the layout's colors. */
	public void update(Column column, Column secondColumn) {
		setVisible((column != null || secondColumn != null) && !settings.isCustomColors());
	}

	private void edit() {
		field.loadValue();
		int answer = JOptionPane.showConfirmDialog(ClientApp.getDialogParent(), field, getText(),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (answer != JOptionPane.OK_OPTION) {
			return;
		}
		try {
			field.commitValue(true);
		} catch (ConfigException e) {
			Log.error("The setting " + getText() + " was not stored: " + e.getMessage());
			JOptionPane.showMessageDialog(ClientApp.getDialogParent(), e.getMessage(), getText(),
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
