package jclient.popup;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jtable.basic.TableMode;

/**
 * Pins the tables of the page and repaints the menu's table.
 */
class PinListener implements ActionListener
{
	private final AbstractTableMenu menu;

	PinListener(AbstractTableMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		TableMode.pinned = true;
		Object table = menu.getTableModel();
		if (table instanceof Component) {
			((Component)table).repaint();
		}
	}
}
