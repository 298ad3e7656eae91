package twslaunch.trader.common.traverse;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Walks a component and its children depth first and shows each one to a visitor: visible ones
 * through visit and leave, hidden ones through skip (their children are not walked).
 */
public class ComponentTraverser implements Runnable {
	public static final TraverseTarget POPUP = TraverseTarget.POPUP;
	public static final TraverseTarget TABLE_HEADER = TraverseTarget.TABLE_HEADER;

	private final ComponentVisitor visitor;
	private final Component root;
	private final ChangeListener hierarchyListener;
	private final HierarchyListener watcher = new HierarchyListener() {
		@Override
		public void hierarchyChanged(HierarchyEvent e) {
			if ((e.getChangeFlags() & (HierarchyEvent.PARENT_CHANGED | HierarchyEvent.DISPLAYABILITY_CHANGED)) != 0) {
				hierarchyListener.stateChanged(new ChangeEvent(root));
			}
		}
	};

	private ComponentTraverser(ComponentVisitor visitor, Component root) {
		this.visitor = visitor;
		this.root = root;
		this.hierarchyListener = null;
	}

	/** A traverser that, once installed, tells the listener when the root moves in the hierarchy. */
	ComponentTraverser(ChangeListener hierarchyListener, Component root) {
		this.visitor = null;
		this.root = root;
		this.hierarchyListener = hierarchyListener;
	}

	/** Starts telling the hierarchy listener of the root's moves. */
	public void install() {
		if (hierarchyListener != null) {
			root.removeHierarchyListener(watcher);
			root.addHierarchyListener(watcher);
		}
	}

	public void uninstall() {
		root.removeHierarchyListener(watcher);
	}

	public static ComponentTraverser of(ComponentVisitor visitor, Component root) {
		return new ComponentTraverser(visitor, root);
	}

	public static ComponentTraverser create(ComponentVisitor visitor, Component root) {
		return of(visitor, root);
	}

	/** Registers the container; the handle returned starts and stops the visits. */
	public static TraverseHandle register(TraverseTarget target, ComponentVisitor visitor, Container container) {
		return new TraverseHandle(target, visitor, container);
	}

	public void traverse() {
		walk(root);
	}

	@Override
	public void run() {
		traverse();
	}

	private void walk(Component c) {
		if (!c.isVisible()) {
			visitor.skip(c);
			return;
		}
		visitor.visit(c);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				walk(child);
			}
		}
		visitor.leave(c);
	}
}
