package feature.font;

/**
 * Told when the font of a font type is adjusted, before the new font is stored.
 */
public interface FontAdjustmentListener {
	void onFontAdjusted(FontAdjustment adjustment);
}
