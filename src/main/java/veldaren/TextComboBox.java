package veldaren;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box of texts, whose items are replaced as a list and which can select an item by its text.
 */
public class TextComboBox<T> extends JComboBox<T> {

	public TextComboBox() {
		super(new DefaultComboBoxModel<T>());
	}

	public void setItems(List<? extends T> items) {
		final DefaultComboBoxModel<T> model = new DefaultComboBoxModel<T>();
		for (T t : items) {
			model.addElement(t);
		}
		setModel(model);
	}

	/** Selects the first item whose text is the given one; none matching leaves the selection. */
	public void selectText(String text) {
		for (int i = 0; i < getItemCount(); i++) {
			final T t = getItemAt(i);
			if (t != null && t.toString().equals(text)) {
				setSelectedIndex(i);
				return;
			}
		}
	}
}
