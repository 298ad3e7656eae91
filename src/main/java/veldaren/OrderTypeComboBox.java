package veldaren;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import jibtypes.OrderType;

/**
 * Combo box of order types. Besides the types it may list attribute entries, headers and
 * separators; headers and separators cannot be selected.
 */
public class OrderTypeComboBox extends JComboBox<Object> {

	public OrderTypeComboBox() {
		super(new DefaultComboBoxModel<Object>());
	}

	public OrderTypeComboBox(OrderType[] types) {
		super(new DefaultComboBoxModel<Object>((Object[]) types));
	}

	/** Replaces all entries with the types, keeping the selected type where it is still listed. */
	public void setTypes(Iterable<? extends OrderType> types) {
		final Object selected = getSelectedItem();
		final DefaultComboBoxModel<Object> model = new DefaultComboBoxModel<Object>();
		for (OrderType t : types) {
			model.addElement(t);
		}
		if (selected != null && model.getIndexOf(selected) >= 0) {
			model.setSelectedItem(selected);
		}
		setModel(model);
	}

	public void clearItems() {
		removeAllItems();
	}

	/** The selected order type; null when the selection is none or not a type. */
	public OrderType getSelectedType() {
		final Object o = getSelectedItem();
		return o instanceof OrderType ? (OrderType) o : null;
	}

	@Override
	public void setSelectedItem(Object item) {
		if (item instanceof SeparatorItem || item instanceof HeaderItem) {
			return;
		}
		super.setSelectedItem(item);
	}
}
