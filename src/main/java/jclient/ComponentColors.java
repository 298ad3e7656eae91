package jclient;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

/**
 * Sets the text color of a panel and of everything in it.
 */
public final class ComponentColors
{
	private ComponentColors() {
	}

	/**
	 * Gives the component and all components nested in it the color as foreground.
	 */
	public static void setForegroundRecursively(Component component, Color color) {
		if (component == null) {
			return;
		}
		component.setForeground(color);
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				setForegroundRecursively(child, color);
			}
		}
	}
}
