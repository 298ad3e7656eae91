package veldaren.wintab;

import java.awt.Font;

/**
 * The grid of cells that a grid window's view shows.
 */
public interface WintabGrid {

	void applyFont(Font font);

	/** Puts the cells back to their configured layout. */
	void reset();
}
