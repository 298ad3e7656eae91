package veldaren;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Editable combo box: the user may pick an item or type a value of their own.
 */
public class EditableCombo<T> extends JComboBox<T> {

	public EditableCombo() {
		super(new DefaultComboBoxModel<T>());
		setEditable(true);
	}
}
