package veldaren;

import javax.swing.JMenu;

/**
 * Menu with the given title.
 */
public class NamedMenu extends JMenu {

	public NamedMenu(String title) {
		super(title);
	}
}
