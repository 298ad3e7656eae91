package veldaren;

import javax.swing.JTabbedPane;
import javax.swing.plaf.TabbedPaneUI;

/**
 * Tabbed pane drawn by an installed tab look of a named style, which it keeps across look and
 * feel updates.
 */
public class GraphicTabbedPane extends JTabbedPane {

	private String tabStyle;
	private TabbedPaneUI tabUI;

	/** Installs the tab look and remembers its style. */
	public void installTabUI(String style, TabbedPaneUI ui) {
		tabStyle = style;
		tabUI = ui;
		setUI(ui);
	}

	public String getTabStyle() {
		return tabStyle;
	}

	@Override
	public void updateUI() {
		if (tabUI != null) {
			setUI(tabUI);
		} else {
			super.updateUI();
		}
	}
}
