/*
 * Each time the search popup is about to open, makes the menu's search field and button
 * non-focusable through the package-level accessors.
 */
package jclient.selectmenu;

import javax.swing.event.PopupMenuEvent;

import veldaren.PopupMenuAdapter;

class FocusPopupListener extends PopupMenuAdapter {
	final CompanySearchMenu menu;

	FocusPopupListener(CompanySearchMenu menu) {
		this.menu = menu;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		CompanySearchMenu.searchFieldOf(menu).setFocusable(false);
		CompanySearchMenu.searchButtonOf(menu).setFocusable(false);
	}
}
