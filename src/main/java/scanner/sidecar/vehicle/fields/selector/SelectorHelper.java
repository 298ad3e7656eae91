package scanner.sidecar.vehicle.fields.selector;

import java.util.Collections;

import feature.pb.ui.sidecar.VehicleModel;

/**
 * Helpers of the selector models.
 */
public final class SelectorHelper {

	private SelectorHelper() {
	}

	/** Clears the model: no item is selected or expanded. */
	public static void reset(VehicleModel model) {
		for (SelectorItem item : model.getItems()) {
			item.setExpanded(false);
		}
		model.setSelectedItems(Collections.<SelectorItem>emptyList());
	}
}
