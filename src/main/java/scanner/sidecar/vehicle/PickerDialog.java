package scanner.sidecar.vehicle;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JList;

import feature.font.FontType;
import feature.pb.ui.sidecar.SelectorProxy;
import feature.pb.ui.sidecar.VehicleModel;
import feature.pb.ui.sidecar.VehicleSelectorSidecar;

import veldaren.FocusableComponent;

import scanner.sidecar.vehicle.fields.selector.SelectorField;

/**
 * The content of the contract picker: the list of the contracts; the list takes the focus when
 * the picker opens.
 */
@SuppressWarnings("serial")
class PickerDialog extends SelectorProxy {

	PickerDialog(VehicleSelectorSidecar sidecar, VehicleModel vehicle, SelectorField field, FontType fontType) {
		super(sidecar, vehicle, field, fontType);
	}

	/** The list of the dialog, as the component to focus; null when it has none. */
	static FocusableComponent getFocusComponent(PickerDialog dialog) {
		JList<?> list = findList(dialog);
		return list == null ? null : list::requestFocusInWindow;
	}

	private static JList<?> findList(Container container) {
		for (Component c : container.getComponents()) {
			if (c instanceof JList) {
				return (JList<?>) c;
			}
			if (c instanceof Container) {
				JList<?> found = findList((Container) c);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
