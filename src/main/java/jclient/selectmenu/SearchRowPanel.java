package jclient.selectmenu;

import javax.swing.JPanel;

/**
 * The panel of the company search menu that holds the search row.
 */
class SearchRowPanel extends JPanel {
	final CompanySearchMenu menu;

	SearchRowPanel(CompanySearchMenu menu) {
		this.menu = menu;
	}
}
