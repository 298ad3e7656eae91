package twslaunch.trader.common.traverse;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;

import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.SwingUtilities;

/**
 * Moves the keyboard focus through a container in the order of its layout. After the content
 * changed, {@link #refresh()} moves the focus away from a component that is no longer shown.
 */
public class Traverser extends LayoutFocusTraversalPolicy {
	private static final long serialVersionUID = 1L;

	private final transient WindowTraverseSource source;
	private final transient Container container;

	Traverser(WindowTraverseSource source, Container container) {
		this.source = source;
		this.container = container;
	}

	public WindowTraverseSource getSource() {
		return source;
	}

	public void refresh() {
		Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		if (owner != null && SwingUtilities.isDescendingFrom(owner, container) && !owner.isShowing()) {
			Component first = getDefaultComponent(container);
			if (first != null) {
				first.requestFocusInWindow();
			}
		}
	}
}
