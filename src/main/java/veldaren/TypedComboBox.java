package veldaren;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box whose selection is read and set as a value of its item type.
 */
public class TypedComboBox<T> extends JComboBox<T> {

	public TypedComboBox() {
		super(new DefaultComboBoxModel<T>());
	}

	public TypedComboBox(DefaultComboBoxModel<T> model) {
		super(model);
	}

	@SuppressWarnings("unchecked")
	public T getSelectedValue() {
		return (T) getSelectedItem();
	}

	public void setSelectedValue(T value) {
		setSelectedItem(value);
	}

	/** Selects the value (setSelectedValue). */
	public void selectValue(T value) {
		setSelectedValue(value);
	}

	/** Appends the values in their order. */
	public void addValues(List<? extends T> values) {
		for (T v : values) {
			addItem(v);
		}
	}
}
