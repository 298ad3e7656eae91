package jutils;

/** UIManager keys of the option series strike cells. */
public final class StyleKeys {

	public static final String STRIKE_CELL = "MosaicUIColors.strikeCell";
	public static final String STRIKE_TEXT = "MosaicUIColors.strikeText";

	private StyleKeys() {
	}
}
