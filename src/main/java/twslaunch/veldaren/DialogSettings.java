package twslaunch.veldaren;

import java.awt.Rectangle;

/**
 * Where a dialog stood and how large it was, to show it there again; null bounds when unknown.
 */
public class DialogSettings {
	private Rectangle bounds;

	public Rectangle getBounds() {
		return bounds == null ? null : new Rectangle(bounds);
	}

	public void setBounds(Rectangle bounds) {
		this.bounds = bounds == null ? null : new Rectangle(bounds);
	}
}
