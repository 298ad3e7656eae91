package veldaren;

import java.awt.Dimension;

/**
 * A window that has a default size and can be resized to it.
 */
public interface SizableWindow {

	/** The size the window opens at; null when it has none. */
	Dimension getDefaultWindowSize();

	void setSize(int width, int height);
}
