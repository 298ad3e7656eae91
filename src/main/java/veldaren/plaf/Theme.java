package veldaren.plaf;

/**
 * Title styles of the theme, by the role of the title.
 */
public final class Theme {

	/** Style of header titles. */
	public static final TitleStyle HEADER = TitleStyle.HEADER;
	/** Style of ordinary titles. */
	public static final TitleStyle STANDARD = TitleStyle.STANDARD;

	private Theme() {
	}
}
