package veldaren;

import java.awt.Insets;

import javax.swing.JMenuItem;

/**
 * Helpers for menu items.
 */
public final class MenuItems {

	/** Indent of items that belong to a header. */
	static final int GROUP_INDENT = 12;

	private MenuItems() {
	}

	/**
	 * Shows the items as one section under the header: indented below it, and visible only while
	 * at least one of them is.
	 */
	public static void group(JMenuItem header, JMenuItem... items) {
		boolean anyVisible = false;
		for (JMenuItem item : items) {
			if (item == null) {
				continue;
			}
			final Insets m = item.getMargin();
			item.setMargin(new Insets(m.top, m.left + GROUP_INDENT, m.bottom, m.right));
			anyVisible |= item.isVisible();
		}
		header.setVisible(anyVisible);
	}
}
