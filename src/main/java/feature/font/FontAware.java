package feature.font;

/**
 * A component that shows its text in the font of a font type; its children take that type.
 */
public interface FontAware {
	FontType getFontType();
}
