/*
 * Handles the sort-by-page-order menu command by finding the PortfolioTable behind the event and
 * calling its onSortByCurrentPageOrder handler.
 */
package jclient.popup;

import jalrotor.portfolio.PortfolioTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortByPageOrderListener
implements ActionListener
{
	final PortfolioPopupMenu menu;
	
	SortByPageOrderListener(PortfolioPopupMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		int flag = ModeFlags.getFlag();
		PortfolioTable table = menu.findTable(e);
		// For either flag value a missing table ends the handler.
		if (flag != 0 || table == null) {
			if (table == null) {
				return;
			}
		}
		
		table.onSortByCurrentPageOrder();
	}
}
