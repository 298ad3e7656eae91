package veldaren;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box whose items are replaced as a list.
 */
public class ItemCombo<T> extends JComboBox<T> {

	public ItemCombo() {
		super(new DefaultComboBoxModel<T>());
	}

	public void setItems(List<T> items) {
		final DefaultComboBoxModel<T> model = new DefaultComboBoxModel<T>();
		for (T t : items) {
			model.addElement(t);
		}
		setModel(model);
	}
}
