package feature.font;

import java.awt.Font;

import jutils.DebouncedAction;

/**
 * Font helpers for the sidecar windows.
 */
public class FontUtil {

	private FontUtil() {
	}

	/** @return The scale from the original font to the new one. */
	public static DebouncedAction scaleRatio(Font originalFont, Font newFont) {
		return FontManager.computeFontScale(originalFont, newFont);
	}
}
