package jclient.popup;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jtable.basic.TableMode;

/**
 * Unpins the tables of the page and repaints the menu's table.
 */
class UnpinListener implements ActionListener
{
	private final AbstractTableMenu menu;

	UnpinListener(AbstractTableMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		TableMode.pinned = false;
		Object table = menu.getTableModel();
		if (table instanceof Component) {
			((Component)table).repaint();
		}
	}
}
