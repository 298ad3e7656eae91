package veldaren;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box of the filter fields, over a model of its own.
 */
public class ExtComboBox<T> extends JComboBox<T> {

	public ExtComboBox(ComboBoxModel<T> model) {
		super(model);
	}
}
