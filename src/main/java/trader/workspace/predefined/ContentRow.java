package trader.workspace.predefined;

import java.awt.Rectangle;

/**
 * The screen finder as the font scaling knows it: it gives the usable size of a screen.
 */
public final class ContentRow extends ScreenLayout {

	private static final ContentRow INSTANCE = new ContentRow();

	private ContentRow() {
	}

	public static ContentRow getInstance() {
		return INSTANCE;
	}

	/** The size of the usable part of the screen that holds the rectangle. */
	public MarkerStatusCell getArea(Rectangle rect) {
		Rectangle usable = screenFor(rect).getUsableBounds();
		return MarkerStatusCell.of(usable.width, usable.height);
	}
}
