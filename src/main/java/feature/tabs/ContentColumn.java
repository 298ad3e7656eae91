package feature.tabs;

import java.awt.Rectangle;

/**
 * A column of a desktop whose header the tab sidecar is anchored to.
 */
public interface ContentColumn {

	/** The bounds of the column's header, on the screen. */
	Rectangle getHeaderBounds();
}
