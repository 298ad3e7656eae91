package trader.workspace.predefined;

import java.awt.Rectangle;

/**
 * The screen finder as the font scaling knows it: it gives the usable size of a screen.
 */
public final class ScreenAreaFinder extends ScreenLayout {

	private static final ScreenAreaFinder INSTANCE = new ScreenAreaFinder();

	private ScreenAreaFinder() {
	}

	public static ScreenAreaFinder getInstance() {
		return INSTANCE;
	}

	/** The size of the usable part of the screen that holds the rectangle. */
	public ScaleSize getArea(Rectangle rect) {
		Rectangle usable = screenFor(rect).getUsableBounds();
		return ScaleSize.of(usable.width, usable.height);
	}
}
