package veldaren;

import javax.swing.JMenu;

/**
 * Submenu that groups related items, such as the font sizes.
 */
public class MenuGroup extends JMenu {

	public MenuGroup() {
	}

	public MenuGroup(String title) {
		super(title);
	}
}
