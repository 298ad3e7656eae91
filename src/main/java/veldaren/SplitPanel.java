package veldaren;

/**
 * Split pane of a window's layout, whose divider location is stored with the window's settings.
 */
public class SplitPanel extends JtsSplitPane {

	public SplitPanel() {
	}

	public SplitPanel(String settingsKey) {
		super(settingsKey);
	}
}
