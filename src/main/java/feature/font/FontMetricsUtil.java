package feature.font;

import java.awt.Font;

import jutils.DebouncedAction;
import jutils.ScaleRatio;

/**
 * Font measuring helpers for the workspace scaling; the measuring is {@link FontManager}'s.
 */
public class FontMetricsUtil {

	private FontMetricsUtil() {
	}

	public static int getMaxFontSize() {
		return FontManager.getMaxFontSize();
	}

	/** @return The scale from the original font to the new one. */
	public static DebouncedAction getScaleRatio(Font originalFont, Font newFont) {
		return FontManager.computeFontScale(originalFont, newFont);
	}

	/** @return The scale from the original font to the new one, its height damped by the factor. */
	public static ScaleRatio getScaledRatio(Font originalFont, Font newFont, float heightScaleFactor) {
		DebouncedAction scale = FontManager.computeFontScaleFactor(originalFont, newFont, heightScaleFactor);
		return new ScaleRatio(scale.getWidthScale(), scale.getHeightScale());
	}

	/** @return The size scaled from the reference font size to the font. */
	public static int scale(int size, Font font) {
		return FontManager.scaleForFont(size, font);
	}
}
