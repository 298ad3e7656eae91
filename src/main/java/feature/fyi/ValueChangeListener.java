package feature.fyi;

import java.util.Map;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jalrotor.models.Callback;

import veldaren.ValueSlider;

/**
 * Follows the slider of a configuration's property: its labels show the chosen range, and once
 * the slider is let go the range becomes the configuration's choice for the property.
 */
class ValueChangeListener implements ChangeListener {
	final FYINotificationsPanel panel;
	final JLabel minLabel;
	final JLabel maxLabel;
	final Callback<FyiItem> handler;
	final FyiConfig config;
	final Map.Entry entry;

	ValueChangeListener(FYINotificationsPanel panel, JLabel minLabel, JLabel maxLabel, Callback<FyiItem> handler, FyiConfig config,
			Map.Entry entry) {
		this.panel = panel;
		this.minLabel = minLabel;
		this.maxLabel = maxLabel;
		this.handler = handler;
		this.config = config;
		this.entry = entry;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		ValueSlider slider = (ValueSlider) e.getSource();
		minLabel.setText(String.valueOf(slider.getValue()));
		maxLabel.setText(String.valueOf(slider.getUpperValue()));
		if (!slider.getValueIsAdjusting()) {
			config.getSelections().put((FieldKey) entry.getKey(), new AppContext(slider.getValue(), slider.getUpperValue()));
			config.getChanges().fire();
		}
	}
}
