package jclient;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;

/**
 * Sets the background of a pane and of everything in it.
 */
public final class BackgroundUtil
{
	private BackgroundUtil() {
	}

	/**
	 * Gives the component and all components nested in it the color as background.
	 */
	public static void setBackgroundDeep(JComponent component, Color color) {
		if (component == null) {
			return;
		}
		component.setBackground(color);
		for (Component child : component.getComponents()) {
			if (child instanceof JComponent) {
				setBackgroundDeep((JComponent) child, color);
			}
			else {
				child.setBackground(color);
			}
		}
	}
}
