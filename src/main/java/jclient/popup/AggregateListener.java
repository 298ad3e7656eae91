package jclient.popup;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Repaints the menu's table once its rows are aggregated, so the total rows show.
 */
class AggregateListener implements ActionListener
{
	private final AbstractTableMenu menu;

	AggregateListener(AbstractTableMenu menu)
	{
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Object table = menu.getTableModel();
		if (table instanceof Component) {
			((Component)table).repaint();
		}
	}
}
