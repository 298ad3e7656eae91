package veldaren.plaf;

import java.awt.Font;

/**
 * Style of a border title: the standard one, or the larger bold one of section headers.
 */
public enum TitleStyle {
	STANDARD(Font.PLAIN, 0f),
	HEADER(Font.BOLD, 1f);

	private final int fontStyle;
	private final float sizeIncrease;

	TitleStyle(int fontStyle, float sizeIncrease) {
		this.fontStyle = fontStyle;
		this.sizeIncrease = sizeIncrease;
	}

	/** The base font in this style. */
	public Font derive(Font base) {
		return base.deriveFont(fontStyle, base.getSize2D() + sizeIncrease);
	}
}
