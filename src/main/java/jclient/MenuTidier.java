package jclient;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JSeparator;

/**
 * Tidies a menu once its items are added: separators at the top or the bottom, and a separator
 * right after another one, go; hidden items do not count as separating anything.
 */
public final class MenuTidier
{
	private MenuTidier() {
	}

	public static void tidy(JMenu menu) {
		if (menu == null) {
			return;
		}
		boolean lastWasSeparator = true; // a separator at the top goes
		for (int i = 0; i < menu.getMenuComponentCount();) {
			Component item = menu.getMenuComponent(i);
			if (item instanceof JSeparator) {
				if (lastWasSeparator) {
					menu.remove(i);
					continue;
				}
				lastWasSeparator = true;
			} else if (item.isVisible()) {
				lastWasSeparator = false;
			}
			i++;
		}
		// a separator at the bottom goes, hidden items below it aside
		for (int i = menu.getMenuComponentCount() - 1; i >= 0; i--) {
			Component item = menu.getMenuComponent(i);
			if (item instanceof JSeparator) {
				menu.remove(i);
			} else if (item.isVisible()) {
				break;
			}
		}
	}
}
