package jclient;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JViewport;

/**
 * Applies a color scheme's background to panels and tables.
 */
public final class ColorUtils
{
	private ColorUtils() {
	}

	/**
	 * Gives the component the background; a table (or anything else) shown in a scroll pane gives
	 * it to the pane's viewport as well, so that the area below its last row matches.
	 */
	public static void applyBackground(Component component, Color color) {
		if (component == null || color == null) {
			return;
		}
		component.setBackground(color);
		Container parent = component.getParent();
		if (parent instanceof JViewport) {
			parent.setBackground(color);
		}
	}
}
