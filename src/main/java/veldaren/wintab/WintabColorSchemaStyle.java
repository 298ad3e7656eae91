package veldaren.wintab;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The color schemes of the tabbed windows: the look and feel's own, the dark scheme, the
 * scheme of popups, and a transparent one that lets the parent show through.
 */
public enum WintabColorSchemaStyle {
	DEFAULT("Panel.background", "Label.foreground", new Color(238, 238, 238), Color.BLACK),
	IBIS_BLACK(null, null, new Color(18, 18, 18), new Color(230, 230, 230)),
	POPUP("ToolTip.background", "ToolTip.foreground", new Color(255, 255, 225), Color.BLACK),
	TRANSPARENT(null, "Label.foreground", new Color(0, 0, 0, 0), Color.BLACK);

	private final String backgroundKey;
	private final String foregroundKey;
	private final Color background;
	private final Color foreground;

	WintabColorSchemaStyle(String backgroundKey, String foregroundKey, Color background, Color foreground) {
		this.backgroundKey = backgroundKey;
		this.foregroundKey = foregroundKey;
		this.background = background;
		this.foreground = foreground;
	}

	/** The background: the look and feel's color where the scheme follows it, else its own. */
	public Color background() {
		return color(backgroundKey, background);
	}

	public Color foreground() {
		return color(foregroundKey, foreground);
	}

	/** Whether controls leave out their focus glow: it is drawn for light backgrounds only. */
	public boolean hidesFocusGlow() {
		return this == IBIS_BLACK;
	}

	private static Color color(String key, Color own) {
		Color c = key == null ? null : UIManager.getColor(key);
		return c != null ? c : own;
	}
}
