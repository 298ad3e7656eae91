package twslaunch.veldaren.plaf;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The colours of the current look that renderers use.
 */
public class ThemeColors {
	private final Color highlight;

	public ThemeColors(Color highlight) {
		this.highlight = highlight;
	}

	/** The look's text highlight colour. */
	public ThemeColors() {
		this(UIManager.getColor("TextField.selectionBackground") != null ? UIManager.getColor("TextField.selectionBackground") : new Color(0xb8, 0xcf, 0xe5));
	}

	public Color getHighlightColor() {
		return highlight;
	}
}
