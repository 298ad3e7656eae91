package veldaren;

import java.awt.Font;

import javax.swing.SwingConstants;

/**
 * Styles menu buttons so they stand out among the plain items of a popup menu.
 */
public final class MenuDecorator {

	private MenuDecorator() {
	}

	/** Left-aligned text in bold. */
	public static void decorate(MenuButton button) {
		button.setHorizontalAlignment(SwingConstants.LEADING);
		button.setFont(button.getFont().deriveFont(Font.BOLD));
	}
}
