package jutils;

import java.awt.Component;
import java.awt.Window;

import javax.swing.SwingUtilities;

/** Where a component sits: the window that holds it. */
public class ComponentInfo {

	private final Component component;

	public ComponentInfo(Component component) {
		this.component = component;
	}

	/** The window of the component (the component itself when it is one); null when it has none. */
	public Window getOwner() {
		if (component instanceof Window) {
			return (Window) component;
		}
		return component == null ? null : SwingUtilities.getWindowAncestor(component);
	}
}
