package feature.pb.ui.sidecar;

import feature.font.FontType;

import scanner.sidecar.vehicle.fields.selector.SelectorField;

/**
 * The selector view of a vehicle selector sidecar: the vehicle's list in the sidecar's font, for
 * the field the sidecar was opened on.
 */
@SuppressWarnings("serial")
public class SelectorProxy extends SelectorPanel {

	private final VehicleSelectorSidecar sidecar;
	private final SelectorField field;

	public SelectorProxy(VehicleSelectorSidecar sidecar, VehicleModel vehicle, SelectorField field, FontType fontType) {
		super(vehicle);
		this.sidecar = sidecar;
		this.field = field;
		if (fontType != null && fontType.font() != null) {
			getList().setFont(fontType.font());
		}
	}

	public VehicleSelectorSidecar getSidecar() {
		return sidecar;
	}

	public SelectorField getField() {
		return field;
	}
}
