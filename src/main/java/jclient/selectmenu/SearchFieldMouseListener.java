package jclient.selectmenu;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click in the company search field selects its text, so typing replaces it.
 */
class SearchFieldMouseListener extends MouseAdapter {
	final CompanySearchMenu menu;

	SearchFieldMouseListener(CompanySearchMenu menu) {
		this.menu = menu;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		CompanySearchMenu.searchFieldOf(menu).requestFocusInWindow();
		CompanySearchMenu.searchFieldOf(menu).selectAll();
	}
}
