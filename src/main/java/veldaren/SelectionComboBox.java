package veldaren;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box for choosing one of a fixed set of values.
 */
public class SelectionComboBox<T> extends JComboBox<T> {

	public SelectionComboBox(ComboBoxModel<T> model) {
		super(model);
	}

	/** Selects the item if the combo holds it; otherwise the selection stays. */
	public void selectItem(T item) {
		for (int i = 0; i < getItemCount(); i++) {
			final T t = getItemAt(i);
			if (t == null ? item == null : t.equals(item)) {
				setSelectedIndex(i);
				return;
			}
		}
	}
}
