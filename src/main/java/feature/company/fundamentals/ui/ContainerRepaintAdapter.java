/*
 * Recomputes the layout of a container and repaints it whenever a component this adapter listens
 * on is shown or hidden, so the container reflects the visibility change.
 */
package feature.company.fundamentals.ui;

import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import trader.common.ComponentFactory;

final class ContainerRepaintAdapter extends ComponentAdapter {
	final Container container;

	ContainerRepaintAdapter(Container container) {
		this.container = container;
	}

	@Override
	public void componentShown(ComponentEvent e) {
		// Relayout comes before repaint so the repaint draws the updated layout.
		ComponentFactory.relayout(container);
		container.repaint();
	}

	@Override
	public void componentHidden(ComponentEvent e) {
		ComponentFactory.relayout(container);
		container.repaint();
	}
}
