package feature.font;

import java.util.Arrays;

import jutils.Log;

/**
 * The font family names the settings may hold.
 */
public class FontNames {
	/** The default family: Verdana where available, else Dialog. */
	public static final String DEFAULT_NAME = FontManager.defaultFamily;

	private FontNames() {
	}

	/** @return The family if it is available here (mapped for the language), else the default family. */
	public static String validate(String family) {
		if (Log.isEmpty(family) || !Arrays.asList(FontManager.getAvailableFamilies()).contains(family)) {
			return DEFAULT_NAME;
		}
		return FontManager.mapFontFamily(family);
	}
}
