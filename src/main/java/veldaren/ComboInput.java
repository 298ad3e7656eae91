package veldaren;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box that serves as an input field of a form; forms size it like a field.
 */
public class ComboInput extends JComboBox<Object> {

	public ComboInput() {
		super(new DefaultComboBoxModel<Object>());
	}

	public ComboInput(Object[] items) {
		super(items);
	}
}
