package veldaren.zippy;

import java.awt.Font;

/**
 * How a section's header is drawn: plain, or bold to draw the eye.
 */
public enum ZippyHeaderStyle {
	NORMAL(Font.PLAIN),
	ACTIVE(Font.BOLD);

	private final int fontStyle;

	ZippyHeaderStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	public int getFontStyle() {
		return fontStyle;
	}
}
