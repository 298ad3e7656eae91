package veldaren;

import javax.swing.JCheckBox;

/**
 * Check box whose state is kept in the window settings under its settings key (its name unless one is set).
 */
public class JtsCheckBox extends JCheckBox {

	private String settingsKey;

	public JtsCheckBox() {
	}

	public JtsCheckBox(String settingsKey) {
		this.settingsKey = settingsKey;
	}

	public String getSettingsKey() {
		return settingsKey != null ? settingsKey : getName();
	}

	public void setSettingsKey(String key) {
		settingsKey = key;
	}
}
