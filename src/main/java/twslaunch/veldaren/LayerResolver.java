package twslaunch.veldaren;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

/**
 * Tells in which layer of its window's layered pane a component lies.
 */
public final class LayerResolver {
	private LayerResolver() {
	}

	/** The layer of the component's ancestor that lies directly in a layered pane; the default layer when none does. */
	public static int getLayer(Component c) {
		for (Component x = c; x != null; x = x.getParent()) {
			Container p = x.getParent();
			if (p instanceof JLayeredPane && x instanceof JComponent) {
				return JLayeredPane.getLayer((JComponent) x);
			}
		}
		return JLayeredPane.DEFAULT_LAYER.intValue();
	}
}
