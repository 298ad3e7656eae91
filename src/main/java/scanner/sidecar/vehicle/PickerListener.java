package scanner.sidecar.vehicle;

import scanner.AdvancedFilter;
import scanner.sidecar.vehicle.fields.selector.ListSelectorModelChangeEvent;
import scanner.sidecar.vehicle.fields.selector.ModelChangeEvent;
import scanner.sidecar.vehicle.fields.selector.SelectorListener;

/**
 * A change of the weights in the contract picker goes into the scanner's filter at once; the scan
 * runs again when the picker closes.
 */
class PickerListener implements SelectorListener {
	private final ContractsFilterPanel panel;

	PickerListener(ContractsFilterPanel panel) {
		this.panel = panel;
	}

	@Override
	public void modelChanged(ModelChangeEvent event) {
		if (!event.isOfType(ListSelectorModelChangeEvent.Type.WEIGHT)) {
			return;
		}
		AdvancedFilter filter = panel.getCurrentFilter();
		if (filter != null) {
			panel.applyFilter(filter);
			panel.getController().applyFilter(filter, false);
		}
	}
}
