package jclient;

import java.awt.Color;
import java.awt.Component;

/**
 * Applies a color scheme's background to a panel: the same as ColorUtils.applyBackground().
 */
public final class PanelStyles
{
	private PanelStyles() {
	}

	public static void applyBackground(Component panel, Color background) {
		ColorUtils.applyBackground(panel, background);
	}
}
