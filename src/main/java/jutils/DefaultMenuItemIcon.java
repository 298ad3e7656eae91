package jutils;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/** An empty 16 by 16 icon, so that menu items without an icon line up with those that have one. */
final class DefaultMenuItemIcon implements Icon {

	private static final int SIZE = 16;

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// empty on purpose: the icon only reserves room
	}

	@Override
	public int getIconWidth() {
		return SIZE;
	}

	@Override
	public int getIconHeight() {
		return SIZE;
	}
}
