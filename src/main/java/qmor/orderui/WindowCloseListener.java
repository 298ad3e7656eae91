/*
 * Cleans up after an OrdersPanel closes. It detaches the panel's listeners and destroys its
 * content tree. If a window was given, it removes the resize listener from that window, and for a
 * DockableWindow also removes the dock listener from its dock manager. Finally it unregisters
 * itself, so it runs once per close.
 */
package qmor.orderui;

import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import feature.desktop.DockListener;
import feature.desktop.DockableWindow;

import qmor.CollectionUtils;

class WindowCloseListener extends WindowAdapter {
	final Window window;
	final ComponentAdapter resizeListener;
	final DockListener dockListener;
	final OrdersPanel owner;

	WindowCloseListener(OrdersPanel panel, Window window, ComponentAdapter resizeListener, DockListener dockListener) {
		owner = panel;
		this.window = window;
		this.resizeListener = resizeListener;
		this.dockListener = dockListener;
	}

	@Override
	public void windowClosed(WindowEvent event) {
		String[] state = OrdersPanel.checkState();
		OrdersPanel.detachListeners(owner);
		CollectionUtils.destroyTree(owner.getContentPane());
		if (state != null && window != null) {
			window.removeComponentListener(resizeListener);
			if (window instanceof DockableWindow && dockListener != null)
				((DockableWindow) window).getDockManager().removeDockListener(dockListener);
		}
		owner.removeWindowListener(this);
	}
}
