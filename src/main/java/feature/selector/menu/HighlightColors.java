package feature.selector.menu;

import java.awt.Color;

/**
 * The colours that draw the user's attention to a part of a window; DEFAULT is the attention
 * colour of the feature menus.
 */
public final class HighlightColors {

	public static final Color DEFAULT = MenuColors.HIGHLIGHT;

	private HighlightColors() {
	}
}
