package trader.workspace.predefined;

import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Finds the screen that a window, a rectangle or a component is on. Without a display (headless)
 * the screen is the rectangle asked about.
 */
public class ScreenLayout {

	private static final ScreenLayout INSTANCE = new ScreenLayout();

	protected ScreenLayout() {
	}

	public static ScreenLayout getInstance() {
		return INSTANCE;
	}

	public static ScreenLayout instance() {
		return INSTANCE;
	}

	/** The screen the component is shown on; the default screen while it is not shown. */
	public static ScreenInfo forComponent(Component component) {
		if (component == null || !component.isShowing()) {
			return INSTANCE.getDefaultScreen();
		}
		Rectangle bounds = new Rectangle(component.getLocationOnScreen(), component.getSize());
		return INSTANCE.screenFor(bounds);
	}

	/** The screen that holds the larger part of the rectangle; the default one for none. */
	public ScreenInfo screenFor(Rectangle rect) {
		return getScreen(rect, false);
	}

	public ScreenInfo getScreen(Rectangle rect) {
		return getScreen(rect, false);
	}

	/**
	 * The screen that holds the larger part of the rectangle.
	 *
	 * @param exact whether null is returned for a rectangle on no screen, rather than the
	 *            default screen
	 */
	public ScreenInfo getScreen(Rectangle rect, boolean exact) {
		if (GraphicsEnvironment.isHeadless()) {
			return rect == null ? null : new ScreenInfo(rect, rect);
		}
		ScreenInfo best = null;
		long bestArea = 0;
		for (GraphicsDevice device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
			ScreenInfo screen = toScreen(device.getDefaultConfiguration());
			Rectangle common = rect == null ? new Rectangle() : screen.getBounds().intersection(rect);
			long area = common.isEmpty() ? 0 : (long) common.width * common.height;
			if (area > bestArea) {
				best = screen;
				bestArea = area;
			}
		}
		return best != null || exact ? best : getDefaultScreen();
	}

	public ScreenArea findArea(Rectangle rect) {
		return screenFor(rect);
	}

	public ScreenInfo getDefaultScreen() {
		if (GraphicsEnvironment.isHeadless()) {
			return new ScreenInfo(new Rectangle(), new Rectangle());
		}
		return toScreen(GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
				.getDefaultConfiguration());
	}

	private static ScreenInfo toScreen(GraphicsConfiguration config) {
		Rectangle bounds = config.getBounds();
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(config);
		Rectangle usable = new Rectangle(bounds.x + insets.left, bounds.y + insets.top,
				bounds.width - insets.left - insets.right, bounds.height - insets.top - insets.bottom);
		return new ScreenInfo(bounds, bounds.intersection(usable));
	}
}
