package twslaunch.trader.common.traverse;

import java.awt.Component;

import javax.swing.event.ChangeListener;

/**
 * Makes traversers.
 */
public final class TraverserFactory {
	private TraverserFactory() {
	}

	/** A traverser that, once installed, tells the listener when the component moves in the hierarchy. */
	public static ComponentTraverser create(ChangeListener listener, Component component) {
		return new ComponentTraverser(listener, component);
	}
}
