package scanner.sidecar.vehicle;

import scanner.filter.ui.FilterNameLabel;
import scanner.filter.ui.FilterSpacer;

/**
 * Makes the parts of a vehicle sidecar item: its filter box and the row under it.
 */
public final class VehicleBoxes {

	private VehicleBoxes() {
	}

	public static ControlFlags create(VehicleBoxBuilder builder) {
		return new VehicleBox(builder);
	}

	public static FilterNameLabel createNameLabel(String name, FilterTheme settings) {
		return new FilterNameLabel(name, settings.getTextStyle().font());
	}

	public static FilterSpacer createEmptyLabel(FilterTheme settings) {
		return new FilterSpacer(settings.getTextStyle().font());
	}
}
