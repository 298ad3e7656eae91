package jclient;

import java.awt.Component;

/**
 * Checks on the tables of pages.
 */
public final class TableUtil
{
	private TableUtil() {
	}

	/**
	 * Whether the table can be worked with: there is one and it is on the screen.
	 */
	public static boolean isUsable(Component table) {
		return table != null && table.isShowing();
	}
}
