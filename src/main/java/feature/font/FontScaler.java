package feature.font;

/**
 * Scales pixel sizes by the font of a font type.
 */
public class FontScaler {

	private FontScaler() {
	}

	/** @return The size scaled by the type's font against its initial size. */
	public static int scale(int size, FontType fontType) {
		return FontManager.scaleForType(size, fontType);
	}
}
