package veldaren;

import java.awt.Color;
import java.awt.Dimension;

/**
 * Slider whose position is kept in the window settings under its settings key (its name unless
 * one is set).
 */
public class JtsSlider extends ExtendedSlider {

	private String settingsKey;

	public String getSettingsKey() {
		return settingsKey != null ? settingsKey : getName();
	}

	public void setSettingsKey(String key) {
		settingsKey = key;
	}

	public void setSliderSize(Dimension size) {
		setPreferredSize(size);
		setMinimumSize(size);
	}

	public void setForegroundColor(Color color) {
		setForeground(color);
	}

	public void setBackgroundColor(Color color) {
		setBackground(color);
		setOpaque(color != null);
	}

	public void setMinValue(int min) {
		setMinimum(min);
	}

	public void setMaxValue(int max) {
		setMaximum(max);
	}
}
