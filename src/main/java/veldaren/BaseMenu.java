package veldaren;

import javax.swing.JMenu;
import javax.swing.event.MenuListener;

/**
 * Base of the application's submenus. destroy() empties the menu and drops its listeners once its
 * owner goes away.
 */
public class BaseMenu extends JMenu {

	public BaseMenu(String text) {
		super(text);
	}

	public void destroy() {
		removeAll();
		for (MenuListener l : getMenuListeners()) {
			removeMenuListener(l);
		}
	}
}
