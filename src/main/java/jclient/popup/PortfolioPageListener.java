package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jalrotor.portfolio.PortfolioTable;

class PortfolioPageListener
implements ActionListener
{
	final PortfolioPopupMenu menu;
	
	PortfolioPageListener(PortfolioPopupMenu menu) {
		this.menu = menu;
	}

	/**
	 * Opens the portfolio page of the table the event came from.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		PortfolioTable table = menu.findTable(e);
		if (table == null) {
			return;
		}
		
		table.onPortfolioPage();
	}
}
