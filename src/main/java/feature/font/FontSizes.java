package feature.font;

/**
 * The range of font sizes the user can choose.
 */
public class FontSizes {

	private FontSizes() {
	}

	public static int min() {
		return FontManager.getMinFontSize();
	}

	public static int max() {
		return FontManager.getMaxFontSize();
	}
}
