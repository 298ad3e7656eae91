package veldaren.icons;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icons drawn over each other, in order, each centred in the room of the largest.
 */
public class CompoundIcon implements Icon {

	private final Icon[] icons;

	public CompoundIcon(Icon[] icons) {
		this.icons = icons.clone();
	}

	@Override
	public int getIconWidth() {
		int width = 0;
		for (Icon icon : icons) {
			width = Math.max(width, icon.getIconWidth());
		}
		return width;
	}

	@Override
	public int getIconHeight() {
		int height = 0;
		for (Icon icon : icons) {
			height = Math.max(height, icon.getIconHeight());
		}
		return height;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		int width = getIconWidth();
		int height = getIconHeight();
		for (Icon icon : icons) {
			icon.paintIcon(c, g, x + (width - icon.getIconWidth()) / 2, y + (height - icon.getIconHeight()) / 2);
		}
	}
}
