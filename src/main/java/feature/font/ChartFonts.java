package feature.font;

import jclient.FontListener;

/**
 * The listeners of the charts' font: each one added is told of every new chart font.
 */
public class ChartFonts {
	private final FontManager fonts;

	public ChartFonts(FontManager fonts) {
		this.fonts = fonts;
	}

	public void addListener(FontListener listener) {
		fonts.addListener(FontType.CHART, listener);
	}
}
