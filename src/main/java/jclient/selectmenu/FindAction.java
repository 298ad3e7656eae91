package jclient.selectmenu;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.IconSource;

/**
 * The Find action of the company search menu: starts a search for the typed text.
 */
class FindAction extends TraderAction {
	final CompanySearchMenu menu;

	FindAction(CompanySearchMenu menu, String label, IconSource icon) {
		super(label, icon);
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		menu.startSearch(false);
	}
}
