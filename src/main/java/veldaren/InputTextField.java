package veldaren;

import javax.swing.JTextField;

/**
 * Text field for free input in a form, such as a sample value to try a format on.
 */
public class InputTextField extends JTextField {

	public InputTextField() {
		super(10);
	}
}
