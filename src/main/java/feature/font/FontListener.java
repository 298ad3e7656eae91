package feature.font;

/**
 * A tab content that follows the font of a font type: the font manager's changes of that type
 * reach it.
 */
public interface FontListener {

	/** The font type whose font the content shows. */
	FontType getFontType();
}
