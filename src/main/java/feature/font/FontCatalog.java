package feature.font;

import java.awt.Font;

/**
 * Looks up the current font of a font type.
 */
public class FontCatalog {

	private FontCatalog() {
	}

	public static Font forType(FontType fontType) {
		return fontType.font();
	}
}
