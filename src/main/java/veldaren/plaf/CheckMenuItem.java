package veldaren.plaf;

import javax.swing.JCheckBoxMenuItem;

/**
 * Menu item with a check mark, for options that are on or off.
 */
public class CheckMenuItem extends JCheckBoxMenuItem {

	public CheckMenuItem() {
	}

	public CheckMenuItem(String text) {
		super(text);
	}
}
