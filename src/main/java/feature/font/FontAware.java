package feature.font;

/**
 * A component that shows its text in the font of a font type; its children take that type.
 */
public interface FontAware {
	FontType getFontType();

	/** Shows the component in the font of the given type. */
	default void applyFont(FontType font) {
		if (this instanceof java.awt.Component) {
			((java.awt.Component) this).setFont(font.font());
		}
	}
}
