package veldaren.sidecar;

import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * Places a sidecar window against the right edge of its owner window, or against its left edge
 * where the screen has no room on the right; it is as tall as the owner.
 */
public class WindowLocator extends SidecarLocator {

	private final Window owner;

	public WindowLocator(Window owner) {
		this.owner = owner;
	}

	@Override
	public void place(Window sidecar) {
		if (owner == null) {
			return;
		}
		Rectangle o = owner.getBounds();
		GraphicsConfiguration gc = owner.getGraphicsConfiguration();
		int width = sidecar.getWidth();
		int x = o.x + o.width;
		if (gc != null && x + width > gc.getBounds().x + gc.getBounds().width) {
			x = o.x - width;
		}
		sidecar.setBounds(x, o.y, width, o.height);
	}
}
