package veldaren;

import java.awt.Color;

/**
 * A foreground and a background colour that go together; either may be null for "default".
 */
public class ColorPair {

	private final Color foreground;
	private final Color background;

	public ColorPair(Color foreground, Color background) {
		this.foreground = foreground;
		this.background = background;
	}

	public Color getForeground() {
		return foreground;
	}

	public Color getBackground() {
		return background;
	}
}
