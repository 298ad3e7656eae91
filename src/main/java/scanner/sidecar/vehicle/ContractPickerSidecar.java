package scanner.sidecar.vehicle;

import java.awt.Component;
import java.awt.Window;

import feature.font.FontType;
import feature.pb.ui.sidecar.VehicleModel;
import feature.pb.ui.sidecar.VehicleSelectorSidecar;

import scanner.sidecar.vehicle.fields.selector.SelectorField;
import scanner.sidecar.vehicle.fields.selector.SelectorModel;
import scanner.sidecar.vehicle.fields.selector.SelectorView;

/**
 * The picker of a contracts filter panel: the contracts the filter holds, with their weights, in
 * a window beside the host window.
 */
@SuppressWarnings("serial")
class ContractPickerSidecar extends VehicleSelectorSidecar {

	ContractPickerSidecar(ContractsFilterPanel panel, Component owner, PickerListener listener, VehicleModel model, Window host,
			PickerEscapeDispatcher keys) {
		super(owner, new SelectorField(), model, FontType.MOSAIC_SCANNER_SIDECAR);
		model.addListener(listener);
		panel.setPicker(this);
		if (host != null) {
			setLocationRelativeTo(host);
		}
		keys.attach(this);
	}

	@Override
	protected SelectorView createSelectorView(SelectorField field, SelectorModel model) {
		return new PickerDialog(this, (VehicleModel) model, field, getSelectorFontType());
	}
}
