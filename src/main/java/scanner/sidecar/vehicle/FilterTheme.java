package scanner.sidecar.vehicle;

import feature.font.FontType;

/**
 * The look of a filter panel in the scanner sidecar: its text is in the sidecar's font.
 */
public class FilterTheme {

	public FontType getTextStyle() {
		return FontType.MOSAIC_SCANNER_SIDECAR;
	}
}
