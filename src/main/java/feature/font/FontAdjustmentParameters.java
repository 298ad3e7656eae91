package feature.font;

import java.awt.Font;

import jutils.DebouncedAction;

/**
 * What a font adjustment changes: the font type, its new font and the scale from the old font.
 */
public class FontAdjustmentParameters {
	/** Hints that tell the listeners how to apply an adjustment. */
	public enum Hint {
		/** The layout is scaled elsewhere; a fixed layout keeps its size. */
		SKIP_SCALED_LAYOUT
	}

	private final FontType m_fontType;
	private final Font m_font;
	private final DebouncedAction m_scale;
	private final FontAdjustmentScope m_scope;

	public FontAdjustmentParameters(FontType fontType, Font font, DebouncedAction scale, FontAdjustmentScope scope) {
		m_fontType = fontType;
		m_font = font;
		m_scale = scale;
		m_scope = scope;
	}

	public FontType getFontType() {
		return m_fontType;
	}

	public Font getFont() {
		return m_font;
	}

	public DebouncedAction getScale() {
		return m_scale;
	}

	public FontAdjustmentScope getScope() {
		return m_scope;
	}
}
