package veldaren;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box over a list of items, which can be replaced as a whole and asked whether it holds an
 * item.
 */
public class ItemComboBox<T> extends JComboBox<T> {

	public ItemComboBox() {
		super(new DefaultComboBoxModel<T>());
	}

	/** Replaces all items; the first one, if any, becomes selected. */
	public void setItems(T[] items) {
		final DefaultComboBoxModel<T> model = new DefaultComboBoxModel<T>();
		if (items != null) {
			for (T item : items) {
				model.addElement(item);
			}
		}
		setModel(model);
	}

	public boolean containsItem(T item) {
		for (int i = 0; i < getItemCount(); i++) {
			final T t = getItemAt(i);
			if (t == null ? item == null : t.equals(item)) {
				return true;
			}
		}
		return false;
	}
}
