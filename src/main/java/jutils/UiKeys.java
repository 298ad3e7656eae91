package jutils;

/** UIManager keys of the program's own component styles. */
public final class UiKeys {

	public static final String SCANNER_HEADER = "MosaicUIColors.scannerHeader";

	private UiKeys() {
	}
}
