package feature.font;

import java.awt.Font;

/**
 * Creates the font that a component of a font type shows.
 */
public class FontFactory {

	private FontFactory() {
	}

	public static Font create(FontType fontType) {
		return fontType.font();
	}
}
