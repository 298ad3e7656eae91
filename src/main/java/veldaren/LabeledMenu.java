package veldaren;

import javax.swing.JMenu;

/**
 * Menu with the given title.
 */
public class LabeledMenu extends JMenu {

	public LabeledMenu(String title) {
		super(title);
	}
}
