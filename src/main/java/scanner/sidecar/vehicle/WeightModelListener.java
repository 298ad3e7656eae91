package scanner.sidecar.vehicle;

import scanner.sidecar.vehicle.fields.selector.ModelChangeEvent;
import scanner.sidecar.vehicle.fields.selector.SelectorListener;

/** Hands the changes of a weight selector's model to its panel. */
class WeightModelListener implements SelectorListener {
	final WeightSelectorPanel panel;

	WeightModelListener(WeightSelectorPanel panel) {
		this.panel = panel;
	}

	@Override
	public void modelChanged(ModelChangeEvent event) {
		panel.handleModelChange(event);
	}
}
