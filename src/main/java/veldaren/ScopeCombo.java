package veldaren;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * Combo box for the scope or interval an option applies to.
 */
public class ScopeCombo<T> extends JComboBox<T> {

	public ScopeCombo() {
		super(new DefaultComboBoxModel<T>());
	}
}
