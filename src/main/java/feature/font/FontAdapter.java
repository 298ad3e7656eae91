package feature.font;

import java.awt.Font;

/**
 * Hands out the fonts of one font type, so that a panel can pass its type on to its children.
 */
public class FontAdapter {
	private final FontType m_fontType;

	public FontAdapter(FontType fontType) {
		m_fontType = fontType;
	}

	public FontType fontType() {
		return m_fontType;
	}

	public Font font() {
		return m_fontType.font();
	}

	/** @return The type's font in the given style. */
	public Font withStyle(int style) {
		return font().deriveFont(style);
	}
}
