package veldaren;

import java.awt.Component;
import java.awt.Container;

/**
 * Layout helpers.
 */
public final class LayoutUtil {

	private LayoutUtil() {
	}

	/**
	 * Lays out the container and all containers inside it, top down, at their current sizes; for
	 * components painted off screen, which Swing never lays out itself.
	 */
	public static void layoutTree(Container c) {
		c.doLayout();
		for (Component child : c.getComponents()) {
			if (child instanceof Container) {
				layoutTree((Container) child);
			}
		}
	}
}
