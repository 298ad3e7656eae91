package jclient.selectmenu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Cancels the running company search and closes its windows.
 */
class CommandBase extends AbstractAction {
	final CompanySearchMenu menu;

	CommandBase(CompanySearchMenu menu, String name) {
		super(name);
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		menu.hide();
	}
}
