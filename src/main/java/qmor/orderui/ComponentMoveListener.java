/*
 * Component listener for an OrdersPanel that handles resize, move and hide events. Hiding disposes
 * the panel, and resizing or moving goes through relocate. relocate finds the event's JComponent,
 * or the root pane of a RootPaneContainer. If that component has the client property
 * relocatedOnMoved set to Boolean.TRUE, it queues a RelayoutTask through Log.invokeLater;
 * otherwise the panel is disposed.
 */
package qmor.orderui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

import jutils.Log;

class ComponentMoveListener extends ComponentAdapter {
	final OrdersPanel owner;

	ComponentMoveListener(OrdersPanel panel) {
		owner = panel;
	}

	@Override
	public void componentResized(ComponentEvent event) {
		relocate(event);
	}

	@Override
	public void componentMoved(ComponentEvent event) {
		relocate(event);
	}

	@Override
	public void componentHidden(ComponentEvent event) {
		owner.dispose();
	}

	private void relocate(ComponentEvent event) {
		JComponent c = null;
		String[] state = OrdersPanel.checkState();
		boolean isJComponent = event.getComponent() instanceof JComponent;
		if (state != null) {
			if (isJComponent)
				c = (JComponent) event.getComponent();
			else if (event.getComponent() instanceof RootPaneContainer)
				c = ((RootPaneContainer) event.getComponent()).getRootPane();
		} else if (isJComponent)
			c = ((RootPaneContainer) event.getComponent()).getRootPane();
		// components marked this way are relocated instead of closing the panel
		if (c != null && Boolean.TRUE.equals(c.getClientProperty("relocatedOnMoved"))) {
			// A marked component queues a RelayoutTask instead of closing the panel.
			Log.invokeLater(new RelayoutTask(this));
			// When checkState() is null, the RelayoutTask is still queued but the panel is
			// disposed as well.
			if (state != null)
				return;
		}
		owner.dispose();
	}
}
