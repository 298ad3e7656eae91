package veldaren.plaf;

import java.awt.Dimension;

/**
 * A view that reports the smallest and the preferred size of its content.
 */
public interface ViewSizeProvider {

	Dimension getMinimumViewSize();

	Dimension getPrefferedViewSize();
}
