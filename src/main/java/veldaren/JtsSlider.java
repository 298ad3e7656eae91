package veldaren;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Hashtable;
import java.util.function.IntFunction;

import javax.swing.JLabel;
import javax.swing.event.ChangeListener;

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

	/** Labels the ends of the slider with their values as the formatter writes them, with "%" for percents. */
	public void setValueFormatter(IntFunction<String> formatter, boolean percent) {
		Hashtable<Integer, JLabel> labels = new Hashtable<Integer, JLabel>();
		for (int value : new int[] {getMinimum(), getMaximum()}) {
			labels.put(value, new JLabel(formatter.apply(value) + (percent ? "%" : "")));
		}
		setLabelTable(labels);
		setPaintLabels(true);
	}

	/** The listener hears of each change of the slider's value. */
	public void addSliderListener(ChangeListener listener) {
		addChangeListener(listener);
	}
}
