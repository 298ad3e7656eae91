package veldaren;

import javax.swing.JTabbedPane;

/**
 * Tabbed pane whose selected tab is kept in the window settings under its tab name (its component
 * name unless one is set).
 */
public class JtsTabbedPane extends JTabbedPane {

	private String tabName;

	public JtsTabbedPane() {
	}

	public JtsTabbedPane(String tabName) {
		this.tabName = tabName;
	}

	public String tabName() {
		return tabName != null ? tabName : getName();
	}

	public void setTabName(String name) {
		tabName = name;
	}
}
