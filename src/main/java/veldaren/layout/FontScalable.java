package veldaren.layout;

import java.awt.Font;

/**
 * A layout whose sizes (gaps, margins) are given for the base font and grow and shrink with the
 * font of the container it lays out.
 */
public interface FontScalable
{
	/** The font size that the unscaled sizes are meant for. */
	int BASE_FONT_SIZE = 12;

	/**
	 * The size scaled from the base font to the font, rounded; the size itself where there is no
	 * font yet. For example 10 at a 18 point font gives 15.
	 */
	default int scaledSize(Font font, int size)
	{
		if (font == null)
		{
			return size;
		}
		return Math.round(size * font.getSize2D() / BASE_FONT_SIZE);
	}
}
