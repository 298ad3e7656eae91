package feature.font;

import java.awt.Component;

/**
 * Finds the font type a component shows its text in.
 */
public class FontProvider {

	private FontProvider() {
	}

	/** @return The type of the component's nearest {@link FontAware} ancestor, else GLOBAL. */
	public static FontType forComponent(Component c) {
		return FontType.getFontType(c, FontType.GLOBAL);
	}
}
