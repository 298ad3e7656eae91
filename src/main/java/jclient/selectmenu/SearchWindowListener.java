package jclient.selectmenu;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Ends the company search when its result window closes.
 */
class SearchWindowListener extends WindowAdapter {
	final CompanySearchMenu menu;

	SearchWindowListener(CompanySearchMenu menu) {
		this.menu = menu;
	}

	@Override
	public void windowClosed(WindowEvent e) {
		menu.finishSearch();
	}
}
