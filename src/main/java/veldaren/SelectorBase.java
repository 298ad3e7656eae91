package veldaren;

import javax.swing.JButton;

/**
 * Base of the buttons that let the user choose a value from a menu, such as an order type.
 */
public class SelectorBase extends JButton {

	public SelectorBase() {
		setFocusPainted(false);
	}
}
