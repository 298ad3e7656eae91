package feature.font;

import java.awt.Dimension;

/**
 * The unscaled default size of a window whose size follows the font of a font type; the
 * workspace scales it by that type's font.
 */
public class ScaledDimension extends Dimension implements FontAware {
	private static final long serialVersionUID = 1L;

	private final FontType fontType;

	public ScaledDimension(FontType fontType, Dimension size) {
		super(size);
		this.fontType = fontType;
	}

	@Override
	public FontType getFontType() {
		return fontType;
	}
}
