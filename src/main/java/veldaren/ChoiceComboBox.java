package veldaren;

import javax.swing.DefaultComboBoxModel;

/**
 * Typed combo box over a fixed set of choices.
 */
public class ChoiceComboBox<T> extends TypedComboBox<T> {

	public ChoiceComboBox() {
	}

	public ChoiceComboBox(T[] choices) {
		super(new DefaultComboBoxModel<T>(choices));
	}
}
