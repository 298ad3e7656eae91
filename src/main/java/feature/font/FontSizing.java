package feature.font;

/**
 * Fits heights to the font of a font type.
 */
public class FontSizing {

	private FontSizing() {
	}

	/** @return The height scaled by the type's font against its initial size. */
	public static int fitHeight(int height, FontType fontType) {
		return FontManager.scaleForType(height, fontType);
	}
}
