package feature.selector.menu;

import java.awt.Color;

import jutils.Colors;

/**
 * The colors of the feature menus; HIGHLIGHT marks what a menu entry points the user at.
 */
public final class MenuColors {

	public static final Color HIGHLIGHT = Colors.HIGHLIGHT;

	private MenuColors() {
	}
}
