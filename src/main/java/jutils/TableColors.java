package jutils;

import java.awt.Color;

/** Row colours of tables, and the header colour that goes with a background. */
public final class TableColors {

	public static final Color EVEN_ROW_BACKGROUND = Color.WHITE;
	public static final Color ODD_ROW_BACKGROUND = new Color(0xF3F6FA);
	public static final Color SELECTED_BACKGROUND = new Color(0xC8DAF2);
	public static final Color SUBMITTED_BACKGROUND = new Color(0xE2F0D9);
	public static final Color BASE_SUBMITTED_BACKGROUND = new Color(0xD0E8C0);

	private TableColors() {
	}

	/** A header colour a step darker than the background. */
	public static Color headerColor(Color background) {
		return background == null ? ColorPalette.HEADER_BACKGROUND : background.darker();
	}
}
