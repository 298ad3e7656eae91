package veldaren;

import javax.swing.JPopupMenu;

/**
 * Popup menu with the given title (its label).
 */
public class NamedMenu extends JPopupMenu {

	public NamedMenu(String title) {
		super(title);
	}
}
