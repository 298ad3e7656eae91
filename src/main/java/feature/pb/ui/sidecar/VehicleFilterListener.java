package feature.pb.ui.sidecar;

import scanner.filter.FilterListener;
import scanner.filter.ui.FilterComponent;
import scanner.sidecar.vehicle.ControlFlags;

/**
 * Applies the value changed in a sidecar item's box to the sidecar's advanced filter.
 */
class VehicleFilterListener implements FilterListener {
	private final VehicleSidecarItem item;

	VehicleFilterListener(VehicleSidecarItem item) {
		this.item = item;
	}

	@Override
	public void filterChanged(FilterComponent source) {
		ControlFlags box = VehicleSidecarItem.vehicleBoxOf(item);
		if (box != null) {
			box.applyFilter(box.getController().getAdvancedFilter());
		}
	}
}
