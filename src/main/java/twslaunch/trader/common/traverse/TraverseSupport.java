package twslaunch.trader.common.traverse;

import java.awt.Container;

/**
 * Installs keyboard traversal on a window's content.
 */
public final class TraverseSupport {
	private TraverseSupport() {
	}

	/** Makes the container a focus cycle root traversed in layout order; returns its traverser. */
	public static Traverser install(WindowTraverseSource source, Container container) {
		Traverser t = new Traverser(source, container);
		container.setFocusCycleRoot(true);
		container.setFocusTraversalPolicy(t);
		return t;
	}
}
