package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientApp;

/**
 * Hides the columns that the column settings leave out: turns the custom column settings on.
 */
class HideListener implements ActionListener
{
	private final AbstractTableMenu menu;

	HideListener(AbstractTableMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		ClientApp.getInstance().settings().columnSettings().setActive(true);
		if (menu.getTableModel() instanceof java.awt.Component) {
			((java.awt.Component)menu.getTableModel()).repaint();
		}
	}
}
