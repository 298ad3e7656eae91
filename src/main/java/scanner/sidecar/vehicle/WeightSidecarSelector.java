package scanner.sidecar.vehicle;

import java.awt.Window;

import feature.pb.ui.sidecar.SidecarSelector;
import feature.pb.ui.sidecar.VehicleModel;

import scanner.sidecar.vehicle.fields.selector.ItemSelector;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;

/**
 * The selector of a weight panel: each checked item shows its weight beside its label.
 */
@SuppressWarnings("serial")
class WeightSidecarSelector extends SidecarSelector {

	WeightSidecarSelector(WeightSelectorPanel panel, VehicleModel model, ItemSelector itemSelector, Window host, FilterPanelController listener) {
		super(model, itemSelector);
	}

	@Override
	protected String describe(SelectorItem item) {
		String weight = item.getState().getWeightValue();
		return item.getState().isSelected() && weight != null ? item + " (" + weight + ")" : super.describe(item);
	}
}
