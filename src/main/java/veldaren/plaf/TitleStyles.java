package veldaren.plaf;

/**
 * Title styles of the mass edit panels.
 */
public final class TitleStyles {

	/** Style of the titles of bordered groups. */
	public static final TitleStyle BORDER_STYLE = TitleStyle.STANDARD;
	/** Style of the section titles. */
	public static final TitleStyle TITLE_STYLE = TitleStyle.HEADER;

	private TitleStyles() {
	}
}
