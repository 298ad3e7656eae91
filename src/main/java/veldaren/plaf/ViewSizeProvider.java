package veldaren.plaf;

import java.awt.Dimension;

/**
 * A view that reports the smallest and the preferred size of its content.
 */
public interface ViewSizeProvider {

	Dimension getMinimumViewSize();

	Dimension getPrefferedViewSize();

	/** Fits the view to the width and height it is given; a view of a fixed size keeps its own. */
	default void adjustToViewSize(int minWidth, int height) {
	}
}
