package veldaren;

import javax.swing.JSplitPane;

/**
 * Split pane whose divider location is kept in the window settings under its settings key (its name unless one is set).
 */
public class JtsSplitPane extends JSplitPane {

	private String settingsKey;

	public JtsSplitPane() {
	}

	public JtsSplitPane(String settingsKey) {
		this.settingsKey = settingsKey;
	}

	public String getSettingsKey() {
		return settingsKey != null ? settingsKey : getName();
	}

	public void setSettingsKey(String key) {
		settingsKey = key;
	}
}
