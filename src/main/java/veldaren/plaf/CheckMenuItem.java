package veldaren.plaf;

import javax.swing.JCheckBox;

/**
 * Check box entry of a drop-down list, for options that are on or off.
 */
public class CheckMenuItem extends JCheckBox {

	public CheckMenuItem() {
	}

	public CheckMenuItem(String text) {
		super(text);
	}
}
