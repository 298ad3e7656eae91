package jclient.selectmenu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cancels the running company search and closes its windows.
 */
class CancelSearchAction extends AbstractAction {
	final CompanySearchMenu menu;

	CancelSearchAction(CompanySearchMenu menu, String name) {
		super(name);
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		menu.hide();
	}
}
