package veldaren;

import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

/**
 * Popup menu whose items are grouped on tabs.
 */
public class TabbedPopupMenu extends JPopupMenu {

	private final JTabbedPane tabs = new JTabbedPane();

	public TabbedPopupMenu() {
		add(tabs);
	}

	public JTabbedPane getTabs() {
		return tabs;
	}
}
