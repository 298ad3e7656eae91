/*
 * Handles the sort-by-sec-type menu command by finding the PortfolioTable behind the event and
 * calling onSortBySecType on it.
 */
package jclient.popup;

import jalrotor.portfolio.PortfolioTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortBySecTypeListener implements ActionListener {
	final PortfolioPopupMenu menu;

	SortBySecTypeListener(PortfolioPopupMenu menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		PortfolioTable table = menu.findTable(e);
		// A null table returns here whatever the flag.
		if (ModeFlags.getFlag() != 0 || table == null) {
			if (table == null) {
				return;
			}
		}
		
		table.onSortBySecType();
	}
}
