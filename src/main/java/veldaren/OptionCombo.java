package veldaren;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import jibtypes.OrderType;

/**
 * Combo box of order types or other options.
 */
public class OptionCombo extends JComboBox<Object> {

	public OptionCombo() {
		super(new DefaultComboBoxModel<Object>());
	}

	public OptionCombo(Object[] options) {
		super(new DefaultComboBoxModel<Object>(options));
	}

	/** Replaces the options; the first one becomes selected. */
	public void setItems(Object[] options) {
		setModel(new DefaultComboBoxModel<Object>(options));
	}

	/** The selected order type; null when the selection is none or not an order type. */
	public OrderType selectedType() {
		final Object o = getSelectedItem();
		return o instanceof OrderType ? (OrderType) o : null;
	}
}
