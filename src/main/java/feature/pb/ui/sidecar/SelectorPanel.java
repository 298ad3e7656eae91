package feature.pb.ui.sidecar;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import scanner.sidecar.vehicle.fields.selector.SelectorItem;
import scanner.sidecar.vehicle.fields.selector.SelectorView;

/**
 * The list of a vehicle's items in a selector sidecar: picking an item selects it in the vehicle.
 */
@SuppressWarnings("serial")
public class SelectorPanel extends JPanel implements SelectorView {

	private final DefaultListModel<SelectorItem> listModel = new DefaultListModel<>();
	private final JList<SelectorItem> list = new JList<>(listModel);
	private VehicleModel vehicle;

	public SelectorPanel(VehicleModel vehicle) {
		super(new BorderLayout());
		list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		list.addListSelectionListener(e -> {
			if (!e.getValueIsAdjusting() && this.vehicle != null) {
				this.vehicle.setSelectedItems(list.getSelectedValuesList());
			}
		});
		add(new JScrollPane(list), BorderLayout.CENTER);
		setVehicle(vehicle);
	}

	@Override
	public VehicleModel getModel() {
		return vehicle;
	}

	/** The vehicle whose items the list shows and selects. */
	public VehicleModel getSelectionModel() {
		return vehicle;
	}

	/** Shows the items of another vehicle, its selected items selected. */
	public void setVehicle(VehicleModel vehicle) {
		this.vehicle = null;
		listModel.clear();
		if (vehicle != null) {
			List<SelectorItem> items = vehicle.getItems();
			for (SelectorItem item : items) {
				listModel.addElement(item);
			}
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).isSelected()) {
					list.addSelectionInterval(i, i);
				}
			}
		}
		this.vehicle = vehicle;
	}

	/** Scrolls the list to the item; with select, the item also becomes the selection. */
	public void showItem(SelectorItem item, boolean select) {
		int index = listModel.indexOf(item);
		if (index < 0) {
			return;
		}
		list.ensureIndexIsVisible(index);
		if (select) {
			list.setSelectedIndex(index);
		}
	}

	JList<SelectorItem> getList() {
		return list;
	}
}
