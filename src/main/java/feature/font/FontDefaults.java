package feature.font;

/**
 * The default font of the toolbars.
 */
public class FontDefaults {
	public static final String DEFAULT_NAME = FontNames.DEFAULT_NAME;
	public static final int DEFAULT_SIZE = FontManager.BASE_FONT_SIZE;

	private FontDefaults() {
	}

	/** @return The family if it is available here, else the default family. */
	public static String validateName(String family) {
		return FontNames.validate(family);
	}
}
