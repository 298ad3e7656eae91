package jutils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;

/** Colours of value cells, by sign or by named theme style. */
public final class ComponentStyler {

	private ComponentStyler() {
	}

	public static void markPositive(Component c) { c.setForeground(ThemeColors.POSITIVE); }
	public static void markNegative(Component c) { c.setForeground(ThemeColors.NEGATIVE); }
	public static void applyForeground(Component c, Color color) { c.setForeground(color); }

	/** The text colour of the style's UIManager key, when the theme has one. */
	public static void styleText(JComponent c, String styleKey) {
		Color color = javax.swing.UIManager.getColor(styleKey + ".foreground");
		if (color != null) {
			c.setForeground(color);
		}
	}

	/** The background of the style's UIManager key, when the theme has one. */
	public static void styleCell(JComponent c, String styleKey) {
		Color color = javax.swing.UIManager.getColor(styleKey + ".background");
		if (color != null) {
			c.setBackground(color);
			c.setOpaque(true);
		}
	}
}
