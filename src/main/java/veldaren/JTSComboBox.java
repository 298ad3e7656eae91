package veldaren;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import veldaren.plaf.JtsComboBoxUI;

/**
 * Combo box in the application's combo look.
 */
public class JTSComboBox extends JComboBox<Object> {

	public JTSComboBox() {
		super(new DefaultComboBoxModel<Object>());
	}

	public JTSComboBox(Object[] items) {
		super(items);
	}

	@Override
	public void updateUI() {
		setUI(new JtsComboBoxUI());
	}
}
