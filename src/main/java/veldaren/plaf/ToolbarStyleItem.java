package veldaren.plaf;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;

import ji18n.Language;

/**
 * Menu item that switches the windows' bars between the primary and the secondary style.
 */
public class ToolbarStyleItem {

	public JMenuItem menuItem() {
		final JCheckBoxMenuItem item = new JCheckBoxMenuItem(Language.get("Secondary_Toolbar_Style"));
		item.setSelected(LookAndFeelSettings.getInstance().isSecondaryStyle());
		item.addActionListener(e -> {
			LookAndFeelSettings.getInstance().setSecondaryStyle(item.isSelected());
			ToolbarPanel.refreshAll();
		});
		return item;
	}
}
