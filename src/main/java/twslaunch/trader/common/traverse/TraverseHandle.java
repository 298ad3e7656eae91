package twslaunch.trader.common.traverse;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

/**
 * A registration made by ComponentTraverser.register: while started, the visitor is shown every
 * component of the container, those there at start and those added later. The target names the
 * kind of container.
 */
public class TraverseHandle implements ContainerListener {
	private final ComponentVisitor visitor;
	private final Container container;
	private boolean started;

	TraverseHandle(TraverseTarget target, ComponentVisitor visitor, Container container) {
		this.visitor = visitor;
		this.container = container;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		ComponentTraverser.of(visitor, container).traverse();
		listen(container, true);
	}

	public void stop() {
		if (!started) {
			return;
		}
		started = false;
		listen(container, false);
	}

	private void listen(Component c, boolean add) {
		if (!(c instanceof Container)) {
			return;
		}
		Container parent = (Container) c;
		if (add) {
			parent.addContainerListener(this);
		}
		else {
			parent.removeContainerListener(this);
		}
		for (Component child : parent.getComponents()) {
			listen(child, add);
		}
	}

	@Override
	public void componentAdded(ContainerEvent e) {
		ComponentTraverser.of(visitor, e.getChild()).traverse();
		listen(e.getChild(), true);
	}

	@Override
	public void componentRemoved(ContainerEvent e) {
		listen(e.getChild(), false);
	}
}
