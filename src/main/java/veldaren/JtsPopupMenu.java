package veldaren;

import java.awt.Component;

import javax.swing.JPopupMenu;

/**
 * Popup menu of the application's tables. An empty menu is not shown.
 */
public class JtsPopupMenu extends JPopupMenu {

	@Override
	public void show(Component invoker, int x, int y) {
		if (getComponentCount() == 0) {
			return;
		}
		super.show(invoker, x, y);
	}
}
