package scanner.sidecar.gradient;

import java.awt.Color;

/**
 * A color of a gradient scale; NONE shows no color.
 */
public class ColorIndicator {
	public static final ColorIndicator NONE = new ColorIndicator(null);

	private final Color color;

	public ColorIndicator(Color color) {
		this.color = color;
	}

	/** The color, null for NONE. */
	public Color getColor() {
		return color;
	}

	public boolean isNone() {
		return color == null;
	}
}
