package trader.workspace.predefined;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * One screen of the desktop: its bounds, and the part of them that windows may use (without the
 * task bar and other insets), in desktop coordinates.
 */
public class ScreenArea {

	private final Rectangle bounds;
	private final Rectangle usableBounds;

	ScreenArea(Rectangle bounds, Rectangle usableBounds) {
		this.bounds = new Rectangle(bounds);
		this.usableBounds = new Rectangle(usableBounds);
	}

	public Rectangle getBounds() {
		return new Rectangle(bounds);
	}

	public Rectangle getScreenBounds() {
		return getBounds();
	}

	public Dimension getSize() {
		return bounds.getSize();
	}

	public Dimension size() {
		return getSize();
	}

	public Rectangle getUsableBounds() {
		return new Rectangle(usableBounds);
	}

	public Rectangle getArea() {
		return getUsableBounds();
	}

	public Rectangle visibleBounds() {
		return getUsableBounds();
	}
}
