package jutils;

import java.awt.Component;

import javax.swing.SwingConstants;

/** Alignments and value colours of table cells. */
public final class ComponentUtils {

	public static final int CELL_ALIGNMENT = SwingConstants.RIGHT;
	public static final int DOLLAR_ALIGNMENT = SwingConstants.RIGHT;
	public static final int HEADER_ALIGNMENT = SwingConstants.CENTER;

	private ComponentUtils() {
	}

	public static void setNegativeColor(Component c) { c.setForeground(ThemeColors.NEGATIVE); }
	public static void setPositiveColor(Component c) { c.setForeground(ThemeColors.POSITIVE); }
}
