package veldaren.plaf;

import javax.swing.UIManager;

/**
 * Theme switches read by the toolbar bars.
 */
final class ThemeUtil {

	/** UIManager key that hides the menu items of the bars when set to FALSE. */
	static final String MENU_SHOWN_KEY = "ToolbarPanel.menuShown";

	private ThemeUtil() {
	}

	static boolean isMenuShown() {
		final Object v = UIManager.get(MENU_SHOWN_KEY);
		return !Boolean.FALSE.equals(v);
	}
}
