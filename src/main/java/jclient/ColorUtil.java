package jclient;

import java.awt.Color;
import java.awt.Component;

/**
 * Applies a color scheme's background to a grid of tickets and its table: the same as
 * ColorUtils.applyBackground().
 */
public final class ColorUtil
{
	private ColorUtil() {
	}

	public static void apply(Component component, Color background) {
		ColorUtils.applyBackground(component, background);
	}
}
