package veldaren;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box of fixed choices.
 */
public class ChoiceBox<T> extends JComboBox<T> {

	public ChoiceBox() {
		super(new DefaultComboBoxModel<T>());
	}

	/** Selects the choice; one the box does not hold leaves the selection as it is. */
	public void selectItem(Object item) {
		if (((DefaultComboBoxModel<T>) getModel()).getIndexOf(item) >= 0) {
			setSelectedItem(item);
		}
	}

	/** Replaces the choices and selects the one at the index (none for an index out of range). */
	@SuppressWarnings("unchecked")
	public void setItems(String[] items, int selectedIndex) {
		final DefaultComboBoxModel<T> model = new DefaultComboBoxModel<T>();
		for (String s : items) {
			model.addElement((T) s);
		}
		setModel(model);
		setSelectedIndex(selectedIndex >= 0 && selectedIndex < items.length ? selectedIndex : -1);
	}
}
