package veldaren;

import javax.swing.JMenu;

/**
 * Menu that shows an icon beside its title, as its items do.
 */
public class IconMenu extends JMenu {

	public IconMenu(String title) {
		super(title);
	}
}
