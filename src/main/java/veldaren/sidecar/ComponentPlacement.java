package veldaren.sidecar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * Places a sidecar beside a component of its parent window rather than beside the whole window,
 * and gives the size a sidecar needs to show its content.
 */
public class ComponentPlacement extends SidecarPlacement {

	private final Component anchor;

	public ComponentPlacement(Window parentWindow, Component anchor) {
		super(parentWindow);
		this.anchor = anchor;
	}

	public Component getAnchor() {
		return anchor;
	}

	/** The anchor component's bounds on the screen; the parent's while it is not showing. */
	@Override
	public Rectangle computeAnchorBounds() {
		if (anchor == null || !anchor.isShowing()) {
			return super.computeAnchorBounds();
		}
		Point p = anchor.getLocationOnScreen();
		return new Rectangle(p.x, p.y, anchor.getWidth(), anchor.getHeight());
	}

	/** The content's preferred size plus the sidecar's insets. */
	public Dimension getRequiredSize(BaseSidecar sidecar) {
		Insets in = sidecar.getInsets();
		return new Dimension(sidecar.getPreferredContentWidth() + in.left + in.right,
				sidecar.getPreferredContentHeight() + in.top + in.bottom);
	}
}
