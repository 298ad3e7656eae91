package veldaren.sidecar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Places a sidecar beside an anchor (by default its parent window): on the side chosen for it,
 * at the gap the placement keeps, and remembers the side chosen for each sidecar content.
 */
public class SidecarPlacement extends SidecarLocator {

	private static final int DEFAULT_GAP = 5;

	private final Window parentWindow;
	private final SideLocator sideLocator = new SideLocator();

	public SidecarPlacement(Window parentWindow) {
		this.parentWindow = parentWindow;
	}

	public Window getParentWindow() {
		return parentWindow;
	}

	/** The screen rectangle the sidecar is placed against: the parent window's bounds. */
	public Rectangle computeAnchorBounds() {
		return parentWindow == null ? new Rectangle() : parentWindow.getBounds();
	}

	public Rectangle getAnchorBounds() {
		return computeAnchorBounds();
	}

	/** The bounds of the screen the parent window is on. */
	public Rectangle getScreenBounds() {
		GraphicsConfiguration gc = parentWindow == null ? null : parentWindow.getGraphicsConfiguration();
		return gc == null ? new Rectangle(0, 0, Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2) : gc.getBounds();
	}

	/** The size the content asks for. */
	public Dimension getContentSize(SidecarContent panel) {
		return panel instanceof Component ? ((Component) panel).getPreferredSize() : new Dimension();
	}

	/** The room between anchor and sidecar. */
	public int getGap(SidecarContent panel) {
		return DEFAULT_GAP;
	}

	public int getOffset() {
		return getGap(null);
	}

	public SideLocator getSideLocator() {
		return sideLocator;
	}

	public WindowFadeAnimation.WindowFadeAnimationSpeed getFadeSpeed() {
		return WindowFadeAnimation.WindowFadeAnimationSpeed.NORMAL;
	}

	/** The size of the sidecar window: the width and height it prefers. */
	public Dimension getWindowSize(SidecarWindow window) {
		return new Dimension(window.getPreferredWidth(), window.getPreferredHeight());
	}

	/** RIGHT of the anchor where the panel fits on the screen, else LEFT where it fits, else BOTTOM. */
	protected SidecarSideLocation chooseSide(SidecarContent panel) {
		return chooseSide(getContentSize(panel), getGap(panel));
	}

	private SidecarSideLocation chooseSide(Dimension size, int gap) {
		Rectangle anchor = getAnchorBounds();
		Rectangle screen = getScreenBounds();
		if (anchor.x + anchor.width + gap + size.width <= screen.x + screen.width) {
			return SidecarSideLocation.RIGHT;
		}
		if (anchor.x - gap - size.width >= screen.x) {
			return SidecarSideLocation.LEFT;
		}
		return SidecarSideLocation.BOTTOM;
	}

	/** Where the panel goes: on the side chosen for it, at the gap from the anchor. */
	public Point getPanelLocation(SidecarContent panel) {
		SidecarSideLocation side = chooseSide(panel);
		sideLocator.sides.put(panel, side);
		return locate(side, getContentSize(panel), getGap(panel));
	}

	private Point locate(SidecarSideLocation side, Dimension size, int gap) {
		Rectangle a = getAnchorBounds();
		switch (side) {
		case TOP:
			return new Point(a.x, a.y - size.height - gap);
		case BOTTOM:
			return new Point(a.x, a.y + a.height + gap);
		case LEFT:
			return new Point(a.x - size.width - gap, a.y);
		default:
			return new Point(a.x + a.width + gap, a.y);
		}
	}

	@Override
	public void place(Window sidecar) {
		int gap = getOffset();
		sidecar.setLocation(locate(chooseSide(sidecar.getSize(), gap), sidecar.getSize(), gap));
	}

	/**
	 * The sides chosen for the contents placed so far.
	 */
	public static class SideLocator {

		private final Map<SidecarContent, SidecarSideLocation> sides = new WeakHashMap<SidecarContent, SidecarSideLocation>();

		/** The side the content was placed on; RIGHT for content not placed yet. */
		public SidecarSideLocation getSide(SidecarContent panel) {
			SidecarSideLocation side = sides.get(panel);
			return side == null ? SidecarSideLocation.RIGHT : side;
		}
	}
}
