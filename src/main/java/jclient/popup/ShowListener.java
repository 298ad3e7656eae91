package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientApp;

/**
 * Shows every column: turns the custom column settings off.
 */
class ShowListener implements ActionListener
{
	private final AbstractTableMenu menu;

	ShowListener(AbstractTableMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		ClientApp.getInstance().settings().columnSettings().setActive(false);
		if (menu.getTableModel() instanceof java.awt.Component) {
			((java.awt.Component)menu.getTableModel()).repaint();
		}
	}
}
