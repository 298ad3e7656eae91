package veldaren;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box over a fixed set of values, read back typed.
 */
public class ValueComboBox<T> extends JComboBox<T> {

	public ValueComboBox() {
		super(new DefaultComboBoxModel<T>());
	}

	public ValueComboBox(T[] values) {
		super(new DefaultComboBoxModel<T>(values));
	}

	@SuppressWarnings("unchecked")
	public T selectedValue() {
		return (T) getSelectedItem();
	}

	public void select(T value) {
		setSelectedItem(value);
	}
}
