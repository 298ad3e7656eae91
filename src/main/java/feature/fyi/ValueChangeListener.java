package feature.fyi;

import java.util.Map;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import feature.fyi.lib.communication.RequestCallback;
import feature.fyi.lib.configuration.PropertyValue;
import feature.fyi.lib.model.UpdateRequest;

import jalrotor.models.Callback;

import veldaren.ValueSlider;

/**
 * Follows the slider of a configuration's property: its labels show the chosen range, and once
 * the slider is let go the range becomes the configuration's choice for the property, and its
 * value the property's days on the FYI server.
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
			config.getSelections().put((FieldKey) entry.getKey(), new ChosenRange(slider.getValue(), slider.getUpperValue()));
			config.getChanges().fire();
			send((PropertyRange) entry.getValue(), ((FieldKey) entry.getKey()).getKey(), slider.getValue());
		}
	}

	/** Sends the chosen days to the FYI server, as the current value of the configuration's property. */
	private void send(PropertyRange range, NamedKey key, int days) {
		if (!(config instanceof FyiNotification) || !(key instanceof ConfigKey)) {
			return;
		}
		UpdateRequest update = new UpdateRequest();
		update.setProperty(((FyiNotification) config).getConfiguration(), ((ConfigKey) key).getKey(),
				new PropertyValue(range.getMin(), range.getMax(), days));
		FyiManager.getInstance().getConnection().send(update, new RequestCallback() {
			@Override
			public void onSuccess(int requestId) {
				FyiEngine.log("FYI property saved: " + key.getName() + " " + days);
			}

			@Override
			public void onFailure(String rejectionReason) {
				FyiManager.getInstance().showError(rejectionReason);
			}
		});
	}
}
