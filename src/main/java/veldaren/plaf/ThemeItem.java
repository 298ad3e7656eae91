package veldaren.plaf;

import java.awt.Window;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import ji18n.Language;

/**
 * Menu item that switches between the light and the dark theme and restyles every open window.
 */
public class ThemeItem {

	public JMenuItem menuItem() {
		final JCheckBoxMenuItem item = new JCheckBoxMenuItem(Language.get("Dark_Theme"));
		item.setSelected(LookAndFeelSettings.getInstance().isDark());
		item.addActionListener(e -> {
			jclient.ClientApp.getInstance().getUISettings().setThemeEnabled(item.isSelected());
			restyleAll();
		});
		return item;
	}

	/** Lays every window out again in the current theme. */
	static void restyleAll() {
		for (Window w : Window.getWindows()) {
			SwingUtilities.updateComponentTreeUI(w);
		}
		ToolbarPanel.refreshAll();
	}
}
