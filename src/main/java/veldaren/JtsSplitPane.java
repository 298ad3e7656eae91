package veldaren;

import javax.swing.JSplitPane;

/**
 * Split pane whose divider location is kept in the window settings under its settings key (its name unless one is set).
 */
public class JtsSplitPane extends JSplitPane {

	private String settingsKey;

	/** Starts without the two placeholder buttons of a plain JSplitPane, so the first two added components are its sides. */
	public JtsSplitPane() {
		super(HORIZONTAL_SPLIT, null, null);
	}

	public JtsSplitPane(String settingsKey) {
		this();
		this.settingsKey = settingsKey;
	}

	public String getSettingsKey() {
		return settingsKey != null ? settingsKey : getName();
	}

	public void setSettingsKey(String key) {
		settingsKey = key;
	}
}
