package veldaren;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box of page layouts by name.
 */
public class PageLayoutCombo<T> extends JComboBox<T> {

	public PageLayoutCombo() {
		super(new DefaultComboBoxModel<T>());
	}

	public void clear() {
		removeAllItems();
	}

	/** Name of the selected layout; null when none is selected. */
	public String getSelectedName() {
		final Object o = getSelectedItem();
		return o == null ? null : o.toString();
	}
}
