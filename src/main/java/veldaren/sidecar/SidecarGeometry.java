package veldaren.sidecar;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * Where a sidecar dialog stands: beside the right edge of its parent window, top edges aligned,
 * or at the left edge when there is no room on the right of the screen.
 */
public class SidecarGeometry {

	private final Window context;

	public SidecarGeometry(Window context) {
		this.context = context;
	}

	/** The window the sidecar was opened from; null when none was active. */
	public Window getContext() {
		return context;
	}

	public Point computeLocation(SidecarDialog dialog) {
		Window parent = dialog.getParentWindow() != null ? dialog.getParentWindow() : context;
		if (parent == null) {
			return dialog.getLocation();
		}
		Rectangle p = parent.getBounds();
		Rectangle screen = parent.getGraphicsConfiguration() != null
				? parent.getGraphicsConfiguration().getBounds() : new Rectangle(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
		int x = p.x + p.width;
		if (x + dialog.getWidth() > screen.x + screen.width) {
			x = Math.max(screen.x, p.x - dialog.getWidth());
		}
		return new Point(x, p.y);
	}
}
