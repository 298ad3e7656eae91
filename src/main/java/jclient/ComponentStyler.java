package jclient;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;

/**
 * Colours of cells and texts by named theme style, for components that callers hold as plain
 * components: hands on to jutils.ComponentStyler, which does the styling.
 */
public final class ComponentStyler
{
	private ComponentStyler() {
	}

	public static void applyForeground(Component component, Color color) {
		jutils.ComponentStyler.applyForeground(component, color);
	}

	/**
	 * The text colour of the style's theme key, when the theme has one.
	 */
	public static void styleText(Component component, String styleKey) {
		if (component instanceof JComponent) {
			jutils.ComponentStyler.styleText((JComponent) component, styleKey);
		}
	}

	/**
	 * The background of the style's theme key, when the theme has one.
	 */
	public static void styleCell(Component component, String styleKey) {
		if (component instanceof JComponent) {
			jutils.ComponentStyler.styleCell((JComponent) component, styleKey);
		}
	}
}
