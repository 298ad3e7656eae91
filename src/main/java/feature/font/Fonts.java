package feature.font;

import java.awt.Font;

/**
 * The application's fonts.
 */
public class Fonts {

	private Fonts() {
	}

	/** @return The current font of the GLOBAL type. */
	public static Font defaultFont() {
		return FontType.GLOBAL.font();
	}
}
