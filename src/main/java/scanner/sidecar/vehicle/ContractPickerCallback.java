package scanner.sidecar.vehicle;

import java.util.List;

import javax.swing.SwingUtilities;

import elrelin.batch.BatchResultListener;

import feature.pb.ui.sidecar.VehicleModel;
import feature.pb.ui.sidecar.VehicleSelectorSidecar;

import jclient.Instrument2;

import scanner.sidecar.vehicle.fields.selector.ListSelectorModelChangeEvent;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;

/**
 * The definitions of the picker's contracts that were not known when it opened: each item of such
 * a contract, shown by its id so far, shows the contract's description instead.
 */
class ContractPickerCallback implements BatchResultListener {
	private final ContractsFilterPanel panel;
	private final VehicleModel model;

	ContractPickerCallback(ContractsFilterPanel panel, VehicleModel model) {
		this.panel = panel;
		this.model = model;
	}

	@Override
	public void onResults(final Instrument2[] results) {
		SwingUtilities.invokeLater(() -> update(results));
	}

	void update(Instrument2[] results) {
		List<SelectorItem> items = model.getItems();
		for (Instrument2 contract : results) {
			if (contract == null) {
				continue;
			}
			String key = String.valueOf(contract.getConid());
			for (int i = 0; i < items.size(); i++) {
				SelectorItem item = items.get(i);
				if (item.getKey().equals(key)) {
					SelectorItem described = new SelectorItem(key, contract.getDescription());
					described.setState(item.getState());
					items.set(i, described);
				}
			}
		}
		model.fireChanged(ListSelectorModelChangeEvent.Type.REBUILD);
		if (panel.getPicker() instanceof VehicleSelectorSidecar && !panel.getPicker().isClosed()) {
			((VehicleSelectorSidecar) panel.getPicker()).setVehicle(model);
		}
	}
}
