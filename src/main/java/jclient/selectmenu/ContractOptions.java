package jclient.selectmenu;

import javax.swing.JPanel;

/**
 * The panel of the company search menu that holds the search row.
 */
class ContractOptions extends JPanel {
	final CompanySearchMenu menu;

	ContractOptions(CompanySearchMenu menu) {
		this.menu = menu;
	}
}
